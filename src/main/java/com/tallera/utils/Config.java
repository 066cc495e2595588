package com.tallera.utils;

/**
 * Shared constants.
 */
public class Config {
    // Exercise types: 0 walk, 1 run, 2 climb, 3 cycling, 4 swim.
    public static final int defaultSportType = 0;

    // Week rows run Monday to Sunday; the screens use three names for this one array.
    public static final String[] weekNames = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    /**
     * These are aliases, not copies, so changing an element of one changes all three. Index 0 is
     * Monday, matching TimeUtil.getWeekday minus one.
     */
    public static final String[] weekDays = weekNames;
    public static final String[] WEEK_NAMES = weekNames;

    // Broadcasts of the notification, SMS and phone listeners, which LinkService forwards to the
    // band; only senders that hold NOTICE_PERMISSION (this app) reach LinkService.
    public static final String NOTICE_MSG_ACTION = "com.tallera.NOTICE_MSG";
    /**
     * Senders and LinkService must use these exact strings to match.
     */
    public static final String NOTICE_SMS_ACTION = "com.tallera.NOTICE_SMS";
    public static final String NOTICE_PHONE_ACTION = "com.tallera.NOTICE_PHONE";
    public static final String NOTICE_PERMISSION = "com.tallera.permission.NOTICE";
}
