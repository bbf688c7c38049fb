/*
 * Fills MatchInfoFragment's text view from an inflated root view, throwing at bind time if the
 * view is missing or is not a TextView. unbind nulls it again and throws if called a second time.
 */
package com.beldanix.cloud.module.search.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

/**
 * @describe 参赛信息
 */
public class MatchInfoFragment_ViewBinding implements Unbinder {
  private MatchInfoFragment target;

  public MatchInfoFragment_ViewBinding(MatchInfoFragment target, View source) {
    this.target = target;

    target.matchInfo = Utils.findRequiredViewAsType(source, R.id.matchinfo, "field 'matchInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchInfo = null;
  }
}
