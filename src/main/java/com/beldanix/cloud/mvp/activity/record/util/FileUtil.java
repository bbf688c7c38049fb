package com.beldanix.cloud.mvp.activity.record.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.beldanix.cloud.KaierApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the recording screens: pictures (watermarked photos, video first frames) saved into
 * the app's own Pictures/<folder>.
 */
public class FileUtil {

    /**
     * Saves bitmap as a JPEG with a time-stamped name and returns its path; null when there is no
     * bitmap or it cannot be written.
     */
    public static String saveBitmap(String folderName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(KaierApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
