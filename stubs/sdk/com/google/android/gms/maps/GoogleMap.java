// Stand-in for Google Maps (no tiles: the fragment draws a plain view): keeps the camera and the
// markers, and tells the camera listeners when the camera starts, moves, stops or is cancelled.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveStartedListener { void onCameraMoveStarted(int reason); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveCanceledListener { void onCameraMoveCanceled(); }

    public static final int REASON_GESTURE = 1;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveCanceledListener moveCanceledListener;

    public void setOnCameraIdleListener(OnCameraIdleListener l) { idleListener = l; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { moveStartedListener = l; }
    public void setOnCameraMoveListener(OnCameraMoveListener l) { moveListener = l; }
    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener l) { moveCanceledListener = l; }
    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }
    public List<Marker> getMarkers() { return markers; }

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(new CameraPosition(update.target, update.zoom), REASON_DEVELOPER_ANIMATION);
    }

    /** A drag on the plain view: the camera follows, by the view's pixels at the current zoom. */
    void pan(float dxPixels, float dyPixels, boolean finished) {
        if (!uiSettings.scrollGestures) return;
        // One pixel moves the camera by the same number of degrees north-south as east-west, for
        // example 360 / (256 × 2²) ≈ 0.35° at zoom 2, unlike Google Maps' Mercator map, where
        // north-south steps shrink away from the equator.
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, camera.zoom));
        LatLng t = camera.target;
        camera = new CameraPosition(new LatLng(t.latitude + dyPixels * degreesPerPixel,
                t.longitude - dxPixels * degreesPerPixel), camera.zoom);
        if (moveListener != null) moveListener.onCameraMove();
        if (finished && idleListener != null) idleListener.onCameraIdle();
    }

    void startGesture() {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(REASON_GESTURE);
    }

    void cancelGesture() {
        if (moveCanceledListener != null) moveCanceledListener.onCameraMoveCanceled();
    }

    private void moveTo(CameraPosition position, int reason) {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        camera = position;
        if (moveListener != null) moveListener.onCameraMove();
        if (idleListener != null) idleListener.onCameraIdle();
    }
}
