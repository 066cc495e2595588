package com.tallera.tool;

import android.util.Log;

/**
 * Log helpers. logLong splits a message into pieces, because logcat cuts each entry at about 4000
 * characters.
 */
public class LogBox {
    /**
     * Well under logcat's cut, so no piece is truncated; 7000 characters log as 3000, 3000 and
     * 1000.
     */
    private static final int MAX_LENGTH = 3000;

    /**
     * An empty message logs nothing.
     */
    public static void logLong(String tag, String msg) {
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.d(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
