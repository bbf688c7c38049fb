package com.beldanix.cloud.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Click listener for a date field: opens a DatePickerDialog at the field's date (today when it
 * is empty or unreadable) and writes the pick back as yyyy-MM-dd. With fillToday, an empty field
 * is given today's date at once. The field stops taking keyboard focus, so the first tap opens
 * the picker.
 */
public class OnPickDateClickListener implements View.OnClickListener {

    private final Context context;
    private final TextView textView;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public OnPickDateClickListener(Context context, TextView textView, boolean fillToday) {
        this.context = context;
        this.textView = textView;
        textView.setFocusable(false);
        if (fillToday && textView.getText().length() == 0) {
            textView.setText(format.format(Calendar.getInstance().getTime()));
        }
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(textView.getText().toString()));
        } catch (ParseException ignored) {
        }
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            textView.setText(format.format(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
