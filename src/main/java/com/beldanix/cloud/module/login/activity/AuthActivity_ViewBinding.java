/*
 * Connects AuthActivity's views to its fields and sends taps on the indicator image to the
 * activity's onClick through a debouncing listener. unbind undoes this and can run only once.
 */
package com.beldanix.cloud.module.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * Holds the indicator view so unbind can still remove its click listener after the target's
   * fields have been cleared.
   */
  private View view2131296782;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.rl_input = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rl_input'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Looked up once as a plain View because the same view backs both the field and the click
    // handler; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.indicator, "field 'indicator' and method 'onClick'");
    target.indicator = Utils.castView(view, R.id.indicator, "field 'indicator'", ImageView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.rl_input = null;
    target.vp = null;
    target.indicator = null;

    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}
