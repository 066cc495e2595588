/*
 * Each getInstance call wraps the same private preference file, so values written through one
 * wrapper are read by any other.
 */
package com.tallera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept for the band: the alarm clock and the last sync time.
 */
public class DeviceSharedPf {
    private final SharedPreferences preferences;

    private DeviceSharedPf(Context context) {
        preferences = context.getSharedPreferences("DeviceSharedPf", Context.MODE_PRIVATE);
    }

    public static DeviceSharedPf getInstance(Context context) {
        return new DeviceSharedPf(context);
    }

    /**
     * Returns defValue only while the key has never been written or after clear.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply saves to disk in the background, but a read straight after already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Removes both the alarm clock and the sync time together.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
