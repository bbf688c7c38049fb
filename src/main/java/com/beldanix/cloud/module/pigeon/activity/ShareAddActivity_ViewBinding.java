/*
 * Connects ShareAddActivity's view fields and its tv_add click to views under a layout root, and
 * undoes both in unbind. The one-argument constructor uses the window's decor view as the root.
 * Clicks pass through a DebouncingOnClickListener, which drops a click that arrives right after
 * another, and then call target.onClick. tvAddView is kept so that unbind can remove the listener
 * again.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.VerificationCodeView;

public class ShareAddActivity_ViewBinding implements Unbinder {
  private ShareAddActivity target;

  private View tvAddView;

  public ShareAddActivity_ViewBinding(ShareAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareAddActivity_ViewBinding(final ShareAddActivity target, View source) {
    this.target = target;

    View view;
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.share_code_view, "field 'verificationCodeView'", VerificationCodeView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    // tv_add gets no field on the activity, but findRequiredView still throws when it is absent;
    // the message names the method that it feeds.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeView = null;
    target.rv = null;
    target.tv_total = null;
    target.ll_list = null;

    // Removing the listener keeps a late click from calling onClick on an activity whose fields
    // are already null.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
