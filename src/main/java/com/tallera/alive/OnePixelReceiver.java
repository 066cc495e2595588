package com.tallera.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MyApplication for screen off, screen on and user present. It takes the broadcasts
 * and does nothing with them.
 */
public class OnePixelReceiver extends BroadcastReceiver {
    /**
     * Every broadcast is ignored. Any work added here runs on each screen off, screen on and
     * unlock.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
