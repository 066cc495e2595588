package com.tallera.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.ViewGroup;

import com.amap.api.maps2d.MapView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a route snapshot as <external storage>/wristband/<title>.png, the path DataProcessing
 * stores with the exercise, and sends message 1 to the handler once written. On a failure nothing
 * is sent, so the caller's time-out (message 3) reports it.
 */
public class ScreenShotHelper {

    public static void saveMapScreenShot(Bitmap bitmap, ViewGroup container, MapView mapView, String title, Handler handler, ViewGroup layout) {
        // title becomes the file name, so reusing a title overwrites the earlier snapshot.
        File file = new File(Environment.getExternalStorageDirectory() + "/wristband/" + title + ".png");
        // Creates the wristband folder on first use.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Sent only after close, so the receiver finds the whole file.
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
