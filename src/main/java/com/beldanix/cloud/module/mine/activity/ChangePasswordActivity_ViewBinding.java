/*
 * Binds ChangePasswordActivity's six annotated fields and its two click targets to the inflated
 * views. tv_code and submitView become fields and also get debouncing listeners that forward to
 * target.onClick. The four input fields are looked up only. unbind nulls the fields and detaches
 * both listeners.
 */
package com.beldanix.cloud.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.SubmitView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View tvCodeView;

  private View submitViewView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills tvCode and also gets the listener; a missing or wrongly typed view throws
    // here.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitView, "field 'submitView' and method 'onClick'");
    target.submitView = Utils.castView(view, R.id.submitView, "field 'submitView'", SubmitView.class);
    submitViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four InputView fields are looked up without listeners.
    target.piv_account = Utils.findRequiredViewAsType(source, R.id.piv_login_account, "field 'piv_account'", InputView.class);
    target.piv_login_verify_code = Utils.findRequiredViewAsType(source, R.id.piv_login_verify_code, "field 'piv_login_verify_code'", InputView.class);
    target.piv_password = Utils.findRequiredViewAsType(source, R.id.piv_password, "field 'piv_password'", InputView.class);
    target.piv_password2 = Utils.findRequiredViewAsType(source, R.id.piv_password2, "field 'piv_password2'", InputView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.submitView = null;
    target.piv_account = null;
    target.piv_login_verify_code = null;
    target.piv_password = null;
    target.piv_password2 = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    submitViewView.setOnClickListener(null);
    submitViewView = null;
  }
}
