// Stand-in for Google Maps' map fragment: a plain coloured view with no tiles; dragging it pans the
// camera of its GoogleMap, which is handed to getMapAsync callers once the view exists.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private float lastX, lastY;

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) callback.onMapReady(map);
        else pending.add(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xB8, 0xD8, 0xB0));
        view.setOnTouchListener((v, e) -> {
            // Only one-finger drags pan here; there is no pinch zoom, tilt or rotation as in
            // Google Maps, and a plain tap still reports a gesture start.
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: map.startGesture(); break;
                case MotionEvent.ACTION_MOVE: map.pan(e.getX() - lastX, e.getY() - lastY, false); break;
                case MotionEvent.ACTION_UP: map.pan(e.getX() - lastX, e.getY() - lastY, true); break;
                case MotionEvent.ACTION_CANCEL: map.cancelGesture(); break;
            }
            lastX = e.getX();
            lastY = e.getY();
            return true;
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) callback.onMapReady(map);
        pending.clear();
    }
}
