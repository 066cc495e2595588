package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' marker image handle: the stand-in map draws no marker, so it holds
 * nothing.
 */
public class BitmapDescriptor {
}
