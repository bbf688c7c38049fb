/*
 * A Glide bitmap transformation that rounds corners with a fixed pixel radius through Glide's
 * TransformationUtils. The radius takes part in equals, hashCode and the disk cache key, so
 * bitmaps rounded with different radii are cached apart.
 */
package com.beldanix.basic.core.glide.transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners of the bitmap by the given radius in pixels.
 */
public class RoundTransformation extends BitmapTransformation {

    private static final String ID = "com.beldanix.basic.core.glide.transformation.RoundTransformation";

    private final int mRadius;

    public RoundTransformation(int radius) {
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used. The radius is measured in pixels of the bitmap as
        // Glide hands it over, not in pixels of the view.
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation && ((RoundTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius goes into the key as its 4 big-endian bytes, after the class id.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
