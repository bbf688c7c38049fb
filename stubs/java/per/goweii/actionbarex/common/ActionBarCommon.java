// Stand-in for goweii ActionBarEx (per.goweii.actionbarex), written for this project.
package per.goweii.actionbarex.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.actionbarex.R;

/**
 * Common title bar: left icon and text, centred title, right text and icon. Icons show only when
 * set. The left icon finishes the host Activity unless another listener is set on it.
 */
public class ActionBarCommon extends ActionBarEx {

    private final ImageView leftIconView;
    private final TextView titleTextView;
    private final TextView rightTextView;
    private final ImageView rightIconView;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the texts and icon resources are read; the library's colour and size attributes are
        // not read, so sizes always come from the default dimens below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActionBarCommon);
        CharSequence titleText = ta.getText(R.styleable.ActionBarCommon_abc_titleText);
        int leftIconRes = ta.getResourceId(R.styleable.ActionBarCommon_abc_leftIconRes, 0);
        CharSequence leftText = ta.getText(R.styleable.ActionBarCommon_abc_leftText);
        CharSequence rightText = ta.getText(R.styleable.ActionBarCommon_abc_rightText);
        int rightIconRes = ta.getResourceId(R.styleable.ActionBarCommon_abc_rightIconRes, 0);
        ta.recycle();

        float textSize = getResources().getDimension(R.dimen.actionbarex_common_title_bar_text_size_def);
        float titleSize = getResources().getDimension(R.dimen.actionbarex_common_title_bar_title_text_size_def);
        int height = getResources().getDimensionPixelSize(R.dimen.actionbarex_common_title_bar_height_def);
        int padding = getResources().getDimensionPixelSize(R.dimen.actionbarex_common_title_bar_padding_def);

        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        leftIconView = newIcon(context, leftIconRes, padding);
        left.addView(leftIconView, new LinearLayout.LayoutParams(height, height));
        TextView leftTextView = newText(context, leftText, textSize, padding);
        left.addView(leftTextView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleTextView = newText(context, titleText, titleSize, 0);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxWidth(Math.max(height, getResources().getDisplayMetrics().widthPixels - 4 * height));
        bar.addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        rightTextView = newText(context, rightText, textSize, padding);
        right.addView(rightTextView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightIconView = newIcon(context, rightIconRes, padding);
        right.addView(rightIconView, new LinearLayout.LayoutParams(height, height));

        leftIconView.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private static ImageView newIcon(Context context, int res, int padding) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setPadding(padding, padding, padding, padding);
        if (res != 0) {
            view.setImageResource(res);
        } else {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    private static TextView newText(Context context, CharSequence text, float sizePx, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setPadding(padding, 0, padding, 0);
        view.setText(text);
        return view;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }

    public void setOnRightIconClickListener(OnActionBarChildClickListener listener) {
        rightIconView.setOnClickListener(listener == null ? null : listener::onClick);
    }

    public void setOnRightTextClickListener(OnActionBarChildClickListener listener) {
        rightTextView.setOnClickListener(listener == null ? null : listener::onClick);
    }
}
