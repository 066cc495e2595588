package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' availability check: this host has no Play services, so every
 * check answers SERVICE_MISSING (1), as the real ConnectionResult does, and the app takes its
 * AMap path.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always 1 here; the real check depends on the device.
        return 1;
    }
}
