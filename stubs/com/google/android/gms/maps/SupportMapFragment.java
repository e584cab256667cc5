// Stand-in for Google Maps' SupportMapFragment (com.google.android.gms.maps): the Maps renderer
// needs Google Play services, which can't run here. A plain fragment showing a plain view; it
// hands its one GoogleMap, which draws no tiles, to each getMapAsync callback once its view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean ready;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : callbacks)
            getMapAsync(callback);
    }

    /** Calls back on the main thread with the map; before the view exists, once it does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (!ready) {
            waiting.add(callback);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
