/*
 * Binds the contact screen's five fields by id and gives the save and move views debounced click
 * listeners that call the activity's onClick. unbind clears the fields, removes both listeners and
 * may run only once.
 */
package com.beldanix.cloud.module.usermanage.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class UserManageActivity_ViewBinding implements Unbinder {
  private UserManageActivity target;

  /**
   * Keeps the save view so unbind can remove its listener; the next field does the same for the
   * move view.
   */
  private View view7f0903a0;

  private View view7f0902e9;

  public UserManageActivity_ViewBinding(UserManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners can capture it.
   */
  public UserManageActivity_ViewBinding(final UserManageActivity target, View source) {
    this.target = target;

    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameEdit'", TextInputEditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobileEdit, "field 'mobileEdit'", TextInputEditText.class);
    target.roleEdit = Utils.findRequiredViewAsType(source, R.id.roleEdit, "field 'roleEdit'", TextInputEditText.class);
    target.permissionEdit = Utils.findRequiredViewAsType(source, R.id.permissionEdit, "field 'permissionEdit'", TextInputEditText.class);
    target.permissionList = Utils.findRequiredViewAsType(source, R.id.permissionList, "field 'permissionList'", RecyclerView.class);
    view7f0903a0 = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    // ButterKnife's debouncing listener ignores fast repeat clicks, so one tap starts one
    // confirmation.
    view7f0903a0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0902e9 = Utils.findRequiredView(source, R.id.move, "method 'onClick'");
    view7f0902e9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserManageActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEdit = null;
    target.mobileEdit = null;
    target.roleEdit = null;
    target.permissionEdit = null;
    target.permissionList = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
  }
}
