/*
 * Binds ten StockInfoFragment fields to views found in source, and wires four of them (stock
 * state, reason, shed, use) to the fragment's onClick. Each clickable view is also kept in its own
 * field so unbind can remove its listener. unbind nulls the fragment's fields first, then clears
 * the listeners through those kept views. It may run once; a second call throws.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class StockInfoFragment_ViewBinding implements Unbinder {
  private StockInfoFragment target;

  /**
   * This and the next three fields exist only for unbind, which clears the listeners after the
   * fragment's fields are already null.
   */
  private View stockStateClickView;

  private View reasonClickView;

  private View shedClickView;

  private View useClickView;

  public StockInfoFragment_ViewBinding(final StockInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: each view is found, cast into the fragment field, kept,
    // and given a listener before the next lookup overwrites this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.stockStateEdit, "field 'stockStateEdit' and method 'onClick'");
    target.stockStateEdit = Utils.castView(view, R.id.stockStateEdit, "field 'stockStateEdit'", TextInputEditText.class);
    stockStateClickView = view;
    // All four listeners call the same target.onClick, and the fragment tells them apart by view
    // id in onClick2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonEdit, "field 'reasonEdit' and method 'onClick'");
    target.reasonEdit = Utils.castView(view, R.id.reasonEdit, "field 'reasonEdit'", TextInputEditText.class);
    reasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shedEdit, "field 'shedEdit' and method 'onClick'");
    target.shedEdit = Utils.castView(view, R.id.shedEdit, "field 'shedEdit'", TextInputEditText.class);
    shedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener here; the fragment gives it its own year picker listener in
    // initView.
    target.useyearEdit = Utils.findRequiredViewAsType(source, R.id.useyearEdit, "field 'useyearEdit'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.useEdit, "field 'useEdit' and method 'onClick'");
    // Cast to TextView to match the field's type; castView throws if the view in the layout isn't
    // of that type.
    target.useEdit = Utils.castView(view, R.id.useEdit, "field 'useEdit'", TextView.class);
    useClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.snareTime = Utils.findRequiredViewAsType(source, R.id.snareTime, "field 'snareTime'", TextInputEditText.class);
    // The id cb_snare and the field name snarRb differ; the description uses the field name, so a
    // lookup failure message shows snarRb.
    target.snarRb = Utils.findRequiredViewAsType(source, R.id.cb_snare, "field 'snarRb'", CheckBox.class);
    target.shedLayout = Utils.findRequiredViewAsType(source, R.id.shedLayout, "field 'shedLayout'", LinearLayout.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
    target.tv_reason_text = Utils.findRequiredViewAsType(source, R.id.tv_reason_text, "field 'tv_reason_text'", TextView.class);
  }

  @Override
  public void unbind() {
    StockInfoFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a fragment that may
    // already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockStateEdit = null;
    target.reasonEdit = null;
    target.shedEdit = null;
    target.useyearEdit = null;
    target.useEdit = null;
    target.snareTime = null;
    target.snarRb = null;
    target.shedLayout = null;
    target.reasonLayout = null;
    target.tv_reason_text = null;

    // Works even though the fragment's fields are null by now, because the clickable views are
    // held in this binding's own fields.
    stockStateClickView.setOnClickListener(null);
    stockStateClickView = null;
    reasonClickView.setOnClickListener(null);
    reasonClickView = null;
    shedClickView.setOnClickListener(null);
    shedClickView = null;
    useClickView.setOnClickListener(null);
    useClickView = null;
  }
}
