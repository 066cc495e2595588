package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' PolylineOptions: the stand-in map draws no line, so the options keep
 * nothing.
 */
public class PolylineOptions {

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    /**
     * Points are dropped here; Google Maps keeps them.
     */
    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }
}
