// Stand-in for goweii ActionBarEx (per.goweii.actionbarex), written for this project.
package per.goweii.actionbarex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A title bar that hosts a custom child layout given by the abx_titleBarLayout attribute; its
 * children are found with findViewById.
 */
public class ActionBarEx extends FrameLayout {

    public ActionBarEx(Context context) {
        this(context, null);
    }

    public ActionBarEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActionBarEx);
        int layoutRes = ta.getResourceId(R.styleable.ActionBarEx_abx_titleBarLayout, 0);
        ta.recycle();
        if (layoutRes != 0) {
            LayoutInflater.from(context).inflate(layoutRes, this, true);
        }
    }
}
