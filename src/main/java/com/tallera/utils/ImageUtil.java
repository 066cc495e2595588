/*
 * Finds the file path behind a picked image's uri by one of three routes, each ending in a single
 * media-store query.
 */
package com.tallera.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class ImageUtil {
    /**
     * The file path of a picked image: a file uri's own path, a media or downloads document's
     * row in the media store, or a content uri's data column; null when none is found.
     */
    public static String getImagePath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A media document id has the form type:number, and the part after the colon is the
            // row's _ID.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{docId.split(":")[1]});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads document id is a plain number, appended to the public downloads uri.
                return getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
            }
        }
        // Other document uris and plain content uris are queried directly.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // Asks only for the data column, so index 0 is the path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns the first row's path, or null when the query matches no row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closes the cursor on every path, including an exception while reading.
            cursor.close();
        }
    }
}
