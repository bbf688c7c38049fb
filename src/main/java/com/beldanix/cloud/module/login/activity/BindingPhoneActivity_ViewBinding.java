/*
 * Connects BindingPhoneActivity's code text, bind button and two input views to its fields. Taps
 * on the code text and on the bind button go to the activity's onClick through debouncing
 * listeners. unbind clears the fields and both listeners, and a second call throws.
 */
package com.beldanix.cloud.module.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.SubmitView;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  /**
   * Kept so unbind can remove the code text's click listener.
   */
  private View view2131297406;

  /**
   * Kept so unbind can remove the bind button's click listener.
   */
  private View view2131296461;

  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Searches from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because the same view backs both the field and the click handler;
    // a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_button, "field 'submitView' and method 'onClick'");
    target.submitView = Utils.castView(view, R.id.binding_button, "field 'submitView'", SubmitView.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two input views only fill fields; no click handling is attached to them.
    target.piv_login_verify_code = Utils.findRequiredViewAsType(source, R.id.piv_login_verify_code, "field 'piv_login_verify_code'", InputView.class);
    target.piv_phone_new = Utils.findRequiredViewAsType(source, R.id.piv_phone_new, "field 'piv_phone_new'", InputView.class);
  }

  @Override
  public void unbind() {
    BindingPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.submitView = null;
    target.piv_login_verify_code = null;
    target.piv_phone_new = null;

    // The listeners are removed through the saved views, because the target reference has already
    // been dropped above.
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
