/*
 * Butter Knife binding for GuideActivity that looks up the banner and entry button by id in a view
 * tree, assigns them to the activity's fields, and clears them on unbind.
 */
package com.beldanix.cloud.module.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.youth.banner.Banner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.toApplication = Utils.findRequiredViewAsType(source, R.id.to_application, "field 'toApplication'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.toApplication = null;
  }
}
