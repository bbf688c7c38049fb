/*
 * Connects the views of RoleCreateActivity to its annotated fields and later clears them. The
 * one-argument constructor searches the activity's decor view. Each lookup by id fails if the view
 * is absent or of a different type. unbind sets every field to null and works once, because a
 * second call finds no target and throws IllegalStateException.
 */
package com.beldanix.cloud.module.role.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class RoleCreateActivity_ViewBinding implements Unbinder {
  private RoleCreateActivity target;

  public RoleCreateActivity_ViewBinding(RoleCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoleCreateActivity_ViewBinding(RoleCreateActivity target, View source) {
    this.target = target;

    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    target.createRole = Utils.findRequiredViewAsType(source, R.id.createRole, "field 'createRole'", TextView.class);
    target.permissionEdit = Utils.findRequiredViewAsType(source, R.id.permissionEdit, "field 'permissionEdit'", TextInputEditText.class);
    target.permissionList = Utils.findRequiredViewAsType(source, R.id.permissionList, "field 'permissionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoleCreateActivity target = this.target;
    // The target is cleared just below, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.textareaDes = null;
    target.createRole = null;
    target.permissionEdit = null;
    target.permissionList = null;
  }
}
