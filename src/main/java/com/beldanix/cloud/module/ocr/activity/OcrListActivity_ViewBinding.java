/*
 * Assigns OcrListActivity's sure, tv_sort, ipvPic and rv fields from views found by id, and nulls
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup is required, so an absent id or a view of another type fails at binding time instead
 * of later.
 */
package com.beldanix.cloud.module.ocr.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.ImagePreviewView;

public class OcrListActivity_ViewBinding implements Unbinder {
  private OcrListActivity target;

  public OcrListActivity_ViewBinding(OcrListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OcrListActivity_ViewBinding(OcrListActivity target, View source) {
    this.target = target;

    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.ipvPic = Utils.findRequiredViewAsType(source, R.id.ipvPic, "field 'ipvPic'", ImagePreviewView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OcrListActivity target = this.target;
    // A binding can be cleared once. The target is nulled before the fields, so a repeated unbind
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.tv_sort = null;
    target.ipvPic = null;
    target.rv = null;
  }
}
