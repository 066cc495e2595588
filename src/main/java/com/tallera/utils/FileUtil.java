/*
 * Writes a Bitmap as a JPEG into the device's shared Pictures collection through MediaStore and
 * can hand it to a share chooser. shareImage relies on saveImage from Android Q onward and on
 * MediaStore's insertImage before that, then sends the resulting content URI in an ACTION_SEND
 * intent. Both methods report failure by returning null rather than throwing.
 */
package com.tallera.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

public class FileUtil {

   /**
    * Returns the content URI of the new MediaStore row, or null when the insert yields no row or
    * any exception is thrown.
    */
   public static Uri saveImage(Context context, String fileName, Bitmap bitmap) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            String keyName;
            String valueName;
            // From Android Q the file goes into Pictures through RELATIVE_PATH; older releases set
            // the DATA column to the file's absolute path in the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                keyName = MediaStore.MediaColumns.RELATIVE_PATH;
                valueName = Environment.DIRECTORY_PICTURES + "/";
            } else {
                keyName = MediaStore.MediaColumns.DATA;
                valueName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + fileName;
            }

            contentValues.put(keyName, valueName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                OutputStream out = context.getContentResolver().openOutputStream(uri);
                if (out != null) {
                    // Quality 90 on the 0 to 100 scale; the stream is flushed and closed right
                    // after the bytes are written.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                }
                return uri;
            }
        } catch (Exception e) {
        }
        return null;
    }


    public static Uri shareImage(Context ctx, Bitmap image, String fileName) {
        Uri uri;
       try{
            // Before Q, insertImage chooses its own name, so fileName is ignored there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = saveImage(ctx, fileName, image);
            }else{
                // insertImage returns the new item's URI as a string, which is parsed back into a
                // Uri here.
                uri = Uri.parse(MediaStore.Images.Media.insertImage(ctx.getContentResolver(), image, null, null));
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK lets the chooser start even when ctx is not an Activity.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            ctx.startActivity(Intent.createChooser(shareIntent, "share"));
        } catch (Exception e) {
           // Any exception on either path, including one from startActivity, makes the method
           // return null.
           e.printStackTrace();
           return null;
       }
        return uri;
    }


}
