/*
 * Connects the views of a BaseInfoFragment layout to that fragment's fields and disconnects them
 * again. The constructor looks up each id under the given root view and stores the cast result in
 * the matching field. unbind later sets every one of those fields back to null. The two methods
 * must stay in step: a field bound in the constructor but not cleared in unbind keeps its view
 * reachable after teardown. unbind may run only once per instance.
 */
package com.beldanix.cloud.module.search.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.youth.banner.Banner;

public class BaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is kept so unbind knows what to clear, and unbind sets it
   * to null to mark the bindings as released.
   */
  private BaseInfoFragment target;

  /**
   * Every lookup is required. If source has no view with an id, or the view found is not of the
   * requested class, Utils.findRequiredViewAsType throws an exception whose message uses the
   * quoted field description. A layout missing any of these ids therefore fails here, not later
   * with a null field.
   */
  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    this.target = target;

    // source must be the root of the inflated layout. Lookups search only its own hierarchy, so
    // passing a child view misses ids outside that child.
    target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
    target.tv_deputy = Utils.findRequiredViewAsType(source, R.id.tv_deputy, "field 'tv_deputy'", TextView.class);
    target.tv_feather_color = Utils.findRequiredViewAsType(source, R.id.tv_feather_color, "field 'tv_feather_color'", TextView.class);
    target.tv_eye = Utils.findRequiredViewAsType(source, R.id.tv_eye, "field 'tv_eye'", TextView.class);
    target.tv_ring_identify = Utils.findRequiredViewAsType(source, R.id.tv_ring_identify, "field 'tv_ring_identify'", TextView.class);
    target.tv_kind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tv_kind'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_health = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tv_health'", TextView.class);
    target.tv_fertility_status = Utils.findRequiredViewAsType(source, R.id.tv_fertility_status, "field 'tv_fertility_status'", TextView.class);
    target.tv_pigeon_age = Utils.findRequiredViewAsType(source, R.id.tv_pigeon_age, "field 'tv_pigeon_age'", TextView.class);
    target.tv_shed = Utils.findRequiredViewAsType(source, R.id.tv_shed, "field 'tv_shed'", TextView.class);
    target.tv_ring_reapet = Utils.findRequiredViewAsType(source, R.id.tv_ring_reapet, "field 'tv_ring_reapet'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_ring_date = Utils.findRequiredViewAsType(source, R.id.tv_ring_date, "field 'tv_ring_date'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.tv_introduce_price = Utils.findRequiredViewAsType(source, R.id.tv_introduce_price, "field 'tv_introduce_price'", TextView.class);
    target.tv_recommend_price = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price, "field 'tv_recommend_price'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_prew_price = Utils.findRequiredViewAsType(source, R.id.tv_prew_price, "field 'tv_prew_price'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_pigeon_remark = Utils.findRequiredViewAsType(source, R.id.tv_pigeon_remark, "field 'tv_pigeon_remark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.iv_pigeon_gender = Utils.findRequiredViewAsType(source, R.id.iv_pigeon_gender, "field 'iv_pigeon_gender'", ImageView.class);
    target.tv_state_sale = Utils.findRequiredViewAsType(source, R.id.tv_state_sale, "field 'tv_state_sale'", TextView.class);
    target.tv_pair = Utils.findRequiredViewAsType(source, R.id.tv_pair, "field 'tv_pair'", TextView.class);
    // banner and scrollView ask for a library widget class and an AndroidX class. The layout must
    // declare those ids with these exact classes or subclasses, or the cast check fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    // The field name and the id differ here: the view is found under R.id.defualt_img but stored
    // in imageView, and the error text names imageView. Renaming either side means updating the id
    // and the description separately.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.defualt_img, "field 'imageView'", ImageView.class);
    target.posterLayout = Utils.findRequiredViewAsType(source, R.id.posterLayout, "field 'posterLayout'", RelativeLayout.class);
    target.bloodInherit = Utils.findRequiredViewAsType(source, R.id.bloodInherit, "field 'bloodInherit'", RelativeLayout.class);
    target.bloodbook = Utils.findRequiredViewAsType(source, R.id.bloodbook, "field 'bloodbook'", RelativeLayout.class);
    target.disseaLayout = Utils.findRequiredViewAsType(source, R.id.disseaLayout, "field 'disseaLayout'", RelativeLayout.class);
    target.cb_eyes = Utils.findRequiredViewAsType(source, R.id.cb_eyes, "field 'cb_eyes'", CheckBox.class);
    target.tvToBottom = Utils.findRequiredViewAsType(source, R.id.tvToBottom, "field 'tvToBottom'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_test_tag = Utils.findRequiredViewAsType(source, R.id.tv_test_tag, "field 'tv_test_tag'", TextView.class);
    target.tv_test_remark = Utils.findRequiredViewAsType(source, R.id.tv_test_remark, "field 'tv_test_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the fragment while this binding already counts as released.
    BaseInfoFragment target = this.target;
    // A second unbind call finds target null and throws instead of silently succeeding, which
    // exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the view hierarchy be collected after the fragment's view
    // is destroyed, even if the fragment instance itself lives on. This list must name every field
    // assigned in the constructor.
    target.tv_blood = null;
    target.tv_deputy = null;
    target.tv_feather_color = null;
    target.tv_eye = null;
    target.tv_ring_identify = null;
    target.tv_kind = null;
    target.tv_source = null;
    target.tv_health = null;
    target.tv_fertility_status = null;
    target.tv_pigeon_age = null;
    target.tv_shed = null;
    target.tv_ring_reapet = null;
    target.tv_reason = null;
    target.tv_ring_date = null;
    target.tv_use = null;
    target.tv_introduce_price = null;
    target.tv_recommend_price = null;
    target.tv_real_price = null;
    target.tv_prew_price = null;
    target.tv_remark = null;
    target.tv_pigeon_remark = null;
    target.tv_name = null;
    target.tv_num = null;
    target.iv_pigeon_gender = null;
    target.tv_state_sale = null;
    target.tv_pair = null;
    target.banner = null;
    target.indicator = null;
    target.imageView = null;
    target.posterLayout = null;
    target.bloodInherit = null;
    target.bloodbook = null;
    target.disseaLayout = null;
    target.cb_eyes = null;
    target.tvToBottom = null;
    target.scrollView = null;
    target.tv_test_tag = null;
    target.tv_test_remark = null;
  }
}
