package com.beldanix.cloud.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmap helpers for watermarking pictures before upload.
 */
public class BitmapUtil {

    /**
     * Returns a copy of src with watermark drawn in its bottom-right corner, paddingRight and
     * paddingBottom dp away from the edges. With no source there is nothing to mark (null); with
     * no watermark the source is returned as it is.
     */
    public static Bitmap createWaterMaskRightBottom(Bitmap src, Bitmap watermark, int paddingRight, int paddingBottom) {
        if (src == null) {
            return null;
        }
        if (watermark == null) {
            return src;
        }
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark,
                src.getWidth() - watermark.getWidth() - DensityUtil.dip2px(paddingRight),
                src.getHeight() - watermark.getHeight() - DensityUtil.dip2px(paddingBottom), null);
        return result;
    }
}
