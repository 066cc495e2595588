package com.tallera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns a picture or a Serializable object into Base64 text for a preference, and back.
 */
public class Conversion {

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored and the pixels come back unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // DEFAULT inserts line breaks; stringToBitmap decodes with DEFAULT as well.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * null when the text is not a picture.
     */
    public static Bitmap stringToBitmap(String text) {
        // Text that is not Base64 throws; null comes only from bytes that are not an image.
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String objectToString(Object object) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The object and everything it references must be Serializable, or null is returned.
            ObjectOutputStream stream = new ObjectOutputStream(out);
            stream.writeObject(object);
            stream.close();
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * null for null text or text that does not hold an object.
     */
    public static Object stringToObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT))).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
