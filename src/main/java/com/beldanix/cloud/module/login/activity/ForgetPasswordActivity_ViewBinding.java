/*
 * Connects ForgetPasswordActivity's views to its fields and sends taps on the code button and the
 * submit view to the activity's onClick. The constructor finds each required view by id in the
 * source view. It assigns each view to the target, and it keeps the two clickable views in private
 * fields so unbind can detach their listeners later. unbind may run only once, because it clears
 * target first and a second call throws.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View tvCodeView;

  private View svLoginView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The window's decor view is the source, so the activity must have set its content view before
    // this runs, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no tv_code, findRequiredView throws an exception that names the field and
    // the method, so a renamed id fails at bind time instead of surfacing later as a null.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    // This reference is kept because unbind nulls the target's field and still needs the view to
    // remove its listener.
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_login, "field 'submitView' and method 'onClick'");
    target.submitView = Utils.castView(view, R.id.sv_login, "field 'submitView'", SubmitView.class);
    svLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.piv_account = Utils.findRequiredViewAsType(source, R.id.piv_login_account_forget, "field 'piv_account'", InputView.class);
    target.piv_login_verify_code = Utils.findRequiredViewAsType(source, R.id.piv_login_verify_code_forget, "field 'piv_login_verify_code'", InputView.class);
    target.piv_password = Utils.findRequiredViewAsType(source, R.id.piv_password, "field 'piv_password'", InputView.class);
    target.piv_password2 = Utils.findRequiredViewAsType(source, R.id.piv_password2, "field 'piv_password2'", InputView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Clearing target before anything else turns a second unbind into an exception instead of a
    // second pass over views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.submitView = null;
    target.piv_account = null;
    target.piv_login_verify_code = null;
    target.piv_password = null;
    target.piv_password2 = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    svLoginView.setOnClickListener(null);
    svLoginView = null;
  }
}
