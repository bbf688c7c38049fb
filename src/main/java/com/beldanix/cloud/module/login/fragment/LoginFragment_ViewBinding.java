/*
 * Connects LoginFragment's input fields, checkbox and agreement text to its fields by id, and
 * sends taps on the login button, the forgot-password link and the WeChat icon to the fragment's
 * onClick. Only the three clickable views are held here. tv_forgetpwd and iv_weChat have no field
 * on the target, so this binding is the only holder that can remove their listeners. unbind nulls
 * the target fields, detaches all three listeners and may run only once.
 */
package com.beldanix.cloud.module.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.PasswordInputView;
import com.beldanix.cloud.widget.SubmitView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View svLoginView;

  private View tvForgetpwdView;

  private View ivWeChatView;

  /**
   * The caller passes the fragment's inflated root as source. Each lookup throws if the id is
   * missing or the view has a different type than the one requested.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.piv_account = Utils.findRequiredViewAsType(source, R.id.piv_login_account, "field 'piv_account'", InputView.class);
    target.piv_password = Utils.findRequiredViewAsType(source, R.id.piv_login_password, "field 'piv_password'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.sv_login, "field 'sv_login' and method 'onClick'");
    target.sv_login = Utils.castView(view, R.id.sv_login, "field 'sv_login'", SubmitView.class);
    svLoginView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on login reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accommodationCheck = Utils.findRequiredViewAsType(source, R.id.accommodationCheck, "field 'accommodationCheck'", CheckBox.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", TextView.class);
    // This view is bound for the click only: the description names just the method, and the view
    // is kept only in tvForgetpwdView.
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClick'");
    tvForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weChat, "method 'onClick'");
    ivWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing fields a second time.
    this.target = null;

    target.piv_account = null;
    target.piv_password = null;
    target.sv_login = null;
    target.accommodationCheck = null;
    target.agree = null;

    svLoginView.setOnClickListener(null);
    svLoginView = null;
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
    ivWeChatView.setOnClickListener(null);
    ivWeChatView = null;
  }
}
