/*
 * Binds the views of ChangePhoneActivity into its fields and sends clicks on the code button and
 * the submit view to its onClick. Construction looks up each view by id and fails if a view is
 * missing or has the wrong type. unbind clears the fields and the listeners, and throws if it is
 * called a second time. The two clicked views are kept so their listeners can be removed later.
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

/**
 * Binds ChangePhoneActivity, written by hand in the form butterknife-compiler generates (the build
 * does not run it). Only tv_code and submitView get click listeners, so only those two views are
 * kept for unbind.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View tvCodeView;

  private View submitViewView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops rapid repeat taps before it calls onClick.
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
    target.piv_account = Utils.findRequiredViewAsType(source, R.id.piv_login_account, "field 'piv_account'", InputView.class);
    target.piv_login_verify_code = Utils.findRequiredViewAsType(source, R.id.piv_login_verify_code, "field 'piv_login_verify_code'", InputView.class);
    target.piv_phone_new = Utils.findRequiredViewAsType(source, R.id.piv_phone_new, "field 'piv_phone_new'", InputView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.submitView = null;
    target.piv_account = null;
    target.piv_login_verify_code = null;
    target.piv_phone_new = null;

    // The listeners reach the target through their closures; clearing them drops that reference.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    submitViewView.setOnClickListener(null);
    submitViewView = null;
  }
}
