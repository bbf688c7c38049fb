package com.beldanix.cloud.ui.view.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Chart marker that flips to getOffsetRight() when getOffset() would carry it past the chart's
 * right edge, and is kept from running above the chart's top.
 */
public class MarkerView extends com.github.mikephil.charting.components.MarkerView {

    public MarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /**
     * Offset used near the chart's right edge. The same as getOffset() unless overridden.
     */
    public MPPointF getOffsetRight() {
        return getOffset();
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        if (chart != null && posX + offset.x + getWidth() > chart.getWidth()) {
            offset = getOffsetRight();
        }
        if (posY + offset.y < 0) {
            offset = new MPPointF(offset.x, -posY);
        }
        return offset;
    }
}
