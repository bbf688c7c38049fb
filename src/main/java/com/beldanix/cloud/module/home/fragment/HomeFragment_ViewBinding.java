/*
 * Connects HomeFragment's annotated fields and click handler to the views of its inflated layout.
 * The constructor looks up each id in source, checks that it exists and has the expected type, and
 * stores it in the target's field. Four views get click listeners that forward to target.onClick.
 * unbind later clears the target's fields and removes those listeners, and it can run only once
 * for each binding.
 */
package com.beldanix.cloud.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldanix.basic.core.widget.StatusBarView;
import com.beldanix.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners. The
   * tv_pigeon_name and pigeon_shed_icon views are also stored in target fields, while img_switch
   * and searchLayout are held only here.
   */
  private View view7f0904ca;

  private View view7f09033b;

  private View view7f090215;

  private View view7f0903b2;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or the view
   * has the wrong type, and the description string names the field or method in that error. Every
   * view must therefore exist in the layout for the fragment to bind.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBarView'", StatusBarView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.menuRv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pigeon_name, "field 'pigeonName' and method 'onClick'");
    target.pigeonName = Utils.castView(view, R.id.tv_pigeon_name, "field 'pigeonName'", TextView.class);
    view7f0904ca = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so rapid
    // taps reach target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pigeon_shed_icon, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.pigeon_shed_icon, "field 'imageView'", RoundedImageView.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.fl_home_stock = Utils.findRequiredViewAsType(source, R.id.fl_home_stock, "field 'fl_home_stock'", FrameLayout.class);
    target.fl_home_order = Utils.findRequiredViewAsType(source, R.id.fl_home_order, "field 'fl_home_order'", FrameLayout.class);
    target.rb_stock = Utils.findRequiredViewAsType(source, R.id.rb_stock, "field 'rb_stock'", RadioButton.class);
    target.rb_order = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rb_order'", RadioButton.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_in_shed = Utils.findRequiredViewAsType(source, R.id.tv_in_shed, "field 'tv_in_shed'", TextView.class);
    target.tv_out_shed = Utils.findRequiredViewAsType(source, R.id.tv_out_shed, "field 'tv_out_shed'", TextView.class);
    target.tv_check_in = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tv_check_in'", TextView.class);
    target.tv_check_out = Utils.findRequiredViewAsType(source, R.id.tv_check_out, "field 'tv_check_out'", TextView.class);
    target.tv_in_compare_yestaday = Utils.findRequiredViewAsType(source, R.id.tv_in_compare_yestaday, "field 'tv_in_compare_yestaday'", TextView.class);
    target.tv_out_compare_yestaday = Utils.findRequiredViewAsType(source, R.id.tv_out_compare_yestaday, "field 'tv_out_compare_yestaday'", TextView.class);
    target.iv_in = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'iv_in'", ImageView.class);
    target.iv_out = Utils.findRequiredViewAsType(source, R.id.iv_out, "field 'iv_out'", ImageView.class);
    // img_switch and searchLayout have no field in HomeFragment; they are looked up only to attach
    // the click forwarder.
    view = Utils.findRequiredView(source, R.id.img_switch, "method 'onClick'");
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onClick'");
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to views from the destroyed layout; any
    // later callback that touches them will meet null.
    target.srl = null;
    target.statusBarView = null;
    target.rv = null;
    target.pigeonName = null;
    target.imageView = null;
    target.banner = null;
    target.radioGroup = null;
    target.fl_home_stock = null;
    target.fl_home_order = null;
    target.rb_stock = null;
    target.rb_order = null;
    target.tv_total = null;
    target.tv_in_shed = null;
    target.tv_out_shed = null;
    target.tv_check_in = null;
    target.tv_check_out = null;
    target.tv_in_compare_yestaday = null;
    target.tv_out_compare_yestaday = null;
    target.iv_in = null;
    target.iv_out = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // forwarder, and the stored view is then released.
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
