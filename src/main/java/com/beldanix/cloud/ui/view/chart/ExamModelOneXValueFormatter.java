/*
 * X-axis label formatter that maps a bar position to the shortened name of the DataDTO at that
 * index in the list it was built with.
 */
package com.beldanix.cloud.ui.view.chart;

import android.text.TextUtils;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.beldanix.cloud.model.bean.DataDTO;

import java.util.List;

public class ExamModelOneXValueFormatter extends ValueFormatter {
    private List<DataDTO> list;

    public ExamModelOneXValueFormatter(List<DataDTO> list) {
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value) {
        // The position is truncated, then clamped into the list, e.g. -1 becomes 0, and 7 on a
        // 5-item list becomes 4.
        int pos = (int) value;
        if (pos < 0) {
            pos = 0;
        } else if (pos >= list.size()) {
            pos = list.size() - 1;
        }

        return getSubString(list.get(pos % list.size()).name);
    }

    public String getSubString(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        if (origin.length() <= 6) {
            return origin;
        }
        // Names longer than 6 characters keep their first 6 plus "..", e.g. "ABCDEFGH" becomes
        // "ABCDEF..".
        return origin.substring(0, 6) + "..";
    }
}
