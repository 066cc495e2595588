package com.tallera.tool;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens and closes screens for views and fragments that hold only an Activity.
 */
public class IntentUtil {
    /**
     * Starts cls with a plain explicit intent; no extras or flags are set.
     */
    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
