// Stand-in for Google Maps (a renderer that needs Google Play services, not rebuilt here): the map keeps its type, markers and camera so they can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
