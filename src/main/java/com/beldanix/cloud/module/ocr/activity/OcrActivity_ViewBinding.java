/*
 * Assigns OcrActivity's commit, ipvPic and checkbox fields from views found by id, and nulls them
 * again on unbind. The one-argument constructor searches the activity window's decor view. Each
 * lookup is required, so a missing id or wrong view type fails when binding.
 */
package com.beldanix.cloud.module.ocr.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.ImagePreviewView;

public class OcrActivity_ViewBinding implements Unbinder {
  private OcrActivity target;

  public OcrActivity_ViewBinding(OcrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OcrActivity_ViewBinding(OcrActivity target, View source) {
    this.target = target;

    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.ipvPic = Utils.findRequiredViewAsType(source, R.id.ipvPic, "field 'ipvPic'", ImagePreviewView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OcrActivity target = this.target;
    // unbind may run once per binding. Because target is nulled first, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit = null;
    target.ipvPic = null;
    target.checkbox = null;
  }
}
