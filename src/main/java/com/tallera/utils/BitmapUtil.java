package com.tallera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Loads an image file into a view, showing the placeholder first and the error image when the file
 * cannot be read.
 */
public class BitmapUtil {

    public static void loadImage(Context context, String path, int placeholderRes, int errorRes, ImageView imageView) {
        imageView.setImageResource(placeholderRes);
        // decodeFile returns null when the file is absent or cannot be decoded, and that selects
        // the error image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(errorRes);
        }
    }
}
