/*
 * Imitates Google Maps' map without drawing: polyline, marker and camera calls are ignored, the
 * load callback fires when the view's queue runs, and a snapshot is a blank bitmap.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Stand-in for Google Maps' map: draws nothing and has no camera. It counts as loaded as soon as
 * its view's queue runs, and a snapshot is a blank bitmap of the view's size.
 */
public class GoogleMap {

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void addPolyline(PolylineOptions options) {
    }

    public void addMarker(MarkerOptions options) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
    }

    public void snapshot(SnapshotReadyCallback callback) {
        callback.onSnapshotReady(Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()), Bitmap.Config.ARGB_8888));
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
