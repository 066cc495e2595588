package com.tallera.ProductList;

import android.content.Context;

/**
 * Entry point to the band for the screens and services. MyApplication calls init once at start.
 */
public class HardSdk {
    private static HardSdk instance;
    private Context context;

    public static HardSdk getInstance() {
        if (instance == null) {
            instance = new HardSdk();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
