/*
 * Binds AboutMeActivity's annotated fields and click handlers to the inflated views. The
 * constructor looks up each id under the source view, assigns the matching field and installs
 * listeners that forward to target.onClick. unbind reverses all of this. The one-argument
 * constructor searches the window's decor view, so the layout must already be set.
 */
package com.beldanix.cloud.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AboutMeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks the bindings as cleared.
   */
  private AboutMeActivity target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View llPrivateProtcolView;

  private View llUnRegisterView;

  private View llUserAgreeView;

  private View filingsLayoutView;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's lookup throws if the id is missing or the view has the wrong type; the
    // description string names the field in that message.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", ImageView.class);
    // One lookup serves both the ll_phone field and the click listener for the ll_private_protcol
    // row.
    view = Utils.findRequiredView(source, R.id.ll_private_protcol, "field 'll_phone' and method 'onClick'");
    target.ll_phone = Utils.castView(view, R.id.ll_private_protcol, "field 'll_phone'", LinearLayout.class);
    llPrivateProtcolView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables, so a
    // double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_un_register row fills ll_mail and also gets a listener.
    view = Utils.findRequiredView(source, R.id.ll_un_register, "field 'll_mail' and method 'onClick'");
    target.ll_mail = Utils.castView(view, R.id.ll_un_register, "field 'll_mail'", LinearLayout.class);
    llUnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.warnming = Utils.findRequiredViewAsType(source, R.id.warming, "field 'warnming'", ImageView.class);
    // ll_user_agree and filingsLayout get listeners only; they have no field.
    view = Utils.findRequiredView(source, R.id.ll_user_agree, "method 'onClick'");
    llUserAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filingsLayout, "method 'onClick'");
    filingsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.civ_icon = null;
    target.ll_phone = null;
    target.ll_mail = null;
    target.rl_info = null;
    target.warnming = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through
    // target.
    llPrivateProtcolView.setOnClickListener(null);
    llPrivateProtcolView = null;
    llUnRegisterView.setOnClickListener(null);
    llUnRegisterView = null;
    llUserAgreeView.setOnClickListener(null);
    llUserAgreeView = null;
    filingsLayoutView.setOnClickListener(null);
    filingsLayoutView = null;
  }
}
