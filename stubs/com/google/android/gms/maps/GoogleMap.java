// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps): the Maps renderer needs
// Google Play services, which can't run here. Keeps the camera, markers and style the code sets
// and reports camera moves and marker clicks to its listeners; it draws no tiles.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap() {
    }

    public final void moveCamera(CameraUpdate update) {
        // Zoom is kept as given; Google Maps clamps it to the map's zoom range.
        camera = new CameraPosition(update.target, update.zoom);
        // As on a device, the listeners hear of the move after the call returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraMoveListener != null)
                cameraMoveListener.onCameraMove();
            if (cameraIdleListener != null)
                cameraIdleListener.onCameraIdle();
        });
    }

    /** Nothing is drawn, so the animation ends at once. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, oldest first. */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** What a tap on the marker does: asks the click listener. */
    public final boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public final void clear() {
        markers.clear();
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        // Always true: the JSON is never parsed, unlike Google Maps, which gives false for a style
        // it can't parse.
        return true;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
