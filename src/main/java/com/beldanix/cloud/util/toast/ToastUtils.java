package com.beldanix.cloud.util.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.beldanix.cloud.util.MainHandlerUtil;

/**
 * App-wide toast in the style given to init. Text toasts and toasts with an icon above the text;
 * empty messages are dropped by the interceptor. Calls from any thread are shown on the main
 * thread, and a new toast replaces the one on screen.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static final IToastInterceptor sInterceptor = new ToastInterceptor();
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void show(CharSequence text) {
        show(text, 0);
    }

    public static void show(int stringId) {
        show(getText(stringId));
    }

    /**
     * With the default (warning) icon.
     */
    public static void showWithDrawable(CharSequence text) {
        show(text, android.R.drawable.ic_dialog_alert);
    }

    public static void showWithDrawable(int stringId) {
        showWithDrawable(getText(stringId));
    }

    public static void showWithDrawable(CharSequence text, int drawableId) {
        show(text, drawableId);
    }

    private static CharSequence getText(int stringId) {
        if (sApplication == null) {
            return null;
        }
        try {
            return sApplication.getText(stringId);
        } catch (Exception e) {
            return String.valueOf(stringId);
        }
    }

    private static void show(CharSequence text, int drawableId) {
        if (sApplication == null || sStyle == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandlerUtil.post(() -> show(text, drawableId));
            return;
        }
        Toast toast = new Toast(sApplication);
        if (sInterceptor.intercept(toast, text)) {
            return;
        }
        TextView view = createView();
        view.setText(text);
        if (drawableId != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
            view.setCompoundDrawablePadding(sStyle.getPaddingTop());
        }
        toast.setView(view);
        toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        // A message longer than 20 characters stays up longer.
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
        toast.show();
    }

    private static TextView createView() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(sStyle.getCornerRadius());

        TextView textView = new TextView(sApplication);
        textView.setTextColor(sStyle.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sStyle.getTextSize());
        textView.setMaxLines(sStyle.getMaxLines());
        textView.setGravity(Gravity.CENTER);
        textView.setPaddingRelative(sStyle.getPaddingStart(), sStyle.getPaddingTop(),
                sStyle.getPaddingEnd(), sStyle.getPaddingBottom());
        textView.setBackground(background);
        textView.setZ(sStyle.getZ());
        return textView;
    }
}
