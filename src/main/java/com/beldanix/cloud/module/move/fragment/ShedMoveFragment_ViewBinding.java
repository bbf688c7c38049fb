/*
 * Connects the shed-move fragment to its layout. It assigns the destination shed, source shed,
 * gender and description fields, and gives the three pickers and the save button a debounced
 * listener that calls target.onClick. The binding lookups and listener setup must finish before
 * the fragment handles any tap or event. unbind reverses the binding exactly once.
 */
package com.beldanix.cloud.module.move.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class ShedMoveFragment_ViewBinding implements Unbinder {
  private ShedMoveFragment target;

  /**
   * Only views with a click listener are stored, so unbind can detach each one. The save button is
   * tracked here because the fragment holds no field for it.
   */
  private View shedEditView;
  private View originalshedEditView;
  private View genderInputView;
  private View saveView;

  @UiThread
  public ShedMoveFragment_ViewBinding(final ShedMoveFragment target, View source) {
    this.target = target;

    View view;
    // A layout without this id makes findRequiredView throw, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.shedEdit, "field 'shedEdit' and method 'onClick'");
    target.shedEdit = Utils.castView(view, R.id.shedEdit, "field 'shedEdit'", TextInputEditText.class);
    shedEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.originalshedEdit, "field 'originalshedEdit' and method 'onClick'");
    target.originalshedEdit = Utils.castView(view, R.id.originalshedEdit, "field 'originalshedEdit'", TextInputEditText.class);
    originalshedEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.genderInput, "field 'genderInput' and method 'onClick'");
    target.genderInput = Utils.castView(view, R.id.genderInput, "field 'genderInput'", TextInputEditText.class);
    genderInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textareaDes is bound by type only; it gets no listener and so has no matching View field.
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShedMoveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup means a repeated unbind fails at the guard instead of
    // touching views already cleared.
    this.target = null;

    target.shedEdit = null;
    target.originalshedEdit = null;
    target.genderInput = null;
    target.textareaDes = null;

    // Removing each listener drops the reference to the fragment held by its anonymous class
    // before the stored view is released.
    shedEditView.setOnClickListener(null);
    shedEditView = null;
    originalshedEditView.setOnClickListener(null);
    originalshedEditView = null;
    genderInputView.setOnClickListener(null);
    genderInputView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
