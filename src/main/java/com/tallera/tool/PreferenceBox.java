package com.tallera.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallera.app.MyApplication;

import java.util.Map;

/**
 * Static key-value store in the app's own preference file. put keeps an Integer as an int and any
 * other value as its text; get returns what is stored, or the default when the key is absent.
 */
public class PreferenceBox {
    /**
     * Looked up on every call through the application context, so callers need no Context of their
     * own.
     */
    private static SharedPreferences preferences() {
        return MyApplication.getAppContext().getSharedPreferences("PreferenceBox", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        if (value instanceof Integer) {
            preferences().edit().putInt(key, (Integer) value).apply();
        } else {
            // Anything else, null included, is stored as text; for example, true is read back as
            // the String "true".
            preferences().edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static Object get(String key, Object defaultValue) {
        Map<String, ?> all = preferences().getAll();
        return all.containsKey(key) ? all.get(key) : defaultValue;
    }
}
