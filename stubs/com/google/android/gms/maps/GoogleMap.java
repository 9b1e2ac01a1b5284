// Stand-in for Google Maps (a renderer that needs Google Play services, not rebuilt here): the map keeps its type, markers and camera so they can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition cameraPosition;

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        markers.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public MarkerOptions addMarker(MarkerOptions options) {
        markers.add(options);
        return options;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
