/*
 * Turns a content or file Uri into a file-system path string. Content Uris are looked up through
 * the resolver's DATA column, and file Uris return their path part. Any other or null scheme, an
 * empty cursor or an exception during the query ends in null.
 */
package com.norretix.waitcall.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class PathUtil {

    /**
     * content / file Uri 를 파일 경로로 바꾼다
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // A provider without a DATA column throws here, and the catch turns that into a
                // null result.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                // Runs on every exit, including the early return above, so the cursor is always
                // closed when the query opened one.
                if (cursor != null)
                    cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
