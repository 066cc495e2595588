package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps' camera update factory: hands out empty updates.
 */
public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        // Empty here; Google Maps' update zooms.
        return new CameraUpdate();
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate();
    }
}
