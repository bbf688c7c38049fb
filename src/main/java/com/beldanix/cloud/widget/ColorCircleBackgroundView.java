package com.beldanix.cloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.beldanix.cloud.R;

public class ColorCircleBackgroundView extends View {

    /**
     * Zero is the fallback for each colour whose attribute is absent, which includes construction
     * with null attrs.
     */
    private int color1=0,color2=0,color3=0,color4=0,color5=0;

    public ColorCircleBackgroundView(Context context) {
        this(context, null);
    }

    public ColorCircleBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCircleBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array= getContext().obtainStyledAttributes(attrs,R.styleable.ColorCircleBackgroundView);
        // Indices 0 to 4 follow the attribute order declared in the styleable, so reordering that
        // declaration changes which colour lands in which field.
        color1=array.getColor(0,color1);
        color2=array.getColor(1,color2);
        color3=array.getColor(2,color3);
        color4=array.getColor(3,color4);
        color5=array.getColor(4,color5);
        // The TypedArray must be recycled once the values are copied out.
        array.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
