/*
 * Connects a StageFragment to its inflated layout: the constructor finds each required view by id,
 * stores it in the fragment's fields, and sets click listeners on the shed name and logo that
 * forward to StageFragment.onClick. unbind reverses this by clearing those fields and listeners,
 * and can run only once.
 */
package com.beldanix.cloud.module.stage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldanix.basic.core.widget.StatusBarView;
import com.beldanix.cloud.R;

public class StageFragment_ViewBinding implements Unbinder {
  private StageFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View viewPigeonName;

  private View viewShedIcon;

  public StageFragment_ViewBinding(final StageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted text names the field in that error.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pigeon_name, "field 'pigeonName' and method 'onClick'");
    target.pigeonName = Utils.castView(view, R.id.tv_pigeon_name, "field 'pigeonName'", TextView.class);
    viewPigeonName = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap forwards one
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pigeon_shed_icon, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.pigeon_shed_icon, "field 'imageView'", RoundedImageView.class);
    viewShedIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", StatusBarView.class);
  }

  @Override
  public void unbind() {
    StageFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.rv = null;
    target.pigeonName = null;
    target.imageView = null;
    target.status_bar = null;

    viewPigeonName.setOnClickListener(null);
    viewPigeonName = null;
    viewShedIcon.setOnClickListener(null);
    viewShedIcon = null;
  }
}
