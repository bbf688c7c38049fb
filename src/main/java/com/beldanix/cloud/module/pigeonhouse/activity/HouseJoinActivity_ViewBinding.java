/*
 * Connects HouseJoinActivity's verification view by id and routes clicks from scan_img, scan_text
 * and join_shed to target.onClick through debouncing listeners. The one-argument constructor
 * searches the window's decor view. unbind clears the field and detaches all three listeners.
 */
package com.beldanix.cloud.module.pigeonhouse.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.VerificationCodeView;

/**
 * Name: HouseJoinActivity_ViewBinding
 */
public class HouseJoinActivity_ViewBinding implements Unbinder {
   /**
    * Set by the constructor and cleared in unbind; a null value marks the bindings as released.
    */
   private HouseJoinActivity target;

   /**
    * Each of these three fields keeps one clickable view so unbind can remove its listener.
    */
   private View view2131297190;
   private View view2131297192;
   private View view2131296854;

   @UiThread
   public HouseJoinActivity_ViewBinding(HouseJoinActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public HouseJoinActivity_ViewBinding(final HouseJoinActivity target, View source) {
      this.target = target;

      View view;
      // Throws if the id is missing or the view is not a VerificationCodeView.
      target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verificationCodeView'", VerificationCodeView.class);
      // All three clickable views get the same forwarding to onClick, and the activity tells them
      // apart by id.
      view = Utils.findRequiredView(source, R.id.scan_img, "method 'onClick'");
      view2131297190 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.scan_text, "method 'onClick'");
      view2131297192 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.join_shed, "method 'onClick'");
      view2131296854 = view;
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
      HouseJoinActivity target = this.target;
      // A second call to unbind throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.verificationCodeView = null;

      // Detaching each listener stops clicks from reaching the activity after release.
      view2131297190.setOnClickListener(null);
      view2131297190 = null;
      view2131297192.setOnClickListener(null);
      view2131297192 = null;
      view2131296854.setOnClickListener(null);
      view2131296854 = null;
   }
}
