package com.tallera.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are "yyyy-MM-dd" text, the form the database keys its days by. Every name for today
 * returns the same text.
 */
public class TimeUtil {

    public static String formatDate(Date date) {
        // A new format per call, since SimpleDateFormat is not thread-safe. Locale.US keeps ASCII
        // digits in the database keys.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static String today() {
        return formatDate(new Date());
    }

    public static String getToday() {
        return today();
    }

    public static String getTodayDate() {
        return today();
    }

    public static String getCurrentDate() {
        return today();
    }

    public static String getNowDate() {
        return today();
    }

    public static String nowDate() {
        return today();
    }

    /**
     * Today with its day, the same text as DateUtils.getMonthDate(new Date(), 0), which the month
     * pages compare it with.
     */
    public static String getCurrentMonth() {
        return today();
    }

    public static String getCurrentMonthDate() {
        return today();
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Minutes of the day as "HH:mm"; for example 1380 gives "23:00".
     */
    public static String formatTime(int minutes) {
        // 1440 minutes or more give hours past 23; for example, 1500 gives "25:00".
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static int getHour(long millis) {
        return field(millis, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        return field(millis, Calendar.MINUTE);
    }

    public static int getSecond(long millis) {
        return field(millis, Calendar.SECOND);
    }

    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }

    /**
     * 1 for Monday through 7 for Sunday.
     */
    public static int getWeekday(String date) {
        Calendar calendar = toCalendar(date);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and (d + 5) % 7 + 1 shifts it: Sunday 1
        // becomes 7 and Monday 2 becomes 1.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    public static int getDaysInMonth(String date) {
        return toCalendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date part of an exercise key "yyyy-MM-dd HH:mm".
     */
    public static String toDateString(String dateTime) {
        // Text with no space returns the whole text.
        return dateTime.split(" ")[0];
    }

    /**
     * The time part of an exercise key "yyyy-MM-dd HH:mm".
     */
    public static String toTimeString(String dateTime) {
        // Text with no space throws ArrayIndexOutOfBoundsException.
        return dateTime.split(" ")[1];
    }

    // "yyyy-MM-dd"
    private static Calendar toCalendar(String date) {
        String[] parts = date.split("-");
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the calendar sits at midnight and set fills in only the
        // date.
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return calendar;
    }
}
