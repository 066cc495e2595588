package com.tallera.utils;

/**
 * Splits a count of minutes into whole hours and the minutes left over; for example 135 is 2 h 15
 * min.
 */
public class TimeUtils {
    public static int getHour(int minutes) {
        // Division truncates toward zero, so -75 minutes gives -1 here and -15 from getMinute.
        return minutes / 60;
    }

    public static int getMinute(int minutes) {
        return minutes % 60;
    }

    public static int getHours(int minutes) {
        return getHour(minutes);
    }

    public static int getMinutes(int minutes) {
        return getMinute(minutes);
    }
}
