/*
 * Shows a string resource as a short toast through the application context.
 */
package com.tallera.tool;

import android.widget.Toast;

import com.tallera.app.MyApplication;

public class ToastBox {
    public static void showToast(int resId) {
        Toast.makeText(MyApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
