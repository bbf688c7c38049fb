package com.beldanix.cloud.ui.view.chart;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Percent labels for these pie charts, formatted like the widget charts' labels ("75.00 %").
 */
public class CustomPercentFormatter extends com.beldanix.cloud.widget.chart.CustomPercentFormatter {

    public CustomPercentFormatter(PieChart pieChart) {
        super(pieChart);
    }
}
