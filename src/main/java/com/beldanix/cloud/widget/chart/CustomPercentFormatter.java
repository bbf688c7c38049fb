/*
 * Formats pie chart values with two decimals and thousands separators, adding " %" only when the
 * attached PieChart has percent values turned on.
 */
package com.beldanix.cloud.widget.chart;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 该类是饼状图自定义百分比显示
 */

public class CustomPercentFormatter extends ValueFormatter {

    private final float MIN = 0.1f;

    public DecimalFormat mFormat;

    private PieChart pieChart;

    public CustomPercentFormatter() {
        // Pattern example: 12345.678 becomes "12,345.68", and 0.5 becomes "0.50".
        mFormat = new DecimalFormat("###,###,##0.00");
    }

    public CustomPercentFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }

    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // Without a chart, or with percent mode off, the raw number is printed without the sign;
        // with it on, 75 becomes "75.00 %".
        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            // Converted to percent
            return getFormattedValue(value);
        } else {
            // raw value, skip percent sign
            return mFormat.format(value);
        }
    }
}
