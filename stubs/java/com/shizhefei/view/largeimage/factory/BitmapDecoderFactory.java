// Stand-in for LargeImageView (com.shizhefei.view.largeimage), written for this project.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

/** Source of the image a LargeImageView shows. */
public interface BitmapDecoderFactory {
    /** Decodes the image, downsampled so neither side exceeds maxSide; null if it can't be read. */
    Bitmap decode(int maxSide);
}
