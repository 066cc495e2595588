package com.tallera.entry;

/**
 * One track point, stored in ExerciseData.latLngs through Gson under the keys latitude and
 * longitude. The parser passes (longitude, latitude), so latitude holds the longitude and the map
 * screens read the two back the same way round.
 */
public class Lats {
    public float latitude;
    public float longitude;

    /**
     * Callers must keep the argument order used by the parser and the map screens, or the two axes
     * swap.
     */
    public Lats(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
