package com.tallera.tool;

import java.util.Calendar;

/**
 * Clock helpers for the band packets, in local time.
 */
public class TimeBox {
    /**
     * 0 to 23, in the device's time zone.
     */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Midnight of today, in milliseconds.
     */
    public static long getDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        // The six-field set keeps the current milliseconds, so they are cleared here.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Midnight of a "year:month:day" date, month 1-based; for example "2020:5:1" is 1 May 2020.
     */
    public static long dateStringToMillis(String date) {
        String[] parts = date.split(":");
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the minus one. Text with fewer than three parts
        // throws.
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
