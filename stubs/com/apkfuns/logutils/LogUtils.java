package com.apkfuns.logutils;

import android.util.Log;

/**
 * Stand-in for the LogUtils logging library: writes each message to android.util.Log at debug
 * level under the library's name.
 */
public class LogUtils {

    public static void d(Object msg) {
        Log.d("LogUtils", String.valueOf(msg));
    }
}
