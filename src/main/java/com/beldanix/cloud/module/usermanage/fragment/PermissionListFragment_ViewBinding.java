/*
 * ButterKnife binding for PermissionListFragment. The constructor finds the RecyclerView and
 * CheckBox by id under the given root and assigns them to the fragment's fields. unbind nulls
 * those fields.
 */
package com.beldanix.cloud.module.usermanage.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

public class PermissionListFragment_ViewBinding implements Unbinder {
  private PermissionListFragment target;

  public PermissionListFragment_ViewBinding(PermissionListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.all_check, "field 'allCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PermissionListFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.allCheck = null;
  }
}
