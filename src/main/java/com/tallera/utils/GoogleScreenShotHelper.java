package com.tallera.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;

/**
 * Saves a Google map snapshot the same way ScreenShotHelper saves an AMap one.
 */
public class GoogleScreenShotHelper {

    public static void saveScreenShot(Bitmap bitmap, ViewGroup container, MapView mapView, String title, Handler handler, ViewGroup layout) {
        // Only the bitmap is written; the file name, the handler message and the time-out behave
        // as in ScreenShotHelper.
        ScreenShotHelper.saveMapScreenShot(bitmap, container, null, title, handler, layout);
    }
}
