/*
 * Shifts a GPS point into the map's coordinates with a fixed polynomial-and-sine offset. Points
 * outside a rectangle around China pass through unchanged, with only their order swapped.
 */
package com.tallera.utils;

/**
 * Converts GPS (WGS-84) points to the coordinates AMap draws in (GCJ-02). Callers pass a track
 * point as Lats holds it, longitude first, and get {latitude, longitude} back.
 */
public class GPSUtil {
    /**
     * A and EE are used below only to turn the offsets into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * Takes longitude first and returns latitude first, e.g. (10.0, 50.0) gives {50.0, 10.0}.
     */
    public static double[] toMapCoordinate(double lon, double lat) {
        // Outside China the map uses GPS coordinates unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            // Swaps the order here too, so callers read index 0 as latitude in every case.
            return new double[]{lat, lon};
        }
        // Measures the offsets from the point 105 E, 35 N.
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Divides the latitude offset by the meridian's radius of curvature at this latitude,
        // giving degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // Divides by the parallel's radius, which shrinks with cos(latitude), so the same offset
        // gives more degrees of longitude further north.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    public static double[] convertToMapCoordinates(double lon, double lat) {
        return toMapCoordinate(lon, lat);
    }
}
