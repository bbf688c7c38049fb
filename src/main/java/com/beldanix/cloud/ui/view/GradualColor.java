/*
 * Fills the view with a rounded rectangle painted by a seven-stop vertical gradient. Colors and
 * corner radius are read from resources when the view is constructed. onSizeChanged builds the
 * rectangle and shader for the current size. onDraw paints only after that has happened at least
 * once.
 */
package com.beldanix.cloud.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.beldanix.cloud.R;

import java.util.List;

public class GradualColor extends View {

    private Paint mPaint;
    private Paint mPaintText;
    private LinearGradient backGradient;
    private RectF mBackGroundRect;
    List<Integer> colorlist;
    /**
     * 开始颜色
     */
    private int colorStart = getResources().getColor(R.color.gray_3a_00);
    /**
     * 开始之后颜色
     */
    private int colorAfterStart = getResources().getColor(R.color.gray_39_14);
    /**
     * 中间颜色1
     */
    private int colorCenter1 = getResources().getColor(R.color.gray_36_32);
    /**
     * 中间颜色2
     */
    private int colorCenter2 = getResources().getColor(R.color.gray_31_51);
    /**
     * 中间颜色3
     */
    private int colorCenter3 = getResources().getColor(R.color.gray_2b_71);
    /**
     * 结束之前颜色
     */
    private int colorBeforeEnd = getResources().getColor(R.color.gray_24_88);
    /**
     * 结束颜色
     */
    private int colorEnd = getResources().getColor(R.color.gray_1b);
    /**
     * 背景圆角度
     */
    private float round = getResources().getDimension(R.dimen._dp_8);

    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public GradualColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setDither(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackGroundRect = new RectF(0, 0, w, h);
        // The gradient runs down the centre column from y 0 to y h. With h = 100 the stops fall at
        // y 0, 14, 32, 51, 71, 88 and 100. CLAMP keeps the end colors beyond that range.
        backGradient = new LinearGradient(w / 2, 0, w / 2, h, new int[]{colorStart, colorAfterStart, colorCenter1, colorCenter2, colorCenter3, colorBeforeEnd, colorEnd}, new float[]{0, 0.14f, 0.32f, 0.51f, 0.71f, 0.88f, 1}, Shader.TileMode.CLAMP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 渐变背景
        mPaint.setShader(backGradient);
        // Before the first size change the rectangle is null, and nothing is drawn.
        if (mBackGroundRect != null)
            canvas.drawRoundRect(mBackGroundRect, round, round, mPaint);
    }

}
