// Stand-in for LargeImageView (com.shizhefei.view.largeimage), written for this project.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/** Shows a (possibly very large) image, downsampled to at most 4096 px a side, fitted to the view. */
public class LargeImageView extends ImageView {

    private static final int MAX_SIDE = 4096;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    public void setImage(BitmapDecoderFactory factory) {
        setImageBitmap(factory == null ? null : factory.decode(MAX_SIDE));
    }
}
