/*
 * Binds StockInfoUpdateFragment's views. The constructor looks up each required view in source,
 * casts it and stores it in the fragment's field. For the four clickable views it installs a
 * listener that forwards to target.onClick, and keeps each of those views in a field so unbind can
 * remove the listener later. unbind clears every field and can run only once.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class StockInfoUpdateFragment_ViewBinding implements Unbinder {
  private StockInfoUpdateFragment target;

  private View view7f0903f9;

  private View view7f090362;

  private View view7f0903c3;

  private View view7f090508;

  public StockInfoUpdateFragment_ViewBinding(final StockInfoUpdateFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.stockStateEdit, "field 'stockStateEdit' and method 'onClick'");
    target.stockStateEdit = Utils.castView(view, R.id.stockStateEdit, "field 'stockStateEdit'", TextInputEditText.class);
    view7f0903f9 = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly, so a
    // double tap cannot open a dialog or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonEdit, "field 'reasonEdit' and method 'onClick'");
    target.reasonEdit = Utils.castView(view, R.id.reasonEdit, "field 'reasonEdit'", TextInputEditText.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shedEdit, "field 'shedEdit' and method 'onClick'");
    target.shedEdit = Utils.castView(view, R.id.shedEdit, "field 'shedEdit'", TextInputEditText.class);
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here on have no click binding here; the fragment adds its own date pickers
    // to the years-of-use and caging-date fields.
    target.useyearEdit = Utils.findRequiredViewAsType(source, R.id.useyearEdit, "field 'useyearEdit'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.useEdit, "field 'useEdit' and method 'onClick'");
    target.useEdit = Utils.castView(view, R.id.useEdit, "field 'useEdit'", TextView.class);
    view7f090508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.snareTime = Utils.findRequiredViewAsType(source, R.id.snareTime, "field 'snareTime'", TextInputEditText.class);
    target.shedLayout = Utils.findRequiredViewAsType(source, R.id.shedLayout, "field 'shedLayout'", LinearLayout.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
    target.tv_reason_text = Utils.findRequiredViewAsType(source, R.id.tv_reason_text, "field 'tv_reason_text'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before anything else, so a second call finds it null and throws.
    StockInfoUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockStateEdit = null;
    target.reasonEdit = null;
    target.shedEdit = null;
    target.useyearEdit = null;
    target.useEdit = null;
    target.snareTime = null;
    target.shedLayout = null;
    target.reasonLayout = null;
    target.tv_reason_text = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f090508.setOnClickListener(null);
    view7f090508 = null;
  }
}
