/*
 * Static helpers that share no state. The converters turn a height or weight string a profile
 * stores into the other unit's string, rounded to whole units, and the metric-named methods only
 * forward to inchToCm and lbToKg. Deletion covers a single file or a directory tree. The two
 * lookups read one column of the first row a content query returns and close the cursor. Short
 * toasts finish the set.
 */
package com.tallera.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

/**
 * Unit conversion of the stored height and weight, files, contacts and toasts. Imperial height is
 * kept as its picker label, feet and inches such as 5'7"; weights are whole kilograms or pounds.
 */
public class Utils {

    public static String cmToInch(String cm) {
        // It rounds to whole inches before splitting, so 170 cm is 170 / 2.54 = 66.93, rounded to
        // 67, which shows as 5'7".
        int inches = Math.round(Float.parseFloat(cm) / 2.54f);
        return inches / 12 + "'" + inches % 12 + "\"";
    }

    public static String inchToCm(String feetInches) {
        // The inch mark is dropped and the string split on the foot mark, so 5'7" gives 5 and 7
        // and round(67 * 2.54) = round(170.18) = 170. Input without a foot mark has no parts[1].
        String[] parts = feetInches.replace("\"", "").split("'");
        return String.valueOf(Math.round((Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1])) * 2.54f));
    }

    public static String convertHeight(String feetInches) {
        return inchToCm(feetInches);
    }

    public static String heightToMetric(String feetInches) {
        return inchToCm(feetInches);
    }

    public static String kgToLb(String kg) {
        // 70 kg gives round(154.32) = 154 lb, and 154 lb back through lbToKg gives round(69.85) =
        // 70.
        return String.valueOf(Math.round(Float.parseFloat(kg) * 2.2046f));
    }

    public static String lbToKg(String lb) {
        return String.valueOf(Math.round(Float.parseFloat(lb) / 2.2046f));
    }

    public static String convertWeight(String lb) {
        return lbToKg(lb);
    }

    public static String weightToMetric(String lb) {
        return lbToKg(lb);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * The tree is emptied depth first because File.delete removes only an empty directory. For a
     * path that is not a directory, listFiles returns null and only the final delete runs.
     */
    public static boolean deleteDir(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        return new File(path).delete();
    }

    /**
     * The file path behind a media Uri, or null when the media store has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * The contact's name for a phone number, or the number itself when no contact has it.
     */
    public static String getContactName(Context context, String number) {
        String name = number;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }
}
