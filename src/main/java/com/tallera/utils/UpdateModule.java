package com.tallera.utils;

import android.app.Activity;
import android.content.Intent;

import com.tallera.ProductNeed.entity.AutoUpdate;
import com.tallera.R;
import com.tallera.dfu.DfuUpgradeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Firmware upgrade: off the main thread, asks the firmware server through AutoUpdate whether a
 * newer firmware exists, fetches the file, checks its md5 against version.xml, and hands the file
 * to DfuUpgradeActivity.
 */
public class UpdateModule {
    private static UpdateModule instance;
    private boolean checking;

    public static UpdateModule getInstance() {
        if (instance == null) {
            instance = new UpdateModule();
        }
        return instance;
    }

    /**
     * Starts a check and returns true, or returns false while one is running. Unless silent, it
     * tells the user when the band already has the latest firmware.
     */
    public boolean checkUpdate(final Activity activity, final boolean silent) {
        // checking stays true until the UI-thread callback clears it, so calls made during a check
        // or download return false without starting another.
        if (checking) {
            return false;
        }
        checking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AutoUpdate update = new AutoUpdate(activity);
                // One fixed path under the app's files directory; every check reuses and
                // overwrites it.
                final File file = new File(activity.getFilesDir(), "firmware.zip");
                final boolean available = update.isUpdateAvailable();
                // Short-circuit: nothing is fetched unless the server reports a newer firmware.
                final boolean fetched = available && download(update, file);
                // The toasts and startActivity run on the UI thread, and checking is cleared only
                // there, once the outcome is known.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checking = false;
                        if (fetched) {
                            activity.startActivity(new Intent(activity, DfuUpgradeActivity.class)
                                    .putExtra("uri", file.getPath()));
                        } else if (available) {
                            Utils.showToast(activity, activity.getString(R.string.firmwareupgradefailed));
                        } else if (!silent) {
                            Utils.showToast(activity, activity.getString(R.string.isNewestVersion));
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    /**
     * Fetches the firmware into file; false, with no file left, when the fetch fails or its md5
     * differs from the server's.
     */
    boolean download(AutoUpdate update, File file) {
        // Removes any earlier file first so a failed fetch leaves none behind.
        file.delete();
        try {
            HttpURLConnection conn = update.openConnection(new URL(update.getServerApkUrl()));
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                // Hashes exactly the bytes written, so the digest describes the saved file.
                md5.update(buffer, 0, n);
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            // Signum 1 keeps the number non-negative and %032x restores leading zeros, so the hex
            // always has 32 digits; case is ignored.
            if (String.format("%032x", new BigInteger(1, md5.digest())).equalsIgnoreCase(update.getMd5Key())) {
                return true;
            }
        } catch (Exception e) {
            // Any failure falls through to the delete below.
            e.printStackTrace();
        }
        file.delete();
        return false;
    }
}
