package com.beldanix.cloud.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Click listener for a year field: opens a dialog with a year wheel (1990 to next year) at the
 * field's year (this year when it is empty) and writes the pick back as four digits. With
 * fillThisYear, an empty field is given this year at once. The field stops taking keyboard
 * focus, so the first tap opens the picker.
 */
public class OnPickYearClickListener implements View.OnClickListener {

    private static final int MIN_YEAR = 1990;

    private final Context context;
    private final TextView textView;

    public OnPickYearClickListener(Context context, TextView textView, boolean fillThisYear) {
        this.context = context;
        this.textView = textView;
        textView.setFocusable(false);
        if (fillThisYear && textView.getText().length() == 0) {
            textView.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        }
    }

    @Override
    public void onClick(View v) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(MIN_YEAR);
        picker.setMaxValue(thisYear + 1);
        picker.setWrapSelectorWheel(false);
        int current = thisYear;
        try {
            current = Integer.parseInt(textView.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        picker.setValue(Math.max(MIN_YEAR, Math.min(thisYear + 1, current)));
        new AlertDialog.Builder(context)
                .setTitle("选择年份")
                .setView(picker)
                .setPositiveButton("确定", (dialog, which) -> textView.setText(String.valueOf(picker.getValue())))
                .setNegativeButton("取消", null)
                .show();
    }
}
