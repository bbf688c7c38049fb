package com.beldanix.cloud.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks share thumbnails to what WeChat accepts: a small picture whose bytes stay under 32 KB.
 */
public class BitmapOptimizeUtils {

    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Scales the bitmap so that its longer side is at most 150 px, keeping its proportions.
     */
    public static Bitmap optimizeForWeChat(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.min(1F, (float) THUMB_SIZE / Math.max(w, h));
        if (scale >= 1F) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality until they fit under 32 KB.
     */
    public static byte[] bmpToByteArrayOptimized(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        do {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        } while (output.size() > THUMB_MAX_BYTES && quality > 0);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
