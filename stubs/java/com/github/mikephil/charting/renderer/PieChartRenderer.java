/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the members the app calls, drawn simply. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Slices clockwise from the rotation angle (a highlighted one pushed out), the hole with the
 * center text, and value labels: inside the slice, or OUTSIDE_SLICE at the end of a two-part
 * value line, left-aligned on the right half and right-aligned on the left half.
 */
public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSpacePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mSpacePaint.setStyle(Paint.Style.STROKE);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    @Override
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        MPPointF center = mChart.getCenterCircleBox();
        float[] angles = mChart.getDrawAngles();
        Highlight[] highlights = mChart.getHighlighted();
        // Only the first highlight is pushed out, and it happens inside drawData; in
        // MPAndroidChart a separate drawHighlighted draws every highlighted slice, and this stub
        // has no such method.
        int highlighted = highlights == null ? -1 : (int) highlights[0].getX();
        float angle = mChart.getRotationAngle();
        RectF box = new RectF();
        mSpacePaint.setColor(mChart.getHoleColor());
        mSpacePaint.setStrokeWidth(Utils.convertDpToPixel(set.getSliceSpace()));
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i] * mAnimator.getPhaseX();
            float radius = mChart.getRadius() + (i == highlighted ? mChart.getSelectionShift() : 0f);
            box.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(box, angle, sweep, true, mRenderPaint);
            // Slice space is painted as a hole-colored stroke over each slice's edges, whereas
            // MPAndroidChart leaves real transparent gaps between slices.
            if (set.getSliceSpace() > 0 && angles.length > 1) {
                c.drawArc(box, angle, sweep, true, mSpacePaint);
            }
            angle += sweep;
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float holeRadius = mChart.getRadius() * mChart.getHoleRadius() / 100f;
        if (!mChart.isDrawHoleEnabled()) {
            return;
        }
        mHolePaint.setColor(mChart.getHoleColor());
        c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        CharSequence text = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || TextUtils.isEmpty(text) || holeRadius < 1f) {
            return;
        }
        int width = (int) (holeRadius * 2f * 0.9f);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), mCenterTextPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        int save = c.save();
        c.translate(center.x - width / 2f, center.y - layout.getHeight() / 2f);
        layout.draw(c);
        c.restoreToCount(save);
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (!data.isDrawValuesEnabled()) {
            return;
        }
        PieDataSet set = data.getDataSet();
        ValueFormatter formatter = data.getValueFormatter();
        mValuePaint.setTextSize(Utils.convertDpToPixel(data.getValueTextSize()));
        mValuePaint.setTypeface(data.getValueTypeface());
        mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getValueLineWidth()));
        float baselineShift = -(mValuePaint.ascent() + mValuePaint.descent()) / 2f;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float labelRadius = radius - (mChart.isDrawHoleEnabled()
                ? (radius - radius * mChart.getHoleRadius() / 100f) / 2f : radius / 10f * 3.6f);
        float sum = data.getYValueSum();
        float[] angles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i] * mAnimator.getPhaseX();
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            PieEntry entry = set.getEntryForIndex(i);
            float value = mChart.isUsePercentValuesEnabled() && sum > 0 ? entry.getY() / sum * 100f : entry.getY();
            // Only the value text is drawn; MPAndroidChart also draws each entry's label when
            // entry labels are enabled.
            String text = formatter.getPieLabel(value, entry);
            int color = data.getValueTextColor(set.getValueTextColor());
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                // Always measured from the center; when the hole is drawn, MPAndroidChart instead
                // measures this offset across the ring, starting from the hole's edge.
                float line1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float knee = labelRadius * (1f + set.getValueLinePart1Length());
                float part2 = labelRadius * set.getValueLinePart2Length() * (set.isValueLineVariableLength() ? Math.abs(sin) : 1f);
                float kneeX = center.x + knee * cos;
                float kneeY = center.y + knee * sin;
                boolean right = cos >= 0;
                float endX = right ? kneeX + part2 : kneeX - part2;
                if (set.getValueLineWidth() > 0) {
                    mValueLinePaint.setColor(set.getValueLineColor(i));
                    c.drawLine(center.x + line1 * cos, center.y + line1 * sin, kneeX, kneeY, mValueLinePaint);
                    c.drawLine(kneeX, kneeY, endX, kneeY, mValueLinePaint);
                }
                float gap = Utils.convertDpToPixel(5f);
                mValuePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                drawValue(c, text, right ? endX + gap : endX - gap, kneeY + baselineShift, color);
            } else {
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                drawValue(c, text, center.x + labelRadius * cos, center.y + labelRadius * sin + baselineShift, color);
            }
        }
    }
}
