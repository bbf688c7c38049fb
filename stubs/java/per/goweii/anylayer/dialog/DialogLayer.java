// Stand-in for goweii AnyLayer (per.goweii.anylayer), written for this project.
package per.goweii.anylayer.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import per.goweii.anylayer.Layer;

/**
 * A dialog drawn inside the Activity's content frame: a dimmed backdrop with the content view
 * centred on it. A tap on the backdrop dismisses it unless cancelableOnTouchOutside(false).
 */
public class DialogLayer extends Layer {

    private final Activity activity;
    private int contentLayoutId;
    private View contentView;
    private boolean cancelableOnTouchOutside = true;

    public DialogLayer(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("DialogLayer needs an Activity context");
        }
        activity = (Activity) c;
    }

    public DialogLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        contentView = null;
        return this;
    }

    public DialogLayer contentView(View view) {
        contentView = view;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    @Override
    protected ViewGroup onGetParent() {
        return activity.findViewById(android.R.id.content);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The backdrop appears and is removed with no animation, unlike AnyLayer's DialogLayer,
        // which animates the dialog in and out.
        FrameLayout backdrop = new FrameLayout(activity);
        backdrop.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backdrop.setBackgroundColor(0x99000000);
        backdrop.setClickable(true);
        backdrop.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        if (contentView == null && contentLayoutId != 0) {
            contentView = LayoutInflater.from(activity).inflate(contentLayoutId, backdrop, false);
        }
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentView.setClickable(true);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ViewGroup.LayoutParams old = contentView.getLayoutParams();
            if (old != null) {
                lp.width = old.width;
                lp.height = old.height;
            }
            backdrop.addView(contentView, lp);
        }
        return backdrop;
    }
}
