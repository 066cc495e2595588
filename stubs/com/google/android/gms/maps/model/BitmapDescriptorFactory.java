package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' marker image factory: hands out empty image handles.
 */
public class BitmapDescriptorFactory {

    /**
     * Ignores the resource here; Google Maps loads that image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
