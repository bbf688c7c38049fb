/*
 * Looks up the views of PigeonBatMoveFragment in the given layout, casts them into the fragment's
 * fields, and gives the clickable ones debouncing listeners that forward to the fragment's
 * onClick. unbind undoes this once: it nulls the fragment fields and removes every listener it
 * attached.
 */
package com.beldanix.cloud.module.move.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class PigeonBatMoveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the guard against unbinding twice.
   */
  private PigeonBatMoveFragment target;

  /**
   * Each View field keeps a view that got a listener, only so that unbind can detach it.
   */
  private View view2131297139;

  private View view2131297219;

  private View view2131297544;

  private View view2131297122;

  private View view2131297184;

  public PigeonBatMoveFragment_ViewBinding(final PigeonBatMoveFragment target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method involved and is used in the error raised
    // when the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.ringEdit, "field 'ringEdit' and method 'onClick'");
    target.ringEdit = Utils.castView(view, R.id.ringEdit, "field 'ringEdit'", TextInputEditText.class);
    view2131297139 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on a field opens only one
    // screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shedEdit, "field 'shedEdit' and method 'onClick'");
    target.shedEdit = Utils.castView(view, R.id.shedEdit, "field 'shedEdit'", TextInputEditText.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.useEdit, "field 'useEdit' and method 'onClick'");
    target.useEdit = Utils.castView(view, R.id.useEdit, "field 'useEdit'", TextView.class);
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields have no click handler here, so lookup and cast happen in one call and no
    // view reference is kept.
    target.useyearEdit = Utils.findRequiredViewAsType(source, R.id.useyearEdit, "field 'useyearEdit'", TextInputEditText.class);
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.reasonEdit, "field 'reasonEdit' and method 'onClick'");
    target.reasonEdit = Utils.castView(view, R.id.reasonEdit, "field 'reasonEdit'", TextInputEditText.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // save is not a field on the fragment; it is looked up only to attach the listener and kept
    // only to remove it.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PigeonBatMoveFragment target = this.target;
    // A second unbind fails fast instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ringEdit = null;
    target.shedEdit = null;
    target.useEdit = null;
    target.useyearEdit = null;
    target.textareaDes = null;
    target.reasonEdit = null;

    // Clearing listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it after unbind.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
  }
}
