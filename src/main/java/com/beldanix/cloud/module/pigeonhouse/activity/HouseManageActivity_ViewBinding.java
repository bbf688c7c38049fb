/*
 * Connects HouseManageActivity's @BindView fields to views found by id under a source view and
 * wires the save_shed button to the activity's onClick. Each lookup goes through
 * Utils.findRequired… calls, which require the view to be present, and the field name is passed
 * along for the error message. The save click goes through a DebouncingOnClickListener. unbind
 * reverses this by nulling each field and the stored button's listener, and it may be called only
 * once.
 */
package com.beldanix.cloud.module.pigeonhouse.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class HouseManageActivity_ViewBinding implements Unbinder {
  private HouseManageActivity target;

  /**
   * Keeps the save_shed view so that unbind can remove its click listener.
   */
  private View view7f0903a3;

  public HouseManageActivity_ViewBinding(HouseManageActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HouseManageActivity_ViewBinding(final HouseManageActivity target, View source) {
    this.target = target;

    View view;
    target.inviteRole = Utils.findRequiredViewAsType(source, R.id.invite_role, "field 'inviteRole'", TextInputEditText.class);
    target.inviteWay = Utils.findRequiredViewAsType(source, R.id.invite_way, "field 'inviteWay'", TextInputEditText.class);
    target.inviteTimeLine = Utils.findRequiredViewAsType(source, R.id.invite_timeline, "field 'inviteTimeLine'", TextInputEditText.class);
    target.expireTiemLayout = Utils.findRequiredViewAsType(source, R.id.layout2_3, "field 'expireTiemLayout'", LinearLayout.class);
    // lineview is looked up as a plain View, so no type cast is checked for it.
    target.lineview = Utils.findRequiredView(source, R.id.line2_3, "field 'lineview'");
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    target.textSum = Utils.findRequiredViewAsType(source, R.id.textSum, "field 'textSum'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    target.ownerEdit = Utils.findRequiredViewAsType(source, R.id.ownerEdit, "field 'ownerEdit'", TextInputEditText.class);
    target.nameEditSum = Utils.findRequiredViewAsType(source, R.id.nameEditSum, "field 'nameEditSum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.imgRv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_shed, "method 'onClick'");
    view7f0903a3 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseManageActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteRole = null;
    target.inviteWay = null;
    target.inviteTimeLine = null;
    target.expireTiemLayout = null;
    target.lineview = null;
    target.textareaDes = null;
    target.textSum = null;
    target.nameEdit = null;
    target.ownerEdit = null;
    target.nameEditSum = null;
    target.recyclerView = null;

    // Clears the listener so that the button no longer holds this binding and its activity.
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
  }
}
