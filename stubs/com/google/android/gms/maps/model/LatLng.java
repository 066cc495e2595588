package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng: a point in degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Kept as given, unlike Google Maps, which clamps latitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
