// Stand-in for Google Maps (a renderer that needs Google Play services, not rebuilt here): the map keeps its type, markers and camera so they can be read back.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
