package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' MarkerOptions: the stand-in map draws no marker, so the options keep
 * nothing.
 */
public class MarkerOptions {

    /**
     * Options are dropped here; Google Maps keeps them.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
