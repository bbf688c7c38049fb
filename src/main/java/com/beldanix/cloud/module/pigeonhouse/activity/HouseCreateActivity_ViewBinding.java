/*
 * Connects HouseCreateActivity's annotated fields to their views by id and routes create_house
 * clicks to target.onClick through a DebouncingOnClickListener. The one-argument constructor uses
 * the activity window's decor view as the search root. unbind reverses everything, clearing the
 * fields and removing the click listener.
 */
package com.beldanix.cloud.module.pigeonhouse.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

/**
 * Name: HouseCreateActivity_ViewBinding
 */
public class HouseCreateActivity_ViewBinding implements Unbinder {
   /**
    * Set by the constructor and cleared in unbind; a null value marks the bindings as already
    * released.
    */
   private HouseCreateActivity target;

   /**
    * Keeps the create_house view so unbind can detach its click listener.
    */
   private View view7f090129;

   @UiThread
   public HouseCreateActivity_ViewBinding(HouseCreateActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public HouseCreateActivity_ViewBinding(final HouseCreateActivity target, View source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is missing or the view has another type, and the message
      // names the field.
      target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
      target.textSum = Utils.findRequiredViewAsType(source, R.id.textSum, "field 'textSum'", TextView.class);
      target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
      target.nameEditSum = Utils.findRequiredViewAsType(source, R.id.nameEditSum, "field 'nameEditSum'", TextView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.imgRv, "field 'recyclerView'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.create_house, "method 'onClick'");
      view7f090129 = view;
      // The debouncing listener forwards clicks to the activity's onClick.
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
      HouseCreateActivity target = this.target;
      // A second call to unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.textareaDes = null;
      target.textSum = null;
      target.nameEdit = null;
      target.nameEditSum = null;
      target.recyclerView = null;

      // Removing the listener stops later clicks from reaching the released activity.
      view7f090129.setOnClickListener(null);
      view7f090129 = null;
   }
}
