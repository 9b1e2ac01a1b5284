// Stand-in for Google Maps (a renderer that needs Google Play services, not rebuilt here): the map keeps its type, markers and camera so they can be read back.
package com.google.android.gms.maps;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
