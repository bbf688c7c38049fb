/*
 * Connects a BloodbookFragment to the views inside an inflated layout, and later disconnects them.
 * The constructor looks up each view by resource id under the given root and writes it straight
 * into the fragment's fields. Those fields cover the action bar, the content and zoom containers,
 * several text and image views, and fifteen pedigree cells that run from the bird itself back
 * through its great-grandparents. unbind reverses this by nulling every field, and it can succeed
 * only once per binding object.
 */
package com.beldanix.cloud.module.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.zoom.ZoomLayout;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.BloodItemContentView;

import per.goweii.actionbarex.ActionBarEx;

/**
 * @describe 血统书
 */
public class BloodbookFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this object fills. It is kept so unbind can reach it, and unbind
   * sets it to null to mark the binding as spent.
   */
  private BloodbookFragment target;

  /**
   * source is the root view to search. The fragment's fields are assigned directly rather than
   * through setters, so they must stay visible to this class in the same package.
   */
  public BloodbookFragment_ViewBinding(BloodbookFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view found is not of the
    // stated class. The quoted field name goes into that error, so a layout that drops or retypes
    // one of these views fails here at bind time rather than later as a null field.
    target.actionBarEx = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarEx'", ActionBarEx.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'constraintLayout'", ConstraintLayout.class);
    target.ll_current = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'll_current'", LinearLayout.class);
    target.ll_father = Utils.findRequiredViewAsType(source, R.id.ll_father, "field 'll_father'", LinearLayout.class);
    target.ll_grandfather = Utils.findRequiredViewAsType(source, R.id.ll_grandfather, "field 'll_grandfather'", LinearLayout.class);
    target.ll_greate_grandfather = Utils.findRequiredViewAsType(source, R.id.ll_greate_grandfather, "field 'll_greate_grandfather'", LinearLayout.class);
    target.zoomlayout = Utils.findRequiredViewAsType(source, R.id.zoomlayout, "field 'zoomlayout'", ZoomLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tv_pigeon_house = Utils.findRequiredViewAsType(source, R.id.tv_pigeon_house, "field 'tv_pigeon_house'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.tv_copyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tv_copyright'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_snare = Utils.findRequiredViewAsType(source, R.id.tv_snare, "field 'tv_snare'", TextView.class);
    target.tv_vaccine = Utils.findRequiredViewAsType(source, R.id.tv_vaccine, "field 'tv_vaccine'", TextView.class);
    // The pedigree cells follow one pattern: info is the bird itself, then father and mother, then
    // two grandparent pairs (the second pair suffixed 1), then four great-grandparent pairs
    // suffixed with nothing, 1, 2 and 3. Ids and field names must be kept in step when a cell is
    // added.
    target.bloodItemInfo = Utils.findRequiredViewAsType(source, R.id.current_info, "field 'bloodItemInfo'", BloodItemContentView.class);
    target.bloodItemFather = Utils.findRequiredViewAsType(source, R.id.father_info, "field 'bloodItemFather'", BloodItemContentView.class);
    target.bloodItemMother = Utils.findRequiredViewAsType(source, R.id.mother_info, "field 'bloodItemMother'", BloodItemContentView.class);
    target.bloodItemGrandFather = Utils.findRequiredViewAsType(source, R.id.grandfather_info, "field 'bloodItemGrandFather'", BloodItemContentView.class);
    target.bloodItemGrandMother = Utils.findRequiredViewAsType(source, R.id.grandmother_info, "field 'bloodItemGrandMother'", BloodItemContentView.class);
    target.bloodItemGrandFather1 = Utils.findRequiredViewAsType(source, R.id.grandfather_info1, "field 'bloodItemGrandFather1'", BloodItemContentView.class);
    target.bloodItemGrandMother1 = Utils.findRequiredViewAsType(source, R.id.grandmother_info1, "field 'bloodItemGrandMother1'", BloodItemContentView.class);
    target.bloodItemGreatFather = Utils.findRequiredViewAsType(source, R.id.greate_grandfather_info, "field 'bloodItemGreatFather'", BloodItemContentView.class);
    target.bloodItemGreatMother = Utils.findRequiredViewAsType(source, R.id.greate_grandmother_info, "field 'bloodItemGreatMother'", BloodItemContentView.class);
    target.bloodItemGreatFather1 = Utils.findRequiredViewAsType(source, R.id.greate_grandfather_info1, "field 'bloodItemGreatFather1'", BloodItemContentView.class);
    target.bloodItemGreatMother1 = Utils.findRequiredViewAsType(source, R.id.greate_grandmother_info1, "field 'bloodItemGreatMother1'", BloodItemContentView.class);
    target.bloodItemGreatFather2 = Utils.findRequiredViewAsType(source, R.id.greate_grandfather_info2, "field 'bloodItemGreatFather2'", BloodItemContentView.class);
    target.bloodItemGreatMother2 = Utils.findRequiredViewAsType(source, R.id.greate_grandmother_info2, "field 'bloodItemGreatMother2'", BloodItemContentView.class);
    target.bloodItemGreatFather3 = Utils.findRequiredViewAsType(source, R.id.greate_grandfather_info3, "field 'bloodItemGreatFather3'", BloodItemContentView.class);
    target.bloodItemGreatMother3 = Utils.findRequiredViewAsType(source, R.id.greate_grandmother_info3, "field 'bloodItemGreatMother3'", BloodItemContentView.class);
  }

  @Override
  public void unbind() {
    // The binding is copied to a local so the instance field can be cleared before the views are
    // released.
    BloodbookFragment target = this.target;
    // A second unbind on the same binding throws, so callers must drop the binding after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment stops holding the old
    // view tree. A field added above needs a matching line here.
    target.actionBarEx = null;
    target.constraintLayout = null;
    target.ll_current = null;
    target.ll_father = null;
    target.ll_grandfather = null;
    target.ll_greate_grandfather = null;
    target.zoomlayout = null;
    target.nameTv = null;
    target.tv_pigeon_house = null;
    target.tv_contact = null;
    target.tv_address = null;
    target.tv_creator = null;
    target.tv_copyright = null;
    target.iv_logo = null;
    target.iv_picture = null;
    target.tv_snare = null;
    target.tv_vaccine = null;
    target.bloodItemInfo = null;
    target.bloodItemFather = null;
    target.bloodItemMother = null;
    target.bloodItemGrandFather = null;
    target.bloodItemGrandMother = null;
    target.bloodItemGrandFather1 = null;
    target.bloodItemGrandMother1 = null;
    target.bloodItemGreatFather = null;
    target.bloodItemGreatMother = null;
    target.bloodItemGreatFather1 = null;
    target.bloodItemGreatMother1 = null;
    target.bloodItemGreatFather2 = null;
    target.bloodItemGreatMother2 = null;
    target.bloodItemGreatFather3 = null;
    target.bloodItemGreatMother3 = null;
  }
}
