/*
 * Each getInstance wraps the same private settings file. The file is written elsewhere and cleared
 * here, as at sign-out or reset.
 */
package com.tallera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference file for settings; it is only ever cleared.
 */
public class PreferenceSettings {
    private final SharedPreferences preferences;

    private PreferenceSettings(Context context) {
        preferences = context.getSharedPreferences("PreferenceSettings", Context.MODE_PRIVATE);
    }

    public static PreferenceSettings getInstance(Context context) {
        return new PreferenceSettings(context);
    }

    public void clear() {
        // apply removes every key at once, and the disk write finishes in the background.
        preferences.edit().clear().apply();
    }
}
