/*
 * Binds PairRecordActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each id under a root view, checks its type, assigns it onto the activity, and gives
 * tvSplit, ivSplitDelete, tv_edit, tvAddEgg and tvAddRing debounced listeners that all call the
 * activity's onClick. unbind reverses this and can run only once per binding.
 */
package com.beldanix.cloud.module.pair.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a second call.
   */
  private PairRecordActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners. ivSplitDelete, tv_edit,
   * tvAddEgg and tvAddRing have no activity field.
   */
  private View tvSplitClickView;
  private View ivSplitDeleteView;
  private View tvEditView;
  private View tvAddEggView;
  private View tvAddRingView;

  /**
   * Searches the window's decor view, so it can only find the views once the activity's layout has
   * been set.
   */
  public PairRecordActivity_ViewBinding(PairRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PairRecordActivity_ViewBinding(final PairRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, with a message naming the field.
    // Binding therefore fails early rather than leaving a field null.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msvEgg = Utils.findRequiredViewAsType(source, R.id.msvEgg, "field 'msvEgg'", MultiStateView.class);
    target.msvRing = Utils.findRequiredViewAsType(source, R.id.msvRing, "field 'msvRing'", MultiStateView.class);
    target.rvEgg = Utils.findRequiredViewAsType(source, R.id.rvEgg, "field 'rvEgg'", RecyclerView.class);
    target.rvRing = Utils.findRequiredViewAsType(source, R.id.rvRing, "field 'rvRing'", RecyclerView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tvMale, "field 'tvMale'", TextView.class);
    target.tvMaleName = Utils.findRequiredViewAsType(source, R.id.tvMaleName, "field 'tvMaleName'", TextView.class);
    target.tvMaleLocation = Utils.findRequiredViewAsType(source, R.id.tvMaleLocation, "field 'tvMaleLocation'", TextView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.ivMale, "field 'ivMale'", ImageView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tvFemale, "field 'tvFemale'", TextView.class);
    target.tvFemaleName = Utils.findRequiredViewAsType(source, R.id.tvFemaleName, "field 'tvFemaleName'", TextView.class);
    target.tvFemaleLocation = Utils.findRequiredViewAsType(source, R.id.tvFemaleLocation, "field 'tvFemaleLocation'", TextView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.ivFemale, "field 'ivFemale'", ImageView.class);
    target.tvPairLocation = Utils.findRequiredViewAsType(source, R.id.tvPairLocation, "field 'tvPairLocation'", TextView.class);
    target.tvPairDate = Utils.findRequiredViewAsType(source, R.id.tvPairDate, "field 'tvPairDate'", TextView.class);
    target.tvNoSplitRecord = Utils.findRequiredViewAsType(source, R.id.tvNoSplitRecord, "field 'tvNoSplitRecord'", FrameLayout.class);
    target.cvSplitRecord = Utils.findRequiredViewAsType(source, R.id.cvSplitRecord, "field 'cvSplitRecord'", LinearLayout.class);
    target.tvSplitReason = Utils.findRequiredViewAsType(source, R.id.tvSplitReason, "field 'tvSplitReason'", TextView.class);
    target.tvSplitDate = Utils.findRequiredViewAsType(source, R.id.tvSplitDate, "field 'tvSplitDate'", TextView.class);
    // tvSplit is both a field and a click target, so the view is fetched once, then cast for the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tvSplit, "field 'tvSplit' and method 'onClick'");
    target.tvSplit = Utils.castView(view, R.id.tvSplit, "field 'tvSplit'", LinearLayout.class);
    tvSplitClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick, so a
    // double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSplitDelete, "method 'onClick'");
    ivSplitDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddEgg, "method 'onClick'");
    tvAddEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddRing, "method 'onClick'");
    tvAddRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target reference first, so a second call throws IllegalStateException instead of
   * touching fields again.
   */
  @Override
  public void unbind() {
    PairRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msvEgg = null;
    target.msvRing = null;
    target.rvEgg = null;
    target.rvRing = null;
    target.tvMale = null;
    target.tvMaleName = null;
    target.tvMaleLocation = null;
    target.ivMale = null;
    target.tvFemale = null;
    target.tvFemaleName = null;
    target.tvFemaleLocation = null;
    target.ivFemale = null;
    target.tvPairLocation = null;
    target.tvPairDate = null;
    target.tvNoSplitRecord = null;
    target.cvSplitRecord = null;
    target.tvSplitReason = null;
    target.tvSplitDate = null;
    target.tvSplit = null;

    // Listeners are removed because each one holds the activity; leaving them would keep it
    // reachable from the views after unbinding.
    tvSplitClickView.setOnClickListener(null);
    tvSplitClickView = null;
    ivSplitDeleteView.setOnClickListener(null);
    ivSplitDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvAddEggView.setOnClickListener(null);
    tvAddEggView = null;
    tvAddRingView.setOnClickListener(null);
    tvAddRingView = null;
  }
}
