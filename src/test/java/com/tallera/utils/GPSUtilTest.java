package com.tallera.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class GPSUtilTest {

    @Test
    public void gpsPointInChinaIsShiftedToMapCoordinatesAndOutsideKept() {
        // Longitude first, as Lats holds a track point; {latitude, longitude} back.
        assertArrayEquals(new double[]{39.91640428150164, 116.41024449916938}, GPSUtil.toMapCoordinate(116.404, 39.915), 1e-9);
        // Paris lies outside China: unshifted, only reordered to {latitude, longitude}, hence the
        // zero tolerance.
        assertArrayEquals(new double[]{48.8566, 2.3522}, GPSUtil.convertToMapCoordinates(2.3522, 48.8566), 0);
    }
}
