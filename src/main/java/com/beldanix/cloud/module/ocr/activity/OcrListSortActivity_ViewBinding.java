/*
 * Finds the RecyclerView of OcrListSortActivity by id and assigns it, then clears that reference
 * on unbind; unbinding twice throws.
 */
package com.beldanix.cloud.module.ocr.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

public class OcrListSortActivity_ViewBinding implements Unbinder {
  private OcrListSortActivity target;

  public OcrListSortActivity_ViewBinding(OcrListSortActivity target) {
    // Searches the activity window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OcrListSortActivity_ViewBinding(OcrListSortActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OcrListSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
