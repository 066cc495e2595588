package com.tallera.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Local service that hands its BandController to a client in the same process through LocalBinder.
 */
public class ZLBandService extends Service {
    private final IBinder binder = new LocalBinder();
    private BandController bandController;

    public class LocalBinder extends Binder {
        public ZLBandService getService() {
            return ZLBandService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is a local binder only. Clients must be in the same process to cast it to
        // LocalBinder.
        return binder;
    }

    public BandController getBandController() {
        return bandController;
    }
}
