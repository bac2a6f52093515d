// Stand-in for the Google Maps Android API (play-services-maps), which no registry serves.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that holds a GoogleMap. Its view is an empty FrameLayout; the map is handed to the
 * callbacks on the main thread once the view exists.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            while (!pending.isEmpty()) {
                pending.remove(0).onMapReady(map);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(getActivity());
        }
        if (!pending.isEmpty()) {
            handler.post(deliver);
        }
        return new FrameLayout(getActivity());
    }

    /**
     * No main-thread check here, unlike the real fragment, which requires the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (map != null) {
            handler.post(deliver);
        }
    }
}
