/*
 * Binds HouseSelectActivity's views by id and wires the create and join buttons to its onClick
 * through debounced listeners. It keeps those two views so that unbind can detach them later. The
 * one-argument constructor binds against the window's decor view, so it works only after the
 * layout is set. unbind clears every field and may run only once.
 */
package com.beldanix.cloud.module.pigeonhouse.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class HouseSelectActivity_ViewBinding implements Unbinder {
  private HouseSelectActivity target;

  private View view7f09012a;

  private View view7f090256;

  public HouseSelectActivity_ViewBinding(HouseSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseSelectActivity_ViewBinding(final HouseSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    view = Utils.findRequiredView(source, R.id.create_shed, "method 'onClick'");
    view7f09012a = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the route
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_shed, "method 'onClick'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HouseSelectActivity target = this.target;
    // A second unbind throws rather than dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.rv = null;
    target.abc = null;

    // Removing the listeners matters because each anonymous listener captures the target activity.
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
