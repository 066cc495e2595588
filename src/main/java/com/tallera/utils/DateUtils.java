package com.tallera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Day, week and month arithmetic for the pagers, on "yyyy-MM-dd" text. Weeks run Monday to Sunday
 * and every list is in ascending date order. Each job has one implementation; the other names
 * the screens use for it call that one.
 */
public class DateUtils {

    /**
     * Negative days move back, and add rolls over month and year; for example, 1 March minus one
     * day is the last day of February.
     */
    public static Date getOffsetDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static String getOffsetDay(Date date, int days) {
        return TimeUtil.formatDate(getOffsetDate(date, days));
    }

    public static String getOffsetDateString(Date date, int days) {
        return getOffsetDay(date, days);
    }

    public static String getDayDate(Date date, int days) {
        return getOffsetDay(date, days);
    }

    public static String formatOffsetDate(Date date, int days) {
        return getOffsetDay(date, days);
    }

    public static String getDayTitle(Date date, int days) {
        return getOffsetDay(date, days);
    }

    /**
     * Exactly 7 days per week, so the weekday is kept.
     */
    public static Date offsetWeeks(Date date, int weeks) {
        return getOffsetDate(date, weeks * 7);
    }

    public static Date addWeeks(Date date, int weeks) {
        return offsetWeeks(date, weeks);
    }

    public static Date getWeekDate(Date date, int weeks) {
        return offsetWeeks(date, weeks);
    }

    public static Date getWeekOffsetDate(Date date, int weeks) {
        return offsetWeeks(date, weeks);
    }

    /**
     * The seven dates, Monday to Sunday, of the week that holds date.
     */
    public static List<String> getWeekDates(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and (d + 5) % 7 is the days since
        // Monday: Sunday gives 6, Monday gives 0.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(TimeUtil.formatDate(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    public static List<String> getWeekDays(Date date) {
        return getWeekDates(date);
    }

    public static List<String> getWeekDateList(Date date) {
        return getWeekDates(date);
    }

    /**
     * The date moved by whole months, keeping its day; a day the target month lacks becomes that
     * month's last day, e.g. 31 March minus one month is 28 or 29 February.
     */
    public static String getOffsetMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return TimeUtil.formatDate(calendar.getTime());
    }

    public static String getMonthDate(Date date, int months) {
        return getOffsetMonth(date, months);
    }

    public static String getDateStr(Date date, int months) {
        return getOffsetMonth(date, months);
    }

    public static String getMonthOffsetDate(Date date, int months) {
        return getOffsetMonth(date, months);
    }

    /**
     * Every date of the month that holds date, from the 1st.
     */
    public static List<String> getMonthDates(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The length of date's month, e.g. 29 for a leap-year February.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> dates = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            // Setting only the day keeps the month and year, since day never exceeds the maximum
            // read above.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            dates.add(TimeUtil.formatDate(calendar.getTime()));
        }
        return dates;
    }

    public static List<String> getMonthDateList(Date date) {
        return getMonthDates(date);
    }

    public static List<String> getMonthDays(Date date) {
        return getMonthDates(date);
    }

    /**
     * The weekday name of each date of getMonthDates, from Config.weekNames.
     */
    public static List<String> getMonthWeekNames(Date date) {
        List<String> names = new ArrayList<>();
        for (String day : getMonthDates(date)) {
            // getWeekday gives 1 for Monday, so minus one indexes weekNames, which starts at Mon.
            names.add(Config.weekNames[TimeUtil.getWeekday(day) - 1]);
        }
        return names;
    }

    public static List<String> getMonthWeekList(Date date) {
        return getMonthWeekNames(date);
    }

    public static List<String> getMonthWeekDays(Date date) {
        return getMonthWeekNames(date);
    }

    /**
     * Days from start to end, both "yyyy-MM-dd"; negative when end comes first.
     */
    public static int getDaysBetween(String start, String end) throws ParseException {
        // A new format per call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Rounding absorbs a 23- or 25-hour day across a daylight-saving change; for example, 24
        // days minus one hour still gives 24.
        return (int) Math.round((format.parse(end).getTime() - format.parse(start).getTime()) / 86400000.0);
    }
}
