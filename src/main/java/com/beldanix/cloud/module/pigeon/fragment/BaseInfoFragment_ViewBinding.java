/*
 * Looks up thirty-six views of BaseInfoFragment under the given root and stores each in its field.
 * Twenty-four of them also get a debouncing listener that forwards clicks to target.onClick. Each
 * of those is found once, cast into the fragment field and kept again in a private ClickView field
 * for unbind. unbind clears target, nulls all thirty-six fields, then removes the twenty-four
 * listeners. A new clickable view needs four edits here: a ClickView field, a constructor block, a
 * null-out and a listener removal.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

/**
 * Binds BaseInfoFragment, written by hand in the form butterknife-compiler generates (the build
 * does not run it). Every clickable view is also a field and sends its clicks to target.onClick.
 * The fragment's @OnClick list also names a raw resource number (2131297575) that matches no id of
 * this build and no case in onClick2, so it is not bound.
 */
public class BaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind; unbind uses it to refuse a second call.
   */
  private BaseInfoFragment target;

  /**
   * Each of these holds the same view object as its matching target field. It is kept here so
   * unbind can still remove the listener after the target fields are nulled.
   */
  private View countryCodeClickView;
  private View cityCodeClickView;
  private View eyeEditClickView;
  private View kindEditClickView;
  private View bloodEditClickView;
  private View featherEditClickView;
  private View img1ClickView;
  private View img2ClickView;
  private View img3ClickView;
  private View img4ClickView;
  private View gnameEditClickView;
  private View bloodCleanClickView;
  private View eyeCleanClickView;
  private View featherCleanClickView;
  private View gnameCleanClickView;
  private View fatherCleanClickView;
  private View motherCleanClickView;
  private View img1DelClickView;
  private View img2DelClickView;
  private View img3DelClickView;
  private View img4DelClickView;
  private View fatherEditClickView;
  private View motherEditClickView;
  private View sourceEditClickView;

  public BaseInfoFragment_ViewBinding(final BaseInfoFragment target, View source) {
    this.target = target;

    // view is reused for every clickable lookup. Each block copies it into its own ClickView field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView. The quoted text names the field and the method only for those error messages.
    view = Utils.findRequiredView(source, R.id.countryCode, "field 'countryCode' and method 'onClick'");
    target.countryCode = Utils.castView(view, R.id.countryCode, "field 'countryCode'", TextView.class);
    countryCodeClickView = view;
    // The debouncing listener drops clicks that come before the main thread has finished with the
    // previous one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cityCode follows the same order as countryCode: look up, cast, store, then listen.
    view = Utils.findRequiredView(source, R.id.cityCode, "field 'cityCode' and method 'onClick'");
    target.cityCode = Utils.castView(view, R.id.cityCode, "field 'cityCode'", TextView.class);
    cityCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling use findRequiredViewAsType, which looks up and casts in one
    // call and keeps no extra reference.
    target.yearCode = Utils.findRequiredViewAsType(source, R.id.yearCode, "field 'yearCode'", TextView.class);
    target.yearCode_ = Utils.findRequiredViewAsType(source, R.id.yearCode_, "field 'yearCode_'", TextView.class);
    target.customeLayout = Utils.findRequiredViewAsType(source, R.id.customeLayout, "field 'customeLayout'", RelativeLayout.class);
    // customeLayout and standerLayout are RelativeLayouts held as fields only, with no listener.
    target.standerLayout = Utils.findRequiredViewAsType(source, R.id.standerLayout, "field 'standerLayout'", RelativeLayout.class);
    // The field is ringGroup but the id is ringGoup, so a search for one name will not find the
    // other.
    target.ringGroup = Utils.findRequiredViewAsType(source, R.id.ringGoup, "field 'ringGroup'", RadioGroup.class);
    // genderRg is a RadioGroup held as a field only; like ringGroup, no listener of any kind is
    // set on it here.
    target.genderRg = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderRg'", RadioGroup.class);
    target.standerRingEdit = Utils.findRequiredViewAsType(source, R.id.standerRingEdit, "field 'standerRingEdit'", TextInputEditText.class);
    target.customeRingEdit = Utils.findRequiredViewAsType(source, R.id.customeRingEdit, "field 'customeRingEdit'", TextInputEditText.class);
    // eyeEdit is an input field yet is bound as clickable, so taps on it reach onClick. The same
    // holds for kindEdit, bloodEdit, featherEdit, gnameEdit, fatherEdit, motherEdit and
    // sourceEdit. nameEdit, remarkEdit, ring2Edit and both ring edits get no listener.
    view = Utils.findRequiredView(source, R.id.eyeEdit, "field 'eyeEdit' and method 'onClick'");
    target.eyeEdit = Utils.castView(view, R.id.eyeEdit, "field 'eyeEdit'", TextInputEditText.class);
    eyeEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    target.ringLayout = Utils.findRequiredViewAsType(source, R.id.ringLayout, "field 'ringLayout'", RelativeLayout.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remarkEdit, "field 'remarkEdit'", TextInputEditText.class);
    // kindEdit repeats the eyeEdit pattern: one lookup is shared by the field and the listener.
    view = Utils.findRequiredView(source, R.id.kindEdit, "field 'kindEdit' and method 'onClick'");
    target.kindEdit = Utils.castView(view, R.id.kindEdit, "field 'kindEdit'", TextInputEditText.class);
    kindEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ring2Edit = Utils.findRequiredViewAsType(source, R.id.ring2Edit, "field 'ring2Edit'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.bloodEdit, "field 'bloodEdit' and method 'onClick'");
    target.bloodEdit = Utils.castView(view, R.id.bloodEdit, "field 'bloodEdit'", TextInputEditText.class);
    bloodEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.featherEdit, "field 'featherEdit' and method 'onClick'");
    target.featherEdit = Utils.castView(view, R.id.featherEdit, "field 'featherEdit'", TextInputEditText.class);
    featherEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image fields are named imageView1 to imageView4 but use ids img1 to img4; the quoted
    // strings use the field names.
    view = Utils.findRequiredView(source, R.id.img1, "field 'imageView1' and method 'onClick'");
    target.imageView1 = Utils.castView(view, R.id.img1, "field 'imageView1'", ImageView.class);
    img1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each image slot gets its own anonymous listener. All of them call the same target.onClick,
    // so the fragment must tell them apart from the view passed in.
    view = Utils.findRequiredView(source, R.id.img2, "field 'imageView2' and method 'onClick'");
    target.imageView2 = Utils.castView(view, R.id.img2, "field 'imageView2'", ImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'imageView3' and method 'onClick'");
    target.imageView3 = Utils.castView(view, R.id.img3, "field 'imageView3'", ImageView.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imageView4 is the last image slot. The four slot blocks differ only in id, field and
    // ClickView names.
    view = Utils.findRequiredView(source, R.id.img4, "field 'imageView4' and method 'onClick'");
    target.imageView4 = Utils.castView(view, R.id.img4, "field 'imageView4'", ImageView.class);
    img4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gnameEdit, "field 'gnameEdit' and method 'onClick'");
    target.gnameEdit = Utils.castView(view, R.id.gnameEdit, "field 'gnameEdit'", TextInputEditText.class);
    gnameEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six *_clean image views keep both a field and a listener, so the fragment can reach them
    // directly and also receive their taps through onClick.
    view = Utils.findRequiredView(source, R.id.blood_clean, "field 'blood_clean' and method 'onClick'");
    target.blood_clean = Utils.castView(view, R.id.blood_clean, "field 'blood_clean'", ImageView.class);
    bloodCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_clean, "field 'eye_clean' and method 'onClick'");
    target.eye_clean = Utils.castView(view, R.id.eye_clean, "field 'eye_clean'", ImageView.class);
    eyeCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // feather_clean follows the same path; like every other listener here, it passes the tapped
    // view p0 on unchanged.
    view = Utils.findRequiredView(source, R.id.feather_clean, "field 'feather_clean' and method 'onClick'");
    target.feather_clean = Utils.castView(view, R.id.feather_clean, "field 'feather_clean'", ImageView.class);
    featherCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gname_clean, "field 'gname_clean' and method 'onClick'");
    target.gname_clean = Utils.castView(view, R.id.gname_clean, "field 'gname_clean'", ImageView.class);
    gnameCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.father_clean, "field 'father_clean' and method 'onClick'");
    target.father_clean = Utils.castView(view, R.id.father_clean, "field 'father_clean'", ImageView.class);
    fatherCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mother_clean, "field 'mother_clean' and method 'onClick'");
    target.mother_clean = Utils.castView(view, R.id.mother_clean, "field 'mother_clean'", ImageView.class);
    motherCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img1_del to img4_del are bound the same way. Their field names equal their ids, unlike
    // imageView1 to imageView4.
    view = Utils.findRequiredView(source, R.id.img1_del, "field 'img1_del' and method 'onClick'");
    target.img1_del = Utils.castView(view, R.id.img1_del, "field 'img1_del'", ImageView.class);
    img1DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2_del, "field 'img2_del' and method 'onClick'");
    target.img2_del = Utils.castView(view, R.id.img2_del, "field 'img2_del'", ImageView.class);
    img2DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3_del, "field 'img3_del' and method 'onClick'");
    target.img3_del = Utils.castView(view, R.id.img3_del, "field 'img3_del'", ImageView.class);
    img3DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4_del, "field 'img4_del' and method 'onClick'");
    target.img4_del = Utils.castView(view, R.id.img4_del, "field 'img4_del'", ImageView.class);
    img4DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fatherEdit, motherEdit and sourceEdit close the list; they are input fields bound with a
    // listener, like eyeEdit.
    view = Utils.findRequiredView(source, R.id.fatherEdit, "field 'fatherEdit' and method 'onClick'");
    target.fatherEdit = Utils.castView(view, R.id.fatherEdit, "field 'fatherEdit'", TextInputEditText.class);
    fatherEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.motherEdit, "field 'motherEdit' and method 'onClick'");
    target.motherEdit = Utils.castView(view, R.id.motherEdit, "field 'motherEdit'", TextInputEditText.class);
    motherEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sourceEdit, "field 'sourceEdit' and method 'onClick'");
    target.sourceEdit = Utils.castView(view, R.id.sourceEdit, "field 'sourceEdit'", TextInputEditText.class);
    sourceEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseInfoFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the binding counts as cleared even if a later
    // step in unbind fails.
    this.target = null;

    // The null-outs follow the constructor's order exactly, which makes a missed field easy to
    // spot when the two lists are compared. The order itself has no effect.
    target.countryCode = null;
    target.cityCode = null;
    target.yearCode = null;
    target.yearCode_ = null;
    target.customeLayout = null;
    target.standerLayout = null;
    target.ringGroup = null;
    target.genderRg = null;
    target.standerRingEdit = null;
    target.customeRingEdit = null;
    target.eyeEdit = null;
    target.nameEdit = null;
    target.ringLayout = null;
    target.remarkEdit = null;
    target.kindEdit = null;
    target.ring2Edit = null;
    target.bloodEdit = null;
    target.featherEdit = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.gnameEdit = null;
    target.blood_clean = null;
    target.eye_clean = null;
    target.feather_clean = null;
    target.gname_clean = null;
    target.father_clean = null;
    target.mother_clean = null;
    target.img1_del = null;
    target.img2_del = null;
    target.img3_del = null;
    target.img4_del = null;
    target.fatherEdit = null;
    target.motherEdit = null;
    target.sourceEdit = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment. These fields are non-null on the first unbind because the
    // constructor set every one of them.
    countryCodeClickView.setOnClickListener(null);
    countryCodeClickView = null;
    cityCodeClickView.setOnClickListener(null);
    cityCodeClickView = null;
    eyeEditClickView.setOnClickListener(null);
    eyeEditClickView = null;
    kindEditClickView.setOnClickListener(null);
    kindEditClickView = null;
    bloodEditClickView.setOnClickListener(null);
    bloodEditClickView = null;
    featherEditClickView.setOnClickListener(null);
    featherEditClickView = null;
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    // The removals follow the order of the ClickView fields declared at the top.
    img4ClickView.setOnClickListener(null);
    img4ClickView = null;
    gnameEditClickView.setOnClickListener(null);
    gnameEditClickView = null;
    bloodCleanClickView.setOnClickListener(null);
    bloodCleanClickView = null;
    eyeCleanClickView.setOnClickListener(null);
    eyeCleanClickView = null;
    featherCleanClickView.setOnClickListener(null);
    featherCleanClickView = null;
    gnameCleanClickView.setOnClickListener(null);
    gnameCleanClickView = null;
    fatherCleanClickView.setOnClickListener(null);
    fatherCleanClickView = null;
    motherCleanClickView.setOnClickListener(null);
    motherCleanClickView = null;
    img1DelClickView.setOnClickListener(null);
    img1DelClickView = null;
    img2DelClickView.setOnClickListener(null);
    img2DelClickView = null;
    img3DelClickView.setOnClickListener(null);
    img3DelClickView = null;
    img4DelClickView.setOnClickListener(null);
    img4DelClickView = null;
    fatherEditClickView.setOnClickListener(null);
    fatherEditClickView = null;
    motherEditClickView.setOnClickListener(null);
    motherEditClickView = null;
    // sourceEditClickView is the last of the twenty-four; a new clickable view needs its removal
    // added here too.
    sourceEditClickView.setOnClickListener(null);
    sourceEditClickView = null;
  }
}
