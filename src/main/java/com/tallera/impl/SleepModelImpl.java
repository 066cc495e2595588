package com.tallera.impl;

import android.content.Context;

/**
 * Sleep side of the home presenter. The sleep card reads its figures through
 * SleepStatisticManage, so there is nothing to start or stop here.
 */
public class SleepModelImpl {

    private Context context;

    public SleepModelImpl(Context context) {
        this.context = context;
    }

    /**
     * Both calls do nothing, so the presenter may call them in any order or not at all.
     */
    public void startTracking() {
    }

    public void stopTracking() {
    }
}
