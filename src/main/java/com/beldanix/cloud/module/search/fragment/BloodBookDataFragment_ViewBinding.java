/*
 * Binds the action bar and the list view of a BloodBookDataFragment layout to its fields and
 * clears them on unbind. Both ids are required: a missing one, or a view of another class, throws
 * in the constructor. A second unbind throws IllegalStateException.
 */
package com.beldanix.cloud.module.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class BloodBookDataFragment_ViewBinding implements Unbinder {
  private BloodBookDataFragment target;

  public BloodBookDataFragment_ViewBinding(BloodBookDataFragment target, View source) {
    this.target = target;

    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarCommon'", ActionBarCommon.class);
    target.allScoreRv = Utils.findRequiredViewAsType(source, R.id.all_score_rv, "field 'allScoreRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BloodBookDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.allScoreRv = null;
  }
}
