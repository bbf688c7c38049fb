/*
 * A spacer view sized to the system status bar that also chooses the status bar icon colour from
 * its own background. The height comes from ScreenUtils, and the icon mode is written into the
 * flags of the hosting activity's decor view.
 */
package com.beldanix.basic.core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.beldanix.basic.core.utils.ScreenUtils;

/**
 * A view exactly as tall as the system status bar, placed at the top of screens that draw under
 * it. refreshIconMode() switches the status bar icons to dark on a light background colour and to
 * light otherwise.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the status bar height with EXACTLY, whatever the layout or
        // parent asks for; the width is measured as usual.
        int height = ScreenUtils.getStatusBarHeight(getContext());
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void refreshIconMode() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        Drawable background = getBackground();
        // A background that is not a plain colour, or no background, counts as white, which gives
        // dark icons.
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE;
        // Weighted brightness from 0 to 1. For example, pure red (255, 0, 0) gives 0.299, which is
        // below 0.5, so the icons stay light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; all other existing flags are kept.
        if (luminance > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static Activity findActivity(Context context) {
        // A view's context may wrap its activity, so base contexts are unwrapped until an Activity
        // is found. Any other context ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
