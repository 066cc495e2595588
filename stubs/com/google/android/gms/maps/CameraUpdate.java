package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' camera update: the stand-in map has no camera, so it carries nothing.
 */
public class CameraUpdate {
}
