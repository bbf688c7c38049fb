/*
 * A Glide bitmap transformation that shrinks the source, runs a separable box blur over its ARGB
 * pixels and returns the small blurred bitmap. The output keeps the reduced size and ignores
 * outWidth/outHeight. equals, hashCode and updateDiskCacheKey all include the scale, so Glide
 * caches results with different scales under different keys.
 */
package com.beldanix.basic.core.glide.transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Blurs the bitmap: it is scaled down by the given factor (0.2f keeps a fifth of each side), box
 * blurred with a small radius, and scaled back up by the view, which softens it further.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.beldanix.basic.core.glide.transformation.BlurTransformation";
    /**
     * Each pass averages up to 2 * 4 + 1 = 9 pixels along one axis.
     */
    private static final int RADIUS = 4;

    private final float mScale;

    public BlurTransformation(float scale) {
        mScale = scale;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1080 x 720 source at scale 0.2 gives 216 x 144. The max with 1 keeps very
        // small sources or tiny scales from producing a zero-sized bitmap.
        int width = Math.max(1, Math.round(toTransform.getWidth() * mScale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * mScale));
        // When the size is unchanged (scale 1), createScaledBitmap can return the source itself,
        // which is why the recycle below checks identity.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height);
        // The output is taken from Glide's pool at the reduced size and filled from the blurred
        // pixel array.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // Only the intermediate copy is recycled. The source bitmap is not this code's to recycle.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /**
     * One horizontal and one vertical pass of a box blur over ARGB pixels.
     */
    private static void boxBlur(int[] pixels, int width, int height) {
        // The horizontal pass writes into a separate buffer, so every average reads unblurred
        // neighbours. The vertical pass then writes back into pixels.
        int[] tmp = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                tmp[y * width + x] = average(pixels, width, height, x, y, true);
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = average(tmp, width, height, x, y, false);
            }
        }
    }

    private static int average(int[] src, int width, int height, int x, int y, boolean horizontal) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        for (int d = -RADIUS; d <= RADIUS; d++) {
            int px = horizontal ? x + d : x;
            int py = horizontal ? y : y + d;
            // At the edges, out-of-range samples are skipped and the average uses fewer pixels. At
            // x = 0, d runs only from 0 to 4, so n = 5. The centre pixel (d = 0) is always in
            // range, so n is never zero.
            if (px < 0 || py < 0 || px >= width || py >= height) {
                continue;
            }
            int c = src[py * width + px];
            // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
            n++;
        }
        // Each channel average is at most 255, so the shifted values pack into one ARGB int
        // without overlapping.
        return ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mScale == mScale;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(mScale);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mScale).array());
    }
}
