package com.tallera.view.widget.date;

/**
 * One calendar day: month is 1-based and week is the grid column. The month may be one step out of
 * range (0 or 13) for the neighbouring months' cells.
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;
    public int week;

    public CustomDate() {
        // Today's date; week stays 0, as in every constructor.
        this(DateUtil.currentYear(), DateUtil.currentMonth(), DateUtil.currentDay());
    }

    /**
     * Only one step is wrapped: month 14 becomes January of the next year, not February. day is
     * never checked against the month.
     */
    public CustomDate(int year, int month, int day) {
        // Wraps the one step out of range the grid passes, as DateUtil.daysInMonth does.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        // Keeps year and month and takes day unchecked; week is not copied.
        return new CustomDate(date.year, date.month, day);
    }

    /**
     * Leaves day and week as they are, so 31 January becomes 31 February.
     */
    public void nextMonth() {
        if (month == 12) {
            month = 1;
            year++;
        } else {
            month++;
        }
    }

    public void lastMonth() {
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        // Zero-padded, e.g. 2024-03-05.
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}
