/*
 * Builds a centred row of six bordered boxes and lays a transparent, cursorless EditText of the
 * same height over them. The EditText is added last, so it sits on top and takes the taps and
 * keyboard input. After every text change, the watcher copies each character into its box and
 * clears the rest. When the text reaches exactly six characters, it posts a CodeViewEvent. The
 * LengthFilter caps the text at six, which also truncates whatever setCodes passes in.
 */
package com.beldanix.cloud.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldanix.cloud.event.CodeViewEvent;

/**
 * Six boxes for a share or invite code. A transparent EditText over the boxes takes the input;
 * each box shows one character. When the sixth character is entered a CodeViewEvent is posted.
 */
public class VerificationCodeView extends FrameLayout {

    /**
     * This value sizes the boxes array, the loop bounds and the LengthFilter, so all three stay in
     * step.
     */
    private static final int COUNT = 6;

    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This one size serves as each box's width and height and as the height of both the row
        // and the overlay, so the input field covers the boxes exactly.
        int boxSize = dp(44);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(boxSize, boxSize);
            // With 4 dp on each side, the row is 6 × (44 + 8) = 312 dp wide.
            lp.setMargins(dp(4), 0, dp(4), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));

        editText = new EditText(context);
        editText.setBackground(null);
        // The typed characters are shown only through the boxes, never by the field itself.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < COUNT; i++) {
                    // For example, s = "12" puts "1" in box 0 and "2" in box 1 and empties boxes 2
                    // to 5. Emptying the boxes past the text length is what clears them after a
                    // deletion.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (s.length() == COUNT) {
                    // This runs on every change that leaves six characters, including text set
                    // through setCodes.
                    new CodeViewEvent().post();
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
    }

    /**
     * The code entered so far (0 to 6 characters).
     */
    public String getPhoneCode() {
        // Reads the hidden field directly, so any partial input is returned as is.
        return editText.getText().toString();
    }

    /**
     * Fills the boxes with code (cut to 6 characters).
     */
    public void setCodes(String code) {
        // setText runs the watcher, so the boxes refresh. A code that fills all six boxes posts a
        // CodeViewEvent.
        editText.setText(code);
        // Moves the cursor to the end so that further typing appends.
        editText.setSelection(editText.length());
    }

    private int dp(float value) {
        // The cast truncates the float result. For example, at a density of 1.5, 44 dp becomes 66
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
