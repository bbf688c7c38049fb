package com.beldanix.cloud.ui.view.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Pie renderer that moves value labels apart. Slices are drawn clockwise from the top, so labels
 * run downward on the right half and upward on the left half; a label closer than one text line
 * to the previous label on its half is moved on by that line, so small neighbouring slices keep
 * readable labels.
 */
public class PieChartCustomRendederer extends PieChartRenderer {

    private float lastRightY;
    private float lastLeftY;

    public PieChartCustomRendederer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        lastRightY = Float.NaN;
        lastLeftY = Float.NaN;
        super.drawValues(c);
    }

    @Override
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        float line = mValuePaint.getFontSpacing();
        if (x >= mChart.getCenterCircleBox().x) {
            if (!Float.isNaN(lastRightY) && y < lastRightY + line) {
                y = lastRightY + line;
            }
            lastRightY = y;
        } else {
            if (!Float.isNaN(lastLeftY) && y > lastLeftY - line) {
                y = lastLeftY - line;
            }
            lastLeftY = y;
        }
        super.drawValue(c, valueText, x, y, color);
    }
}
