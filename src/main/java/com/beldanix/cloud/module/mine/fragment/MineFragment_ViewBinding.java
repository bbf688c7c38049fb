/*
 * Connects MineFragment's five view fields and nine clickable rows to the views under the given
 * root, then undoes all of it in unbind. The constructor fills the fields and gives each row a
 * debouncing listener that calls target.onClick. The row views are kept in their own fields so
 * unbind can detach those listeners later. unbind works once: it clears target first, and a second
 * call throws.
 */
package com.beldanix.cloud.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

/**
 * Written by hand in the form butterknife-compiler generates (the build does not run it). Binds
 * MineFragment's fields and sends the row clicks to target.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound marker: it is non-null from the constructor until the first
   * unbind.
   */
  private MineFragment target;
  /**
   * Held only so unbind can remove the listener, since the fragment keeps no field for these rows.
   */
  private View llProfileView;
  private View llChangePasswordView;
  private View llChangePhoneView;
  private View llClearCacheView;
  private View llCheckUpdateView;
  private View llFeedbackView;
  private View llHelperCenterView;
  private View llAboutView;
  private View tvLogoutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at once if the layout lacks the id or the view has another type, so
    // the layout and these fields must change together.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The quoted text only names this binding in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onClick'");
    llProfileView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the first one, so a quick double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes through MineFragment.onClick, the method that carries the @OnClick id list.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onClick'");
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_phone, "method 'onClick'");
    llChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'onClick'");
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_helper_center, "method 'onClick'");
    llHelperCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout text is bound like the rows; the fragment raises its confirm dialog.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, MineFragment's null checks make late presenter results skip their
    // view updates.
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_mobile = null;
    target.tv_cache_size = null;
    target.tv_version = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the fragment.
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    llChangePhoneView.setOnClickListener(null);
    llChangePhoneView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llHelperCenterView.setOnClickListener(null);
    llHelperCenterView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
