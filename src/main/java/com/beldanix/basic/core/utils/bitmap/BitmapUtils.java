/*
 * Writes a bitmap into the shared MediaStore image collection. It first inserts a row that names
 * the file and sets its JPEG type, then streams the compressed bitmap into the URI that the insert
 * returns.
 */
package com.beldanix.basic.core.utils.bitmap;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.beldanix.basic.core.utils.Utils;

import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Saves the bitmap as a JPEG named fileName in the device's image collection; true on success.
     */
    public static boolean saveGallery(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        ContentResolver resolver = Utils.getAppContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns null when the provider refuses the row; nothing was created then, so
        // nothing needs removing.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // If opening the stream or compressing throws, the row inserted above is deleted, so
            // no empty entry stays in the gallery.
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
