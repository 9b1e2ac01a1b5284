// Stand-in for Google Maps (a renderer that needs Google Play services, not rebuilt here): the map keeps its type, markers and camera so they can be read back.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** An empty view where the map would be drawn; getMapAsync hands its GoogleMap over on the main thread. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
