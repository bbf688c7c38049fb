package com.beldanix.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image preview area: keeps at least 200dp of height (so an empty preview can still be tapped)
 * and fits the whole image inside.
 */
public class ImagePreviewView extends AppCompatImageView {

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                getResources().getDisplayMetrics()));
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
        if (getBackground() == null) {
            setBackgroundColor(0xFFF5F5F5);
        }
    }
}
