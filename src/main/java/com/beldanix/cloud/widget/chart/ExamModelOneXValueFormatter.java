/*
 * Turns a bar chart X value into its item's name, limited to six characters plus "..", clamping
 * the index to the list bounds.
 */
package com.beldanix.cloud.widget.chart;

import android.text.TextUtils;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.beldanix.cloud.module.home.model.ChartBean;

import java.util.List;

public class ExamModelOneXValueFormatter extends ValueFormatter {

    private List<ChartBean> list;

    public ExamModelOneXValueFormatter(List<ChartBean> list) {
        this.list = list;
    }


    //这里v会出现负数。
    @Override
    public String getFormattedValue(float v) {
        // Casting drops the fraction, and indexes outside the list are clamped: -0.5 becomes 0,
        // and 7 on a 5-item list becomes 4, the last item.
        int index = (int) v;
        if (index < 0) {
            index = 0;
        }
        if (index >= list.size()) {
            index = list.size() - 1;
        }
        return getSubString(list.get(index % list.size()).getName());
    }

    public String getSubString(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Names of up to 6 characters are returned unchanged. Longer ones keep their first 6
        // characters plus "..".
        int len = name.length();
        if (len <= 6) {
            return name;
        }
        name = name.substring(0, 6) + "..";
        return name;
    }
}
