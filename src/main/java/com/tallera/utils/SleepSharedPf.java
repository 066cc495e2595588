/*
 * Each getInstance wraps the same private sleep file, so clear through any wrapper empties it for
 * all readers.
 */
package com.tallera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference file for sleep values; it is only ever cleared.
 */
public class SleepSharedPf {
    private final SharedPreferences preferences;

    private SleepSharedPf(Context context) {
        preferences = context.getSharedPreferences("SleepSharedPf", Context.MODE_PRIVATE);
    }

    public static SleepSharedPf getInstance(Context context) {
        return new SleepSharedPf(context);
    }

    public void clear() {
        // Every sleep key goes at once, and apply writes to disk in the background.
        preferences.edit().clear().apply();
    }
}
