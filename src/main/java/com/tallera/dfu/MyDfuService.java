/*
 * Plugs the DFU library's service into the app: its notifications open DfuUpgradeActivity, and
 * binding to it throws.
 */
package com.tallera.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import no.nordicsemi.android.dfu.DfuBaseService;

public class MyDfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuUpgradeActivity.class;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
