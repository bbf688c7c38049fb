/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the members the app calls, drawn simply. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Pie (or ring, with the hole) drawn by its DataRenderer; slice i is highlighted as
 * Highlight(x = i, y = value, data set 0). A legend, when enabled, is one column of form + entry
 * label rows placed by its alignments, and room for it is taken from the pie unless drawn inside.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private final MPPointF mCenter = new MPPointF();
    private float mRadius;
    private final RectF mLegendRect = new RectF();
    private float mLegendRowHeight;
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Hands values to the formatter as percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    /**
     * Only stored: the field is private and has no getter, so no entry labels are drawn on the
     * slices. MPAndroidChart draws them when this is enabled.
     */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /**
     * Only stored: the field is private and has no getter, so no translucent circle is drawn
     * around the hole. MPAndroidChart draws one at this radius.
     */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Start angle of the first slice, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /**
     * Only stored: a drag here goes to onDrag, which this class does not override, so the pie
     * never turns by touch. In MPAndroidChart this setting lets a drag rotate the pie.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public MPPointF getCenterCircleBox() {
        return mCenter;
    }

    public float getRadius() {
        return mRadius;
    }

    /** How far a highlighted slice sticks out, in pixels. */
    public float getSelectionShift() {
        return dp(6f);
    }

    /** Sweep angle of every slice. */
    public float[] getDrawAngles() {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++) {
            angles[i] = sum > 0 ? Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f : 0f;
        }
        return angles;
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        mCenter.x = content.centerX();
        mCenter.y = content.centerY();
        mRadius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - getSelectionShift());
    }

    @Override
    protected void addOffsets(float[] offsets) {
        mLegendRect.setEmpty();
        PieDataSet set = mData.getDataSet();
        if (!mLegend.isEnabled()) {
            return;
        }
        mLegendPaint.setTextSize(dp(mLegend.getTextSize()));
        float form = dp(mLegend.getFormSize());
        float gap = dp(5f);
        mLegendRowHeight = Math.max(form, mLegendPaint.descent() - mLegendPaint.ascent());
        float width = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            width = Math.max(width, mLegendPaint.measureText(label(i)));
        }
        width += form + gap;
        // There is always one row per entry, stacked in a single column. MPAndroidChart's default
        // horizontal legend puts the entries side by side on a line and wraps them when they don't
        // fit.
        int rows = set.getEntryCount();
        float height = rows * mLegendRowHeight + Math.max(0, rows - 1) * dp(mLegend.getYEntrySpace());
        float yOffset = dp(mLegend.getYOffset());
        float x;
        float y;
        Legend.LegendHorizontalAlignment horizontal = mLegend.getHorizontalAlignment();
        Legend.LegendVerticalAlignment vertical = mLegend.getVerticalAlignment();
        if (horizontal == Legend.LegendHorizontalAlignment.LEFT) {
            x = gap;
        } else if (horizontal == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - gap - width;
        } else {
            x = (getWidth() - width) / 2f;
        }
        if (vertical == Legend.LegendVerticalAlignment.TOP) {
            y = yOffset;
        } else if (vertical == Legend.LegendVerticalAlignment.BOTTOM) {
            y = getHeight() - yOffset - height;
        } else {
            y = (getHeight() - height) / 2f + yOffset;
        }
        mLegendRect.set(x, y, x + width, y + height);
        if (mLegend.isDrawInsideEnabled()) {
            return;
        }
        if (horizontal != Legend.LegendHorizontalAlignment.CENTER) {
            offsets[horizontal == Legend.LegendHorizontalAlignment.LEFT ? 0 : 2] += width + gap;
        } else if (vertical != Legend.LegendVerticalAlignment.CENTER) {
            offsets[vertical == Legend.LegendVerticalAlignment.TOP ? 1 : 3] += Math.max(0f, height + yOffset);
        }
    }

    private String label(int index) {
        String label = mData.getDataSet().getEntryForIndex(index).getLabel();
        return label == null ? "" : label;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mRenderer.drawData(canvas);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        if (!mLegendRect.isEmpty()) {
            drawLegend(canvas);
        }
    }

    private void drawLegend(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float form = dp(mLegend.getFormSize());
        for (int i = 0; i < set.getEntryCount(); i++) {
            float top = mLegendRect.top + i * (mLegendRowHeight + dp(mLegend.getYEntrySpace()));
            float centerY = top + mLegendRowHeight / 2f;
            mLegendPaint.setColor(set.getColor(i));
            mLegendPaint.setStrokeWidth(dp(mLegend.getFormLineWidth()));
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(mLegendRect.left + form / 2f, centerY, form / 2f, mLegendPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawLine(mLegendRect.left, centerY, mLegendRect.left + form, centerY, mLegendPaint);
            } else {
                canvas.drawRect(mLegendRect.left, centerY - form / 2f, mLegendRect.left + form, centerY + form / 2f, mLegendPaint);
            }
            mLegendPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label(i), mLegendRect.left + form + dp(5f),
                    centerY - (mLegendPaint.ascent() + mLegendPaint.descent()) / 2f, mLegendPaint);
        }
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        int index = (int) highlight.getX();
        return mData == null || index < 0 || index >= mData.getEntryCount() ? null : mData.getDataSet().getEntryForIndex(index);
    }

    /** Middle of the slice, halfway across the ring (or at 64% of the radius without a hole). */
    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float[] angles = getDrawAngles();
        int index = (int) highlight.getX();
        float angle = mRotationAngle;
        for (int i = 0; i < index; i++) {
            angle += angles[i];
        }
        angle += angles[index] / 2f;
        float offset = mDrawHole ? (mRadius - mRadius * mHoleRadiusPercent / 100f) / 2f : mRadius / 10f * 3.6f;
        double rad = Math.toRadians(angle);
        return new float[]{(float) (mCenter.x + (mRadius - offset) * Math.cos(rad)),
                (float) (mCenter.y + (mRadius - offset) * Math.sin(rad))};
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (Math.hypot(x - mCenter.x, y - mCenter.y) > mRadius + getSelectionShift()) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - mCenter.y, x - mCenter.x));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float[] angles = getDrawAngles();
        float end = 0f;
        for (int i = 0; i < angles.length; i++) {
            end += angles[i];
            if (angle < end) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }
}
