/*
 * Binds InviteJoinActivity's six view fields by id and clears them again on unbind.
 */
package com.beldanix.cloud.module.usermanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;

public class InviteJoinActivity_ViewBinding implements Unbinder {
  private InviteJoinActivity target;

  /**
   * Uses the window's decor view as the root to search, so any view in the activity's layout can
   * be found.
   */
  public InviteJoinActivity_ViewBinding(InviteJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteJoinActivity_ViewBinding(InviteJoinActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type; shedName binds to R.id.title.
    target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_generate, "field 'qrcodeImg'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    target.inviteTimeline = Utils.findRequiredViewAsType(source, R.id.invite_timeline, "field 'inviteTimeline'", TextView.class);
    target.shedName = Utils.findRequiredViewAsType(source, R.id.title, "field 'shedName'", TextView.class);
    target.inviteJoin = Utils.findRequiredViewAsType(source, R.id.invite_join, "field 'inviteJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteJoinActivity target = this.target;
    // Clearing target first means a second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeImg = null;
    target.save = null;
    target.inviteCode = null;
    target.inviteTimeline = null;
    target.shedName = null;
    target.inviteJoin = null;
  }
}
