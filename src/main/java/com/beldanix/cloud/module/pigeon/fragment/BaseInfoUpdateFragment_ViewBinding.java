/*
 * Binds the views of a BaseInfoUpdateFragment layout into that fragment's fields and sends clicks
 * on twenty-two of them to the fragment's single onClick method. The constructor looks up each
 * view by id under source and casts it to the field's type. For a clickable view, it also keeps
 * the View in a private field and installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind undoes this once: it clears all thirty target fields, detaches every
 * listener and drops the held views. After that, the object can't be bound or unbound again.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class BaseInfoUpdateFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set by the constructor and nulled by unbind, and a null value
   * is how unbind detects that the bindings were already cleared.
   */
  private BaseInfoUpdateFragment target;

  /**
   * Each of the twenty-two ...ClickView fields holds the exact View that received a listener, so
   * unbind can remove that listener. The listener captures target, so without this the view would
   * keep the fragment reachable.
   */
  private View gnameEditClickView;
  private View featherEditClickView;
  private View kindEditClickView;
  private View eyeEditClickView;
  private View fatherEditClickView;
  private View bloodEditClickView;
  private View motherEditClickView;
  private View sourceEditClickView;
  private View img1ClickView;
  private View img2ClickView;
  private View img3ClickView;
  private View img4ClickView;
  private View img1DelClickView;
  private View img2DelClickView;
  private View img3DelClickView;
  private View img4DelClickView;
  private View gnameCleanClickView;
  private View featherCleanClickView;
  private View eyeCleanClickView;
  private View bloodCleanClickView;
  private View fatherCleanClickView;
  private View motherCleanClickView;

  public BaseInfoUpdateFragment_ViewBinding(BaseInfoUpdateFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so the same instance is both cast into the target field
    // and given the listener.
    View view;
    // Views with no click handler are found and cast in one step. The quoted string only names the
    // field in the IllegalStateException that ButterKnife raises when the id is absent from source
    // or the view has the wrong type.
    target.ringEdit = Utils.findRequiredViewAsType(source, R.id.ringEdit, "field 'ringEdit'", TextInputEditText.class);
    target.ring2Edit = Utils.findRequiredViewAsType(source, R.id.ring2Edit, "field 'ring2Edit'", TextInputEditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    // Clickable views are looked up first as a plain View and cast afterwards, because the uncast
    // reference must be stored in gnameEditClickView for unbind.
    view = Utils.findRequiredView(source, R.id.gnameEdit, "field 'gnameEdit' and method 'onClick'");
    target.gnameEdit = Utils.castView(view, R.id.gnameEdit, "field 'gnameEdit'", TextInputEditText.class);
    gnameEditClickView = view;
    // All clickable views share target.onClick, so the fragment must tell them apart by v.getId().
    // The debouncing listener ignores a second tap that arrives before ButterKnife re-enables
    // clicks, so a quick double tap yields one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same find, cast, store and listen sequence as gnameEdit. Only the id, field and holder
    // change, and the same holds for each clickable block below.
    view = Utils.findRequiredView(source, R.id.featherEdit, "field 'featherEdit' and method 'onClick'");
    target.featherEdit = Utils.castView(view, R.id.featherEdit, "field 'featherEdit'", TextInputEditText.class);
    featherEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kindEdit, "field 'kindEdit' and method 'onClick'");
    target.kindEdit = Utils.castView(view, R.id.kindEdit, "field 'kindEdit'", TextInputEditText.class);
    kindEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eyeEdit, "field 'eyeEdit' and method 'onClick'");
    target.eyeEdit = Utils.castView(view, R.id.eyeEdit, "field 'eyeEdit'", TextInputEditText.class);
    eyeEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fatherEdit, "field 'fatherEdit' and method 'onClick'");
    target.fatherEdit = Utils.castView(view, R.id.fatherEdit, "field 'fatherEdit'", TextInputEditText.class);
    fatherEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodEdit, "field 'bloodEdit' and method 'onClick'");
    target.bloodEdit = Utils.castView(view, R.id.bloodEdit, "field 'bloodEdit'", TextInputEditText.class);
    bloodEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.motherEdit, "field 'motherEdit' and method 'onClick'");
    target.motherEdit = Utils.castView(view, R.id.motherEdit, "field 'motherEdit'", TextInputEditText.class);
    motherEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sourceEdit, "field 'sourceEdit' and method 'onClick'");
    target.sourceEdit = Utils.castView(view, R.id.sourceEdit, "field 'sourceEdit'", TextInputEditText.class);
    sourceEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // remarkEdit and the gender views are bound for reading only and get no listener, so they have
    // no holder field and unbind only nulls them.
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remarkEdit, "field 'remarkEdit'", TextInputEditText.class);
    target.genderRg = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderRg'", RadioGroup.class);
    target.genderMale = Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'genderMale'", RadioButton.class);
    target.genderFemal = Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'genderFemal'", RadioButton.class);
    // The field genderNone is bound to the id gender_noe, so a layout change must keep that id or
    // this lookup throws.
    target.genderNone = Utils.findRequiredViewAsType(source, R.id.gender_noe, "field 'genderNone'", RadioButton.class);
    // The four image slots route their clicks to onClick like the text fields, each keeping its
    // own holder field (img1ClickView through img4ClickView).
    view = Utils.findRequiredView(source, R.id.img1, "field 'imageView1' and method 'onClick'");
    target.imageView1 = Utils.castView(view, R.id.img1, "field 'imageView1'", ImageView.class);
    img1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'imageView2' and method 'onClick'");
    target.imageView2 = Utils.castView(view, R.id.img2, "field 'imageView2'", ImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'imageView3' and method 'onClick'");
    target.imageView3 = Utils.castView(view, R.id.img3, "field 'imageView3'", ImageView.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "field 'imageView4' and method 'onClick'");
    target.imageView4 = Utils.castView(view, R.id.img4, "field 'imageView4'", ImageView.class);
    img4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four _del image views are separate clickable views from the image slots, each with its
    // own listener and its own holder field.
    view = Utils.findRequiredView(source, R.id.img1_del, "field 'img1_del' and method 'onClick'");
    target.img1_del = Utils.castView(view, R.id.img1_del, "field 'img1_del'", ImageView.class);
    img1DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2_del, "field 'img2_del' and method 'onClick'");
    target.img2_del = Utils.castView(view, R.id.img2_del, "field 'img2_del'", ImageView.class);
    img2DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3_del, "field 'img3_del' and method 'onClick'");
    target.img3_del = Utils.castView(view, R.id.img3_del, "field 'img3_del'", ImageView.class);
    img3DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4_del, "field 'img4_del' and method 'onClick'");
    target.img4_del = Utils.castView(view, R.id.img4_del, "field 'img4_del'", ImageView.class);
    img4DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six _clean image views follow the same pattern. There are clean views for gname,
    // feather, eye, blood, father and mother, but none for kind or source.
    view = Utils.findRequiredView(source, R.id.gname_clean, "field 'gname_clean' and method 'onClick'");
    target.gname_clean = Utils.castView(view, R.id.gname_clean, "field 'gname_clean'", ImageView.class);
    gnameCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feather_clean, "field 'feather_clean' and method 'onClick'");
    target.feather_clean = Utils.castView(view, R.id.feather_clean, "field 'feather_clean'", ImageView.class);
    featherCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_clean, "field 'eye_clean' and method 'onClick'");
    target.eye_clean = Utils.castView(view, R.id.eye_clean, "field 'eye_clean'", ImageView.class);
    eyeCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_clean, "field 'blood_clean' and method 'onClick'");
    target.blood_clean = Utils.castView(view, R.id.blood_clean, "field 'blood_clean'", ImageView.class);
    bloodCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.father_clean, "field 'father_clean' and method 'onClick'");
    target.father_clean = Utils.castView(view, R.id.father_clean, "field 'father_clean'", ImageView.class);
    fatherCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mother_clean, "field 'mother_clean' and method 'onClick'");
    target.mother_clean = Utils.castView(view, R.id.mother_clean, "field 'mother_clean'", ImageView.class);
    motherCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases every reference this binding created, and may be called at most once.
   */
  @Override
  public void unbind() {
    // Copies target into a local variable before clearing the field, so the fragment's fields can
    // still be nulled after this.target is set to null.
    BaseInfoUpdateFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment object
    // itself may live on, for example across a view recreation.
    target.ringEdit = null;
    target.ring2Edit = null;
    target.nameEdit = null;
    target.gnameEdit = null;
    target.featherEdit = null;
    target.kindEdit = null;
    target.eyeEdit = null;
    target.fatherEdit = null;
    target.bloodEdit = null;
    target.motherEdit = null;
    target.sourceEdit = null;
    target.remarkEdit = null;
    target.genderRg = null;
    target.genderMale = null;
    target.genderFemal = null;
    target.genderNone = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.img1_del = null;
    target.img2_del = null;
    target.img3_del = null;
    target.img4_del = null;
    target.gname_clean = null;
    target.feather_clean = null;
    target.eye_clean = null;
    target.blood_clean = null;
    target.father_clean = null;
    target.mother_clean = null;

    // setOnClickListener(null) must run before the holder is nulled, because the reverse order
    // would throw a NullPointerException. Removing the listener drops its captured reference to
    // the fragment.
    gnameEditClickView.setOnClickListener(null);
    gnameEditClickView = null;
    featherEditClickView.setOnClickListener(null);
    featherEditClickView = null;
    kindEditClickView.setOnClickListener(null);
    kindEditClickView = null;
    eyeEditClickView.setOnClickListener(null);
    eyeEditClickView = null;
    fatherEditClickView.setOnClickListener(null);
    fatherEditClickView = null;
    bloodEditClickView.setOnClickListener(null);
    bloodEditClickView = null;
    motherEditClickView.setOnClickListener(null);
    motherEditClickView = null;
    sourceEditClickView.setOnClickListener(null);
    sourceEditClickView = null;
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    img4ClickView.setOnClickListener(null);
    img4ClickView = null;
    img1DelClickView.setOnClickListener(null);
    img1DelClickView = null;
    img2DelClickView.setOnClickListener(null);
    img2DelClickView = null;
    img3DelClickView.setOnClickListener(null);
    img3DelClickView = null;
    img4DelClickView.setOnClickListener(null);
    img4DelClickView = null;
    gnameCleanClickView.setOnClickListener(null);
    gnameCleanClickView = null;
    featherCleanClickView.setOnClickListener(null);
    featherCleanClickView = null;
    eyeCleanClickView.setOnClickListener(null);
    eyeCleanClickView = null;
    bloodCleanClickView.setOnClickListener(null);
    bloodCleanClickView = null;
    fatherCleanClickView.setOnClickListener(null);
    fatherCleanClickView = null;
    motherCleanClickView.setOnClickListener(null);
    motherCleanClickView = null;
  }
}
