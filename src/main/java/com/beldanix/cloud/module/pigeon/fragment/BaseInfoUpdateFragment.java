/*
 * Holds the basic-information form for editing one pigeon record: four photo slots, ring and name
 * fields, gender, picker-backed fields (band, eye, feather, blood, father, mother) and
 * dialog-backed fields (source, kind). setData fills the views and the parallel value fields from
 * an existing record, and setOptionData builds the source and kind dialogs. Picker fields open the
 * options-select screen with a key, and the answer returns as an OptionSelectEvent on the main
 * thread. Photo picks come back through onActivityResult, are uploaded by the presenter and land
 * in uploadImageSuccess by request code. seSubmit copies the views and value fields into a
 * PigeonDataBean, using -1 in the int fields for "nothing chosen".
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.glide.GlideHelper;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeon.activity.PigeonUpdateActivity;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.presenter.PigeonCreatePresenter;
import com.beldanix.cloud.module.pigeon.view.PigeonCreateView;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.utils.MatisseUtil;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 基础信息
 */
public class BaseInfoUpdateFragment extends BaseFragment<PigeonCreatePresenter> implements PigeonCreateView {

    @BindView(R.id.img1)
    ImageView imageView1;
    @BindView(R.id.img2)
    ImageView imageView2;
    @BindView(R.id.img3)
    ImageView imageView3;
    @BindView(R.id.img4)
    ImageView imageView4;
    @BindView(R.id.img1_del)
    ImageView img1_del;
    @BindView(R.id.img2_del)
    ImageView img2_del;
    @BindView(R.id.img3_del)
    ImageView img3_del;
    @BindView(R.id.img4_del)
    ImageView img4_del;

    @BindView(R.id.ringEdit)
    TextInputEditText ringEdit;
    @BindView(R.id.remarkEdit)
    TextInputEditText remarkEdit;

    @BindView(R.id.ring2Edit)
    TextInputEditText ring2Edit;
    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;
    @BindView(R.id.gname_clean)
    ImageView gname_clean;
    @BindView(R.id.gender_male)
    RadioButton genderMale;
    @BindView(R.id.gender_female)
    RadioButton genderFemal;
    @BindView(R.id.gender_noe)
    RadioButton genderNone;
    @BindView(R.id.gnameEdit)
    TextInputEditText gnameEdit;
    @BindView(R.id.gender_rg)
    RadioGroup genderRg;
    @BindView(R.id.featherEdit)
    TextInputEditText featherEdit;
    @BindView(R.id.feather_clean)
    ImageView feather_clean;
    @BindView(R.id.eye_clean)
    ImageView eye_clean;
    @BindView(R.id.eyeEdit)
    TextInputEditText eyeEdit;
    @BindView(R.id.bloodEdit)
    TextInputEditText bloodEdit;
    @BindView(R.id.blood_clean)
    ImageView blood_clean;
    @BindView(R.id.fatherEdit)
    TextInputEditText fatherEdit;
    @BindView(R.id.father_clean)
    ImageView father_clean;
    @BindView(R.id.motherEdit)
    TextInputEditText motherEdit;
    @BindView(R.id.mother_clean)
    ImageView mother_clean;
    @BindView(R.id.sourceEdit)
    TextInputEditText sourceEdit;
    @BindView(R.id.kindEdit)
    TextInputEditText kindEdit;
    /**
     * Built by setOptionData, so they stay null until that call and clicks on source or kind
     * before it do nothing.
     */
    private BottomListDialog<OptionsResponse.SourceBean> sourceDialog;
    private BottomListDialog<OptionsResponse.KindBean> kindDialog;
    /**
     * Selected codes for source and kind, kept as strings; they remain null if neither setData, a
     * dialog nor an event has set them, and seSubmit passes that null on.
     */
    private String sourceValue;
    private String kindValue;
    /**
     * Chosen option codes for the picker fields; -1 means no option is linked, and the matching
     * clean button or a fresh fragment resets them to it.
     */
    private int eyeValue = -1;
    private int featherValue = -1;
    private int bloodValue = -1;
    private int bandValue = -1;
    private int motherValue = -1;
    private int fatherValue = -1;
    /**
     * Always one of the three labels written by the genderRg listener unless setData copies a
     * different stored value in; starts as the same label gender_noe sets.
     */
    private String gender = "未知";

