package com.tallera.ProductList;

import android.content.Context;

import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point to the band for the screens and services. MyApplication calls init once at start.
 */
public class HardSdk {
    private static HardSdk instance;
    private Context context;
    private final List<IHardSdkCallback> callbacks = new ArrayList<>();

    public static HardSdk getInstance() {
        if (instance == null) {
            instance = new HardSdk();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setHardSdkCallback(IHardSdkCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeHardSdkCallback(IHardSdkCallback callback) {
        callbacks.remove(callback);
    }
}
