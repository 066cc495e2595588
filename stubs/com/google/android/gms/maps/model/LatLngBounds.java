package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLngBounds: the stand-in map has no camera to fit, so the bounds
 * keep nothing.
 */
public class LatLngBounds {

    public static class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        /**
         * Builds even when empty; Google Maps throws IllegalStateException there.
         */
        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
