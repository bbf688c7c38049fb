/*
 * Butter Knife binder that looks up the save button, the picker row and the list in a view and
 * stores them in the activity's fields; unbind sets those fields back to null.
 */
package com.beldanix.cloud.module.share.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

public class CreateShareActivity_ViewBinding implements Unbinder {
  private CreateShareActivity target;

  public CreateShareActivity_ViewBinding(CreateShareActivity target) {
    // With no view given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateShareActivity_ViewBinding(CreateShareActivity target, View source) {
    this.target = target;

    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreateShareActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.layout1 = null;
    target.rv = null;
  }
}
