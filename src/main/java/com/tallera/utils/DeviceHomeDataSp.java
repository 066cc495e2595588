package com.tallera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference file for the home data of the band; it is only ever cleared.
 */
public class DeviceHomeDataSp {
    private final SharedPreferences preferences;

    private DeviceHomeDataSp(Context context) {
        preferences = context.getSharedPreferences("DeviceHomeDataSp", Context.MODE_PRIVATE);
    }

    /**
     * A new wrapper per call. Every wrapper opens the same named file, so clear affects them all.
     */
    public static DeviceHomeDataSp getInstance(Context context) {
        return new DeviceHomeDataSp(context);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
