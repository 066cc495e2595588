package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-report service, which no registry serves here. Plain: with() starts
 * nothing and reports nothing.
 */
public class Fabric {
    /**
     * Starts no kits and returns nothing, unlike Fabric's with().
     */
    public static void with(Context context, Object... kits) {
    }
}