    @Override
    protected void loadData() {
    }

    /**
     * Dismisses any dialog still showing so it does not outlive the fragment; each check covers
     * setOptionData never having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (kindDialog != null) {
            kindDialog.dismiss();
        }
        if (sourceDialog != null) {
            sourceDialog.dismiss();
        }
    }

    @Override
    protected PigeonCreatePresenter initPresenter() {
        return new PigeonCreatePresenter();
    }


    /**
     * Receives the choice made on the options-select screen opened by onClick2; optionsKey is the
     * same key passed in the BeanParam there, and a key not listed here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionsData(OptionSelectEvent event) {
        // The value arrives as a generic Number, so a JSON-decoded 3.0 becomes 3 through intValue;
        // source and kind keep it as the string "3", the others as int 3.
        LogUtils.d(" iReasonValue  ", event.data.label + event.data.value);
        switch (event.optionsKey) {
            case "source":
                sourceEdit.setText(event.data.label);
                sourceValue = String.valueOf(((Number) event.data.value).intValue());
                break;
            case "kind":
                kindEdit.setText(event.data.label);
                kindValue = String.valueOf(((Number) event.data.value).intValue());
                break;
            case "band":
                gnameEdit.setText(event.data.label);
                bandValue = ((Number) event.data.value).intValue();
                break;
            case "eye":
                eyeEdit.setText(event.data.label);
                eyeValue = ((Number) event.data.value).intValue();
                break;
            case "feather":
                featherEdit.setText(event.data.label);
                featherValue = ((Number) event.data.value).intValue();
                break;
            case "blood":
                bloodEdit.setText(event.data.label);
                bloodValue = ((Number) event.data.value).intValue();
                break;
            case "father":
                fatherEdit.setText(event.data.label);
                fatherValue = ((Number) event.data.value).intValue();
                break;
            case "mother":
                motherEdit.setText(event.data.label);
                motherValue = ((Number) event.data.value).intValue();
                break;

        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pigeon_baseinfo_update;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Wires the gender group, sets each clean button's first visibility from the current text,
     * then attaches a watcher so the button follows later text changes.
     */
    @Override
    protected void initView() {
        // Keeps the gender field in step with the checked button; setData's setChecked calls also
        // pass through here.
        genderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.gender_female:
                        gender = "雌性";
                        break;
                    case R.id.gender_male:
                        gender = "雄性";
                        break;
                    case R.id.gender_noe:
                        gender = "未知";
                        break;
                }
            }
        });
        // Clean buttons start hidden when their field is empty; without this they would keep their
        // layout visibility until the first edit.
        gname_clean.setVisibility(TextUtils.isEmpty(gnameEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        feather_clean.setVisibility(TextUtils.isEmpty(featherEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        eye_clean.setVisibility(TextUtils.isEmpty(eyeEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        blood_clean.setVisibility(TextUtils.isEmpty(bloodEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        father_clean.setVisibility(TextUtils.isEmpty(fatherEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        mother_clean.setVisibility(TextUtils.isEmpty(motherEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        // The six watchers below share one rule: an empty field hides its clean button and any
        // text shows it, whether the text came from typing, an option event, setData or a clean
        // click.
        gnameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    gname_clean.setVisibility(View.GONE);
                } else {
                    gname_clean.setVisibility(View.VISIBLE);
                }
            }

        });
        featherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    feather_clean.setVisibility(View.GONE);
                } else {
                    feather_clean.setVisibility(View.VISIBLE);
                }
            }

        });
        eyeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    eye_clean.setVisibility(View.GONE);
                } else {
                    eye_clean.setVisibility(View.VISIBLE);
                }
            }

        });
        bloodEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    blood_clean.setVisibility(View.GONE);
                } else {
                    blood_clean.setVisibility(View.VISIBLE);
                }
            }

        });
        fatherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    father_clean.setVisibility(View.GONE);
                } else {
                    father_clean.setVisibility(View.VISIBLE);
                }
            }

        });
        motherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mother_clean.setVisibility(View.GONE);
                } else {
                    mother_clean.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    public void getOptionsList(OptionsResponse optionsResponse) {
    }

    /**
     * Must run before the source and kind fields respond to clicks; each call replaces both
     * dialogs with new ones built from the given lists and bound to the given activity.
     */
    public void setOptionData(PigeonUpdateActivity activity, OptionsResponse optionsList) {
        kindDialog = new BottomListDialog<OptionsResponse.KindBean>(activity, optionsList.kind, "请选择品类", new BottomListDialog.OnClickListener<OptionsResponse.KindBean>() {
            @Override
            public void onContentClick(Integer index, OptionsResponse.KindBean data) {
                kindEdit.setText(data.label);
                // The chosen bean's value is stored by a direct cast to String, so the list
                // entries are expected to carry string values for this line to succeed.
                kindValue= (String) data.value;
            }
        }) {

            // Each row shows only the label; the value stays hidden until a row is clicked.
            @Override
            public void setContentData(BaseViewHolder helper, OptionsResponse.KindBean item) {
                helper.setText(R.id.btn_content, item.label);
            }
        };
        sourceDialog = new BottomListDialog<OptionsResponse.SourceBean>(activity, optionsList.source, "请选择来源", new BottomListDialog.OnClickListener<OptionsResponse.SourceBean>() {

            @Override
            public void onContentClick(Integer index, OptionsResponse.SourceBean data) {
                sourceEdit.setText(data.label);
                sourceValue= (String) data.value;
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder helper, OptionsResponse.SourceBean item) {
                helper.setText(R.id.btn_content, item.label);
            }
        };
    }

    /**
     * ButterKnife routes every listed id to this method; a view whose id is not in this list never
     * reaches the click handling, so a new case in onClick2 needs its id added here too.
     */
    @Override
    @OnClick({R.id.bloodEdit, R.id.img2, R.id.img1_del, R.id.gnameEdit, R.id.eye_clean, R.id.blood_clean, R.id.img4_del, R.id.featherEdit, R.id.img3, R.id.img4, R.id.sourceEdit, R.id.kindEdit, R.id.gname_clean, R.id.fatherEdit, R.id.father_clean, R.id.motherEdit, R.id.mother_clean, R.id.feather_clean, R.id.eyeEdit, R.id.img1, R.id.img2_del, R.id.img3_del})
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Picker fields open the options-select screen and wait for receiveOptionsData; clean buttons
     * clear the text and reset the code to -1; image views start a photo pick whose request code
     * names the slot.
     */
    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.gnameEdit:
                // The string "band" must match a case in receiveOptionsData, or the returned
                // choice is dropped.
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "band"));
                break;
            case R.id.gname_clean:
                // Clearing the text also hides this clean button through the watcher from
                // initView, and the -1 makes seSubmit send no linked band.
                gnameEdit.setText("");
                bandValue = -1;
                break;
            case R.id.featherEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "feather"));
                break;
            case R.id.feather_clean:
                featherEdit.setText("");
                featherValue = -1;
                break;
            case R.id.eyeEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "eye"));
                break;
            case R.id.eye_clean:
                eyeEdit.setText("");
                eyeValue = -1;
                break;
            case R.id.bloodEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "blood"));
                break;
            case R.id.blood_clean:
                bloodEdit.setText("");
                bloodValue = -1;
                break;
            case R.id.fatherEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "father"));
                break;
            case R.id.father_clean:
                fatherEdit.setText("");
                fatherValue = -1;
                break;
            case R.id.motherEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "mother"));
                break;
            case R.id.mother_clean:
                motherEdit.setText("");
                motherValue = -1;
                break;
            // Guarded because the dialog exists only after setOptionData.
            case R.id.sourceEdit:
                if (sourceDialog != null) {
                    sourceDialog.show();
                }
                break;
            case R.id.kindEdit:
                if (kindDialog != null) {
                    kindDialog.show();
                }
                break;
            // Request codes 10003 to 10006 map to slots one to four; onActivityResult passes the
            // code to the upload as its id and uploadImageSuccess switches on the same numbers, so
            // all three places must agree.
            case R.id.img1:
                MatisseUtil.openMatisse(getActivity(), 10003);
                break;
            case R.id.img1_del:
                // The slot becomes an empty string, not null, so seSubmit sends "" for a removed
                // photo.
                img1 = "";
                imageView1.setImageResource(R.mipmap.common_add);
                img1_del.setVisibility(View.GONE);
                break;
            case R.id.img2:
                MatisseUtil.openMatisse(getActivity(), 10004);

                break;
            case R.id.img2_del:
                img2 = "";
                imageView2.setImageResource(R.mipmap.common_add);
                img2_del.setVisibility(View.GONE);
                break;
            case R.id.img3:
                MatisseUtil.openMatisse(getActivity(), 10005);

                break;
            case R.id.img3_del:
                img3 = "";
                imageView3.setImageResource(R.mipmap.common_add);
                img3_del.setVisibility(View.GONE);

                break;
            case R.id.img4:
                MatisseUtil.openMatisse(getActivity(), 10006);
                break;
            case R.id.img4_del:
                img4 = "";
                imageView4.setImageResource(R.mipmap.common_add);
                img4_del.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }


    /**
     * Writes every form value into the nested pigeon object of the given bean, overwriting what it
     * held; the caller supplies the bean and sends it.
     */
    public void seSubmit(PigeonDataBean pigeonCreateBean) {
        // Int codes go out as they are, so an unchosen field sends -1.
        pigeonCreateBean.pigeon.band =bandValue;
        pigeonCreateBean.pigeon.eyes = eyeValue;
        pigeonCreateBean.pigeon.eyesName = eyeEdit.getText().toString();
        pigeonCreateBean.pigeon.comment = remarkEdit.getText().toString();

        pigeonCreateBean.pigeon.kind = kindValue;

        pigeonCreateBean.pigeon.blood = bloodValue;
        pigeonCreateBean.pigeon.bloodName = bloodEdit.getText().toString();

        // A linked parent sends its code as text and a typed one sends the typed text: fatherValue
        // 57 gives father "57", while -1 with text "abc" gives father "abc"; fatherGid always gets
        // the shown text.
        pigeonCreateBean.pigeon.father = fatherValue == -1 ? fatherEdit.getText().toString() : String.valueOf(fatherValue);
        pigeonCreateBean.pigeon.fatherGid = fatherEdit.getText().toString();

        pigeonCreateBean.pigeon.mother = motherValue == -1 ? motherEdit.getText().toString() : String.valueOf(motherValue);
        pigeonCreateBean.pigeon.motherGid = motherEdit.getText().toString();

        // Copied from the stored strings rather than the shown labels, which can differ after a
        // dialog or event choice.
        pigeonCreateBean.pigeon.origin = sourceValue;
        pigeonCreateBean.pigeon.deputy = ring2Edit.getText().toString();
        pigeonCreateBean.pigeon.name = nameEdit.getText().toString();

        pigeonCreateBean.pigeon.gender = gender;

        pigeonCreateBean.pigeon.feather = featherValue;
        pigeonCreateBean.pigeon.featherName = featherEdit.getText().toString();

        // Null for a slot that setData gave no photo and the user never filled, "" after a delete,
        // otherwise the uploaded uri.
        pigeonCreateBean.pigeon.photo1 = img1;
        pigeonCreateBean.pigeon.photo2 = img2;
        pigeonCreateBean.pigeon.photo3 = img3;
        pigeonCreateBean.pigeon.photo4 = img4;
    }

    /**
     * Per-slot photo uris, filled from setData or uploadImageSuccess and cleared by the delete
     * buttons.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;


    /**
     * Any result other than RESULT_OK is dropped; otherwise a camera path takes priority and only
     * when it is null is the album result read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        // 拍照路径或相册路径
        String path = MatisseUtil.getCameraImagePath(resultCode);
        if (path != null) {
            LogUtils.d("onActivityResult", "Camera path: " + path);
            presenter.uploadImage(path, requestCode);
            return;
        }

        // 相册返回
        List<String> paths = Matisse.obtainPathResult(data);
        // Only the first picked album path is uploaded, and the request code travels with it so
        // the result finds its slot.
        if (paths != null && !paths.isEmpty()) {
            String albumPath = paths.get(0);
            LogUtils.d("onActivityResult", "Album path: " + albumPath);
            presenter.uploadImage(albumPath, requestCode);
        }
    }

    /**
     * Called with the request code as id; a null uri leaves the slot unchanged, and an id outside
     * 10003 to 10006 is ignored.
     */
    @Override
    public void uploadImageSuccess(UploadResponse uploadResponse, int id) {
        if (uploadResponse.uri == null) return;
        switch (id) {
            case 10003:
                img1 = uploadResponse.uri;
                GlideHelper.with(getContext()).load(uploadResponse.uri).into(imageView1);
                img1_del.setVisibility(View.VISIBLE);
                break;
            case 10004:
                img2 = uploadResponse.uri;
                GlideHelper.with(getContext()).load(uploadResponse.uri).into(imageView2);
                img2_del.setVisibility(View.VISIBLE);
                break;
            case 10005:
                img3 = uploadResponse.uri;
                GlideHelper.with(getContext()).load(uploadResponse.uri).into(imageView3);
                img3_del.setVisibility(View.VISIBLE);
                break;
            case 10006:
                img4 = uploadResponse.uri;
                GlideHelper.with(getContext()).load(uploadResponse.uri).into(imageView4);
                img4_del.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * No success handling happens here.
     */
    @Override
    public void createPigeonSuccess(String pigeonId) {

    }

    @Override
    public void createPigeonFailed(String msg) {

    }

    /**
     * Turns a stored parent reference into a code; the cast truncates toward zero, so "-2.9" gives
     * -2, and an empty string returns -1 before any parsing.
     */
    private static int parseParent(String value) {
        if (TextUtils.isEmpty(value)) return -1;
        try {
            // Double.parseDouble accepts forms such as "1e2", which becomes 100 here.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Loads an existing record into the form; it touches the bound views directly, so it only
     * works once the fragment's view exists.
     */
    public void setData(PigeonDataBean.PigeonBean pigeon) {
        // Photos are loaded only when present, so an empty slot keeps its placeholder and hidden
        // delete button.
        if (!TextUtils.isEmpty(pigeon.photo1)) {
            GlideHelper.with(getContext()).load(pigeon.photo1).into(imageView1);
            img1_del.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pigeon.photo2)) {
            GlideHelper.with(getContext()).load(pigeon.photo2).into(imageView2);
            img2_del.setVisibility(View.VISIBLE);

        }
        if (!TextUtils.isEmpty(pigeon.photo3)) {
            GlideHelper.with(getContext()).load(pigeon.photo3).into(imageView3);
            img3_del.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pigeon.photo4)) {
            GlideHelper.with(getContext()).load(pigeon.photo4).into(imageView4);
            img4_del.setVisibility(View.VISIBLE);
        }
        // Codes are copied straight from the record, so a record without a linked option should
        // carry -1 for seSubmit to keep it unlinked.
        bandValue = pigeon.band;
        eyeValue = pigeon.eyes;
        bloodValue = pigeon.blood;
        // Parsed through Double so that a stored value like "12.0" still becomes 12. An empty or
        // null string means no linked parent and maps to -1. Any other non-numeric text is typed
        // parent text and also maps to -1.
        motherValue = parseParent(pigeon.mother);
        fatherValue = parseParent(pigeon.father);
        // Taken raw from the record; the radio switch below may then overwrite it through the
        // genderRg listener.
        gender = pigeon.gender;
        featherValue = pigeon.feather;

        eyeEdit.setText(pigeon.eyesName);
        remarkEdit.setText(pigeon.comment);
        bloodEdit.setText(pigeon.bloodName);
        // Parent fields show the gid text, which seSubmit sends back as fatherGid and motherGid.
        fatherEdit.setText(pigeon.fatherGid);
        motherEdit.setText(pigeon.motherGid);
        ringEdit.setText(pigeon.gid);
        gnameEdit.setText(pigeon.bandName);
        sourceEdit.setText(pigeon.origin);
        // The stored origin serves as both the displayed text and the submitted value until a new
        // choice replaces them.
        sourceValue = pigeon.origin;
        kindEdit.setText(pigeon.kind);
        kindValue = pigeon.kind;
        ring2Edit.setText(pigeon.deputy);
        nameEdit.setText(pigeon.name);
        featherEdit.setText(pigeon.featherName);
        // pigeon.gender must not be null, since switching on a null String throws
        // NullPointerException; any value other than the two labels checks genderNone, and if that
        // button was not already checked the listener sets gender to the unknown label.
        switch (pigeon.gender) {
            case "雄性":
                genderMale.setChecked(true);
                break;
            case "雌性":
                genderFemal.setChecked(true);
                break;
            default:
                genderNone.setChecked(true);
                break;
        }

        // Copied even when empty so the submitted slots match the loaded record until the user
        // changes them.
        img1 = pigeon.photo1;
        img2 = pigeon.photo2;
        img3 = pigeon.photo3;
        img4 = pigeon.photo4;
    }
}
