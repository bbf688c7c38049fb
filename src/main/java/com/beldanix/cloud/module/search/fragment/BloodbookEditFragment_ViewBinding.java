/*
 * Connects the views of a BloodbookEditFragment layout to its fields and releases them again. The
 * constructor looks up a header bar, a content container, four row containers, a zoomable wrapper,
 * a name label, a picture and fifteen BloodItemContentView entries. The entry ids cover one
 * current entry, two parents, four grandparents and eight great-grandparents. unbind guards
 * against a repeated call and then nulls each field.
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

public class BloodbookEditFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null so a later call can detect that the bindings
   * are already gone.
   */
  private BloodbookEditFragment target;

  /**
   * All lookups are required: an absent id, or a view that is not of the requested class, makes
   * the constructor throw with the field named in the message.
   */
  public BloodbookEditFragment_ViewBinding(BloodbookEditFragment target, View source) {
    this.target = target;

    // R.id.abc is bound as ActionBarEx here, while BloodBookDataFragment binds the same id as
    // ActionBarCommon. Each layout must supply the class its own binding asks for.
    target.actionBarEx = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarEx'", ActionBarEx.class);
    // Several field names differ from their ids: cl_content goes to constraintLayout, name_tv to
    // nameTv and current_info to bloodItemInfo. Renaming a field means editing the description
    // string as well as the assignment.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'constraintLayout'", ConstraintLayout.class);
    target.ll_current = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'll_current'", LinearLayout.class);
    target.ll_father = Utils.findRequiredViewAsType(source, R.id.ll_father, "field 'll_father'", LinearLayout.class);
    target.ll_grandfather = Utils.findRequiredViewAsType(source, R.id.ll_grandfather, "field 'll_grandfather'", LinearLayout.class);
    target.ll_greate_grandfather = Utils.findRequiredViewAsType(source, R.id.ll_greate_grandfather, "field 'll_greate_grandfather'", LinearLayout.class);
    target.zoomlayout = Utils.findRequiredViewAsType(source, R.id.zoomlayout, "field 'zoomlayout'", ZoomLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.bloodItemInfo = Utils.findRequiredViewAsType(source, R.id.current_info, "field 'bloodItemInfo'", BloodItemContentView.class);
    target.bloodItemFather = Utils.findRequiredViewAsType(source, R.id.father_info, "field 'bloodItemFather'", BloodItemContentView.class);
    target.bloodItemMother = Utils.findRequiredViewAsType(source, R.id.mother_info, "field 'bloodItemMother'", BloodItemContentView.class);
    // Suffixes pair ids and fields one to one: grandfather_info1 goes to bloodItemGrandFather1,
    // and the unsuffixed greate_grandfather_info goes to bloodItemGreatFather. The four
    // great-grandfather pairs run from no suffix through 3.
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
    // Takes the target into a local before clearing it, so the nulls below still reach the
    // fragment.
    BloodbookEditFragment target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so none of the views, including the fifteen
    // entry views, stay reachable through the fragment after its view is gone. A field added to
    // the constructor needs a matching line here.
    target.actionBarEx = null;
    target.constraintLayout = null;
    target.ll_current = null;
    target.ll_father = null;
    target.ll_grandfather = null;
    target.ll_greate_grandfather = null;
    target.zoomlayout = null;
    target.nameTv = null;
    target.iv_picture = null;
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
