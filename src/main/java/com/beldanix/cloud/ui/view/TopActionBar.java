/*
 * Inflates its children into this vertical LinearLayout and wires the back icon to finish the
 * activity found by unwrapping the view's context. The right button and the separator keep the
 * visibility the layout gives them until showButtonText or setSeperatorShow changes it. The three
 * showButtonText overloads chain, each adding one style on top of the shorter call.
 */
package com.beldanix.cloud.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldanix.cloud.R;

/**
 * Title bar of the coach app's screens: back button, title, an optional text button on the right
 * and an optional separator line below. The back button finishes the host activity unless another
 * listener is set.
 */
public class TopActionBar extends LinearLayout {

    private final ImageView backButton;
    private final TextView titleText;
    private final TextView rightButton;
    private final View separator;

    public TopActionBar(Context context) {
        this(context, null);
    }

    public TopActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true places the inflated views inside this bar, which is why the
        // findViewById calls below find them on this.
        LayoutInflater.from(context).inflate(R.layout.view_top_action_bar, this, true);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        rightButton = findViewById(R.id.tv_right);
        separator = findViewById(R.id.v_separator);
        // This is only the default action: setLeftButtonClickListener replaces it completely, so a
        // replacement must finish the activity itself if that is wanted.
        backButton.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private static Activity findActivity(Context context) {
        // A view's context is often a wrapper around the activity, so base contexts are followed
        // until an Activity turns up. If a context that is not a wrapper is reached first, the
        // result is null and the back button does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setLeftButtonClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /**
     * Shows the right button with text and paddingDp of padding on every side.
     */
    public void showButtonText(String text, int paddingDp) {
        // Converts dp to pixels with rounding: 8 dp at density 2.75 gives 22 px.
        int padding = Math.round(paddingDp * getResources().getDisplayMetrics().density);
        rightButton.setText(text);
        rightButton.setPadding(padding, padding, padding, padding);
        rightButton.setVisibility(VISIBLE);
    }

    public void showButtonText(String text, int paddingDp, int textColorRes) {
        showButtonText(text, paddingDp);
        // textColorRes is a color resource id, resolved against the current theme, not a packed
        // color value.
        rightButton.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
    }

    public void showButtonText(String text, int paddingDp, int textColorRes, int backgroundRes) {
        showButtonText(text, paddingDp, textColorRes);
        rightButton.setBackgroundResource(backgroundRes);
    }

    public void setSeperatorShow(boolean show) {
        separator.setVisibility(show ? VISIBLE : GONE);
    }
}
