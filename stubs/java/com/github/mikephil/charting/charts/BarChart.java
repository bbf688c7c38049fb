/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the members the app calls, drawn simply. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Bars from the zero line (or the left axis minimum) scaled to the largest value, value labels,
 * and x labels from the x axis formatter. zoom(scaleX, ..) shows 1/scaleX of the x range; a drag
 * scrolls it. The chart draws itself (no DataRenderer); the y axes only hold settings and range.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawBarShadow = false;
    private boolean mDrawGridBackground = false;
    private boolean mDrawValueAboveBar = true;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Only stored here: the stub scales only through zoom(), while in MPAndroidChart this flag
     * turns pinch and double-tap scaling on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Only stored here. In MPAndroidChart it makes a pinch scale both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Only stored here, so no shadow is drawn. MPAndroidChart draws a full-height shadow behind
     * each bar when this is enabled.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * Only stored here. MPAndroidChart fills the content area with the grid background color when
     * this is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Sets the data and the axis ranges: x spans every bar including half its width. */
    @Override
    public void setData(BarData data) {
        super.setData(data);
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float half = data.getBarWidth() / 2f;
        mXAxis.calculate(xMin - half, xMax + half);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    /** Multiplies the x zoom, keeping the x value at pixel x in place. scaleY is ignored. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        RectF content = mViewPortHandler.getContentRect();
        float rel = content.width() > 0 ? Math.max(0f, Math.min(1f, (x - content.left) / content.width())) : 0f;
        float oldScale = mViewPortHandler.getScaleX();
        float fixed = mViewPortHandler.getTransX() + rel / oldScale;
        float scale = Math.max(1f, oldScale * scaleX);
        mViewPortHandler.setScaleAndTrans(scale, fixed - rel / scale);
        invalidate();
    }

    /** The current x zoom, as MPAndroidChart's BarLineChartBase returns it in place of the view's scale. */
    @Override
    public float getScaleX() {
        return mViewPortHandler == null ? 1f : mViewPortHandler.getScaleX();
    }

    private float xRange() {
        return Math.max(0f, mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
    }

    public float getLowestVisibleX() {
        return mXAxis.getAxisMinimum() + mViewPortHandler.getTransX() * xRange();
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + xRange() / mViewPortHandler.getScaleX();
    }

    @Override
    protected void onDrag(float dx) {
        float width = mViewPortHandler.contentWidth();
        if (!mDragEnabled || width <= 0) {
            return;
        }
        float scale = mViewPortHandler.getScaleX();
        mViewPortHandler.setScaleAndTrans(scale, mViewPortHandler.getTransX() - dx / width / scale);
        invalidate();
    }

    private float pixelX(float x) {
        float visible = xRange() / mViewPortHandler.getScaleX();
        RectF content = mViewPortHandler.getContentRect();
        return content.left + (visible > 0 ? (x - getLowestVisibleX()) / visible * content.width() : content.width() / 2f);
    }

    private float pixelY(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        RectF content = mViewPortHandler.getContentRect();
        return content.bottom - (range > 0 ? (y - mAxisLeft.getAxisMinimum()) / range * content.height() : 0f);
    }

    private float textHeight(float sizeDp) {
        mTextPaint.setTextSize(dp(sizeDp));
        return mTextPaint.descent() - mTextPaint.ascent();
    }

    @Override
    protected void addOffsets(float[] offsets) {
        // Room is reserved only for the x labels and the value labels, plus 5 dp at each side.
        // MPAndroidChart also reserves room for the y axis labels.
        float labels = mXAxis.isEnabled() ? textHeight(mXAxis.getTextSize()) + 2 * dp(mXAxis.getYOffset()) : 0f;
        offsets[mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? 3 : 1] += labels;
        if (mData.isDrawValuesEnabled()) {
            offsets[1] += textHeight(mData.getValueTextSize()) + dp(4f);
        }
        offsets[0] += dp(5f);
        offsets[2] += dp(5f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float half = mData.getBarWidth() / 2f;
        float base = pixelY(Math.max(mAxisLeft.getAxisMinimum(), Math.min(0f, mAxisLeft.getAxisMaximum())));
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labelSize = textHeight(mXAxis.getTextSize());
        float labelY = bottom ? content.bottom + dp(mXAxis.getYOffset()) - mTextPaint.ascent()
                : content.top - dp(mXAxis.getYOffset()) - mTextPaint.descent();
        int save = canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                if (right < content.left || left > content.right) {
                    continue;
                }
                float top = pixelY(e.getY());
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mBarPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX()) {
                    mBarPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mBarPaint);
                }
                float center = (left + right) / 2f;
                if (mData.isDrawValuesEnabled()) {
                    float valueHeight = textHeight(mData.getValueTextSize());
                    mTextPaint.setTypeface(mData.getValueTypeface());
                    mTextPaint.setColor(mData.getValueTextColor(set.getValueTextColor()));
                    float y = mDrawValueAboveBar ? Math.min(top, base) - dp(4f) : Math.min(top, base) + valueHeight;
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), center, y, mTextPaint);
                }
                if (mXAxis.isEnabled()) {
                    textHeight(mXAxis.getTextSize());
                    mTextPaint.setTypeface(null);
                    mTextPaint.setColor(mXAxis.getTextColor());
                    // The stub draws one x label per entry, at its bar center, and repeats it for
                    // each data set. MPAndroidChart places x labels at steps worked out from the
                    // axis range and label count, not per entry.
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX()), center, labelY, mTextPaint);
                }
            }
        }
        canvas.restoreToCount(save);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            // The line is always gray and uses the paint's hairline width. MPAndroidChart takes
            // the color and width from the axis line settings.
            mBarPaint.setColor(Color.GRAY);
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, mBarPaint);
        }
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        if (mData == null || highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IBarDataSet set = mData.getDataSets().get(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float x = pixelX(highlight.getX());
        RectF content = mViewPortHandler.getContentRect();
        return x < content.left || x > content.right ? null : new float[]{x, pixelY(highlight.getY())};
    }

    /** The bar nearest to x, if within half an x unit. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0) {
            return null;
        }
        float value = getLowestVisibleX() + (x - content.left) / content.width() * xRange() / mViewPortHandler.getScaleX();
        Highlight best = null;
        float bestDistance = 0.5f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - value) <= bestDistance) {
                    bestDistance = Math.abs(e.getX() - value);
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
