/*
 * Checks DateUtils and TimeUtil calendar arithmetic on fixed 2024 dates: weeks that run Monday to
 * Sunday, month offsets that clamp the day, and the full date list of a leap-year February.
 */
package com.tallera.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateUtilsTest {
    private static Date day(String date) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    @Test
    public void weeksRunMondayToSunday() throws Exception {
        List<String> week = DateUtils.getWeekDates(day("2024-03-10"));
        assertEquals(7, week.size());
        assertEquals("2024-03-04", week.get(0));
        assertEquals("2024-03-10", week.get(6));
        // 2024-03-11 is a Monday, and one week back is 03-04, which falls in the week that ends
        // Sunday 03-10, so both lists match.
        assertEquals(week, DateUtils.getWeekDates(DateUtils.offsetWeeks(day("2024-03-11"), -1)));
        assertEquals(1, TimeUtil.getWeekday("2024-03-04"));
        assertEquals(7, TimeUtil.getWeekday("2024-03-10"));
        // March has 31 days, so going from the 29th to 30, 31 and then 1 April takes three steps.
        assertEquals(3, DateUtils.getDaysBetween("2024-03-29", "2024-04-01"));
    }

    @Test
    public void monthsKeepTheDayAndListEveryDateInOrder() throws Exception {
        // February has no 31st, so the day falls back to 29, the last day of February in the leap
        // year 2024.
        assertEquals("2024-02-29", DateUtils.getOffsetMonth(day("2024-03-31"), -1));
        assertEquals("2023-12-15", DateUtils.getOffsetMonth(day("2024-03-15"), -3));
        assertEquals(TimeUtil.getCurrentMonth(), DateUtils.getMonthDate(new Date(), 0));
        List<String> february = DateUtils.getMonthDates(day("2024-02-10"));
        assertEquals(29, february.size());
        assertEquals("2024-02-01", february.get(0));
        assertEquals("2024-02-29", february.get(28));
        assertEquals(29, TimeUtil.getDaysInMonth("2024-02-10"));
        // 1 February 2024 is a Thursday
        assertEquals(Config.weekNames[3], DateUtils.getMonthWeekNames(day("2024-02-10")).get(0));
    }
}
