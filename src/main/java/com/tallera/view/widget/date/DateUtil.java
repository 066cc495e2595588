/*
 * Static date helpers for the calendar grid. They give today's year, 1-based month and day from
 * the default Calendar, month lengths under Gregorian leap rules, and the weekday of a month's
 * first day counted from Sunday as 0.
 */
package com.tallera.view.widget.date;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to give months 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int currentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Parses the first day of the month, then maps DAY_OF_WEEK (Sunday 1 to Saturday 7) to 0 to 6.
     * The result is the number of previous-month slots that buildMonth fills.
     */
    public static int firstWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDayOfMonth(year, month));
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week < 0 ? 0 : week;
    }

    /**
     * @param month 大于12或小于1时，取相邻年份的1月或12月
     */
    public static int daysInMonth(int year, int month) {
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        int[] monthDays = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        int days = 0;

        // Gregorian rule: 2024 and 2000 give February 29 days, 1900 does not.
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            monthDays[1] = 29; // 2月份有29天
        }

        try {
            days = monthDays[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }

    /**
     * 判断是否为当前月
     */
    public static boolean isCurrentMonth(CustomDate date) {
        if (date.year == currentYear() && date.month == currentMonth()) {
            return true;
        }
        return false;
    }

    /**
     * Weekday labels in the same Sunday-first order as the result of firstWeekdayOfMonth.
     */
    public static String[] weekNames = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    @SuppressLint("SimpleDateFormat")
    public static Date firstDayOfMonth(int year, int month) {
        Date date = null;
        // Months below 10 get a leading zero, so (2024, 3) becomes 2024-03-01. On a parse failure
        // the message is printed and null is returned.
        String curTime = year + "-" + (month > 9 ? month : ("0" + month)) + "-01";
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDate.parse(curTime);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return date;
    }
}
