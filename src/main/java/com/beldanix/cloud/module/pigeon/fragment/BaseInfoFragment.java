/*
 * Collects the basic details of a pigeon being created: ring number, name, gender, category,
 * source, eye, feather, bloodline, parents and up to four photos. seSubmit copies them into a
 * PigeonDataBean. setOptionData turns one options response into four bottom-sheet dialogs. The
 * other pickable fields open a shared selection screen and get the answer back as an
 * OptionSelectEvent on the main thread. Each picked option keeps its label in a text field and its
 * id in a matching field, where -1 (or null for the two string ids) means nothing chosen. Photos
 * go through the Matisse picker, the presenter uploads them, and the returned URI is stored in the
 * slot that matches the request code.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.glide.GlideHelper;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeon.activity.PigeonCreateActivity;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.presenter.PigeonCreatePresenter;
import com.beldanix.cloud.module.pigeon.view.PigeonCreateView;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.utils.MatisseUtil;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.OnPickYearClickListener;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the PigeonCreateView of its own presenter, but only the upload callback does any work;
 * the options and create callbacks are left empty.
 */
public class BaseInfoFragment extends BaseFragment<PigeonCreatePresenter> implements PigeonCreateView {
    @BindView(R.id.countryCode)
    TextView countryCode;
    @BindView(R.id.cityCode)
    TextView cityCode;
    @BindView(R.id.yearCode)
    TextView yearCode;
    @BindView(R.id.yearCode_)
    TextView yearCode_;
    @BindView(R.id.customeLayout)
    RelativeLayout customeLayout;
    @BindView(R.id.standerLayout)
    RelativeLayout standerLayout;
    @BindView(R.id.ringGoup)
    RadioGroup ringGroup;
    @BindView(R.id.gender_rg)
    RadioGroup genderRg;
    @BindView(R.id.standerRingEdit)
    TextInputEditText standerRingEdit;
    @BindView(R.id.customeRingEdit)
    TextInputEditText customeRingEdit;
    @BindView(R.id.eyeEdit)
    TextInputEditText eyeEdit;
    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;
    @BindView(R.id.ringLayout)
    RelativeLayout ringLayout;

    @BindView(R.id.remarkEdit)
    TextInputEditText remarkEdit;
    @BindView(R.id.kindEdit)
    TextInputEditText kindEdit;
    @BindView(R.id.ring2Edit)
    TextInputEditText ring2Edit;
    @BindView(R.id.bloodEdit)
    TextInputEditText bloodEdit;
    @BindView(R.id.featherEdit)
    TextInputEditText featherEdit;

    @BindView(R.id.img1)
    ImageView imageView1;
    @BindView(R.id.img2)
    ImageView imageView2;
    @BindView(R.id.img3)
    ImageView imageView3;
    @BindView(R.id.img4)
    ImageView imageView4;

    /**
     * Dismisses every dialog that setOptionData built so none outlives the fragment; each is
     * null-checked because setOptionData may never have been called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countryDialog != null) {
            countryDialog.dismiss();
        }
        if (areaDialog != null) {
            areaDialog.dismiss();
        }

        if (kindDialog != null) {
            kindDialog.dismiss();
        }
        if (sourceDialog != null) {
            sourceDialog.dismiss();
        }
    }

    /**
     * All four are null until setOptionData runs; onClick2 checks for null, so taps on the
     * country, city, kind or source fields do nothing before the options arrive.
     */
    private BottomListDialog<OptionsResponse.CountryBean> countryDialog;
    private BottomListDialog<OptionsResponse.AreaBean> areaDialog;
    private BottomListDialog<OptionsResponse.KindBean> kindDialog;
    private BottomListDialog<OptionsResponse.SourceBean> sourceDialog;
    /**
     * Ids for the chosen kind and source, kept apart from the labels shown in kindEdit and
     * sourceEdit; they stay null until a choice is made, and seSubmit copies them unchanged into
     * kind and origin.
     */
    private String kindValue;
    private String sourceValue;

    /**
     * Replaces all four dialogs from one response, so a second call drops the earlier lists; every
     * row shows only its bean's label, and picking a row writes that label into the field and, for
     * kind and source, also keeps the bean value.
     */
    public void setOptionData(PigeonCreateActivity activity, OptionsResponse data) {
        //选择地址
        countryDialog = new BottomListDialog<OptionsResponse.CountryBean>(activity, data.country, "请选择", (position, bean) -> {
            countryCode.setText(bean.label);
            if ("CHN".equals(bean.label)) {
                cityCode.setVisibility(View.VISIBLE);
                yearCode_.setVisibility(View.VISIBLE);
            } else {
                cityCode.setVisibility(View.GONE);
                yearCode_.setVisibility(View.GONE);
            }
        }) {

            @Override
            public void setContentData(BaseViewHolder viewHolder, OptionsResponse.CountryBean bean) {
                viewHolder.setText(R.id.btn_content, bean.label);
            }
        };
        // Only the label is kept for the area; seSubmit reads it back later from cityCode's text.
        areaDialog = new BottomListDialog<OptionsResponse.AreaBean>(activity, data.area, "请选择", (position, bean) -> {
            cityCode.setText(bean.label);
        }) {

            @Override
            public void setContentData(BaseViewHolder viewHolder, OptionsResponse.AreaBean bean) {
                viewHolder.setText(R.id.btn_content, bean.label);
            }
        };
        //品种选择
        kindDialog = new BottomListDialog<OptionsResponse.KindBean>(activity, data.kind, "请选择品类", new BottomListDialog.OnClickListener<OptionsResponse.KindBean>() {
            @Override
            public void onContentClick(Integer position, OptionsResponse.KindBean bean) {
                // The bean value is cast to String as it stands, so a value of any other type
                // throws ClassCastException here.
                kindEdit.setText(bean.label);
                kindValue = (String) bean.value;
            }

        }) {

            @Override
            public void setContentData(BaseViewHolder viewHolder, OptionsResponse.KindBean bean) {
                viewHolder.setText(R.id.btn_content, bean.label);
            }
        };
        sourceDialog = new BottomListDialog<OptionsResponse.SourceBean>(activity, data.source, "请选择来源", new BottomListDialog.OnClickListener<OptionsResponse.SourceBean>() {
            @Override
            public void onContentClick(Integer position, OptionsResponse.SourceBean bean) {
                sourceEdit.setText(bean.label);
                sourceValue = (String) bean.value;
            }

        }) {

            @Override
            public void setContentData(BaseViewHolder viewHolder, OptionsResponse.SourceBean bean) {
                viewHolder.setText(R.id.btn_content, bean.label);
            }
        };
    }

    @Override
    protected PigeonCreatePresenter initPresenter() {
        // Each fragment gets a presenter of its own; image uploads started in onActivityResult
        // report back through uploadImageSuccess.
        return new PigeonCreatePresenter();
    }

    @Override
    public void getOptionsList(OptionsResponse data) {

    }

    /**
     * Runs on the main thread because it writes into views; optionsKey is the same key string that
     * onClick2 passes with "OPTIONS_DATA", so each case pairs with one field that opens the
     * selection screen, and unknown keys fall through without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionsData(OptionSelectEvent event) {
        LogUtils.d(" iReasonValue  ", event.data.label + event.data.value);
        switch (event.optionsKey) {
            case "band"://环号
                gnameEdit.setText(event.data.label);
                // The value must be a Number or the cast throws ClassCastException; intValue drops
                // any fraction, so 3.0 is stored as 3.
                bandValue = ((Number) event.data.value).intValue();
                break;
            case "eye":// 瞳沙
                eyeEdit.setText(event.data.label);
                eyeValue = ((Number) event.data.value).intValue();
                break;
            case "feather"://羽色
                featherEdit.setText(event.data.label);
                featherValue = ((Number) event.data.value).intValue();
                break;
            case "blood"://血统
                bloodEdit.setText(event.data.label);
                bloodValue = ((Number) event.data.value).intValue();
                break;
            case "father"://父系
                fatherEdit.setText(event.data.label);
                fatherValue = ((Number) event.data.value).intValue();
                break;
            case "mother"://母系
                motherEdit.setText(event.data.label);
                motherValue = ((Number) event.data.value).intValue();
                break;
            case "kind":// 种类
                kindEdit.setText(event.data.label);
                // Kind and source keep the integer as text, so a value of 7 becomes "7", the same
                // String form that the kind and source dialogs store.
                kindValue = String.valueOf(((Number) event.data.value).intValue());
                break;
            case "source"://来源
                sourceEdit.setText(event.data.label);
                sourceValue = String.valueOf(((Number) event.data.value).intValue());
                break;
            default:
                break;
        }


    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pigeon_baseinfo;
    }

    /**
     * receiveOptionsData only gets OptionSelectEvent posts while the fragment is registered on the
     * event bus, which this flag requests.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * True only while the no-ring radio button is checked; seSubmit then generates a ring id
     * instead of reading the ring fields.
     */
    private boolean isNoRingNum;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        // Tapping the year field opens a year picker that writes its result into yearCode, which
        // seSubmit later joins into the ring id.
        yearCode.setOnClickListener(new OnPickYearClickListener(getContext(), yearCode,true));
        //选择性别
        genderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Stores one of three fixed labels for male, female and unknown; the field starts
                // at the unknown label, so an untouched group still submits a gender.
                switch (i) {
                    case R.id.gender_male:
                        gender = "雄性";
                        break;
                    case R.id.gender_female:
                        gender = "雌性";
                        break;
                    case R.id.gender_noe:
                        gender = "未知";
                        break;
                    default:
                        break;
                }
            }
        });
        //选择使用标准环号还是自定义环号
        ringGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Standard and custom mode both show the ring area and differ only in which input
                // is visible; seSubmit and getPigeonGid tell them apart by customeLayout's
                // visibility, so that visibility carries the mode. No-ring hides the whole area,
                // and an unlisted id changes nothing.
                switch (i) {
                    case R.id.ring_standard:
                        ringLayout.setVisibility(View.VISIBLE);
                        standerLayout.setVisibility(View.VISIBLE);
                        customeLayout.setVisibility(View.GONE);
                        isNoRingNum = false;
                        break;
                    case R.id.ring_custome:
                        ringLayout.setVisibility(View.VISIBLE);
                        standerLayout.setVisibility(View.GONE);
                        customeLayout.setVisibility(View.VISIBLE);
                        isNoRingNum = false;
                        break;
                    case R.id.ring_no:
                        ringLayout.setVisibility(View.GONE);
                        isNoRingNum = true;
                        break;
                }
            }
        });


        // Sets each clear button's first visibility from whether its field already holds text; the
        // watchers below keep it in step after that.
        gname_clean.setVisibility(TextUtils.isEmpty(gnameEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        feather_clean.setVisibility(TextUtils.isEmpty(featherEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        eye_clean.setVisibility(TextUtils.isEmpty(eyeEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        blood_clean.setVisibility(TextUtils.isEmpty(bloodEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        father_clean.setVisibility(TextUtils.isEmpty(fatherEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        mother_clean.setVisibility(TextUtils.isEmpty(motherEdit.getText().toString()) ? View.GONE : View.VISIBLE);

        // All six watchers act only in afterTextChanged, hiding the clear button when the field
        // becomes empty and showing it otherwise; this also fires when receiveOptionsData fills a
        // field or a clear button empties it.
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

    /**
     * Tells callers that no-ring mode is on, in which case seSubmit ignores the ring inputs.
     */
    public boolean isNoRingNum() {
        return isNoRingNum;
    }

    /**
     * Returns an empty string instead of throwing when the name field is not bound.
     */
    public String getPigeonName() {
        if (nameEdit == null) {
            return "";
        }
        return nameEdit.getText().toString();
    }

    @BindView(R.id.gnameEdit)
    TextInputEditText gnameEdit;
    /**
     * Ids picked on the selection screen; -1 means nothing was picked, and each clear button sets
     * its id back to -1. seSubmit sends the ids as they stand, so an unpicked eye, feather, blood
     * or band goes out as -1.
     */
    private int eyeValue = -1;
    private int featherValue = -1;
    private int bloodValue = -1;
    private int bandValue = -1;
    private int motherValue = -1;
    private int fatherValue = -1;
    private String gender = "未知";

    @Override
    @OnClick(value = {R.id.cityCode, R.id.blood_clean, R.id.eye_clean,
            R.id.eyeEdit,
            R.id.featherEdit, R.id.feather_clean, R.id.gnameEdit,
            R.id.gname_clean,
            R.id.countryCode,
            R.id.sourceEdit,
            R.id.kindEdit,
            R.id.bloodEdit,
            2131297575,
            R.id.img1,
            R.id.img2,
            R.id.img3,
            R.id.img4,
            R.id.img1_del,
            R.id.img2_del,
            R.id.img3_del,
            R.id.img4_del,
            R.id.fatherEdit,
            R.id.motherEdit,
            R.id.mother_clean,
            R.id.father_clean})
    public void onClick(View view) {
        // The click goes to the base class onClick; the per-view handling is in onClick2.
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        // Field taps either open the shared selection screen with a key that receiveOptionsData
        // later switches on, or show one of the dialogs from setOptionData; clear buttons empty a
        // field and reset its id to -1.
        switch (view.getId()) {
            case R.id.gnameEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "band"));
                break;
            case R.id.gname_clean:
                gnameEdit.setText("");
                bandValue = -1;
                break;
            case R.id.eyeEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "eye"));
                break;
            case R.id.eye_clean:
                eyeEdit.setText("");
                eyeValue = -1;
                break;
            case R.id.featherEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "feather"));
                break;
            case R.id.feather_clean:
                featherEdit.setText("");
                featherValue = -1;
                break;

            case R.id.bloodEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "blood"));
                break;
            case R.id.blood_clean:
                bloodEdit.setText("");
                bloodValue = -1;
                break;
            case R.id.countryCode:
                // The isShowing check keeps a repeated tap from showing the country or city dialog
                // again; the kind and source cases below skip that check.
                if (countryDialog != null && !countryDialog.isShowing()) {
                    countryDialog.show();
                }
                break;
            case R.id.cityCode:
                if (areaDialog != null && !areaDialog.isShowing()) {
                    areaDialog.show();
                }
                break;
            // request codes 10003-10006 identify the four photo slots
            case R.id.img1:
                MatisseUtil.openMatisse(getActivity(), 10003);
                break;
            case R.id.img2:
                MatisseUtil.openMatisse(getActivity(), 10004);
                break;
            case R.id.img3:
                MatisseUtil.openMatisse(getActivity(), 10005);
                break;
            case R.id.img4:
                MatisseUtil.openMatisse(getActivity(), 10006);
                break;
            case R.id.kindEdit:
                if (kindDialog != null) {
                    kindDialog.show();
                }
                break;
            case R.id.sourceEdit:
                if (sourceDialog != null) {
                    sourceDialog.show();
                }
                break;
            case R.id.fatherEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "father"));
                break;
            case R.id.motherEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "mother"));
                break;
            case R.id.img1_del:
                // Emptying a photo slot sets its URI to null, so seSubmit sends null for that
                // photo, and puts the add icon back until a new image is uploaded.
                img1 = null;
                imageView1.setImageResource(R.mipmap.common_add);
                img1_del.setVisibility(View.GONE);
                break;
            case R.id.img2_del:
                img2 = null;
                imageView2.setImageResource(R.mipmap.common_add);
                img2_del.setVisibility(View.GONE);
                break;
            case R.id.img3_del:
                img3 = null;
                imageView3.setImageResource(R.mipmap.common_add);
                img3_del.setVisibility(View.GONE);
                break;
            case R.id.img4_del:
                img4 = null;
                imageView4.setImageResource(R.mipmap.common_add);
                img4_del.setVisibility(View.GONE);
                break;
            case R.id.mother_clean:
                motherEdit.setText("");
                motherValue = -1;
                break;
            case R.id.father_clean:
                fatherEdit.setText("");
                fatherValue = -1;
                break;
        }
    }

    /**
     * Reads the views directly, so it only works while the layout is bound; for eye, blood and
     * feather it sends both the picked id and the label text.
     */
    public void seSubmit(PigeonDataBean dataBean) {
        dataBean.pigeon.band = bandValue;//环号
        dataBean.pigeon.eyes = eyeValue;//瞳沙
        dataBean.pigeon.eyesName = eyeEdit.getText().toString();
        dataBean.pigeon.comment = remarkEdit.getText().toString();//remark
        dataBean.pigeon.kind = kindValue;//种类
        dataBean.pigeon.blood = bloodValue;//血统
        dataBean.pigeon.bloodName = bloodEdit.getText().toString();
        // With no father picked from the list (-1) the typed text is sent; otherwise the id is
        // sent as text. For example, fatherValue 57 gives "57", while fatherGid still gets the
        // field's label.
        dataBean.pigeon.father = fatherValue == -1 ? fatherEdit.getText().toString() : String.valueOf(fatherValue);//父系
        dataBean.pigeon.fatherGid = fatherEdit.getText().toString();//父系
        dataBean.pigeon.mother = motherValue == -1 ? motherEdit.getText().toString() : String.valueOf(motherValue);//母系
        dataBean.pigeon.motherGid = motherEdit.getText().toString();//母系
        dataBean.pigeon.origin = sourceValue;//来源
        if (isNoRingNum) {
            // Without a ring, the id is a fixed prefix followed by the current time in whole
            // seconds, so 12345678 ms gives the suffix 12345.
            dataBean.pigeon.gid = "无环鸽" + System.currentTimeMillis() / 1000;
        } else {
            //使用标准环号还是自定义环
            if (customeLayout.getVisibility() == View.VISIBLE) {
                // In custom mode the typed text is the whole id, with no country, year or city
                // parts.
                dataBean.pigeon.gid = customeRingEdit.getText().toString();
            } else {
                // With country "CHN", year "20", city "01" and ring "1234" the id is
                // "CHN20-01-1234"; any other country leaves out the city, so "XYZ" gives
                // "XYZ20-1234".
                if("CHN".equals(countryCode.getText())){
                    dataBean.pigeon.gid = countryCode.getText() +
                            yearCode.getText().toString() + "-" +
                            cityCode.getText() + "-" +
                            standerRingEdit.getText().toString();
                }else{
                    dataBean.pigeon.gid = countryCode.getText() +
                            yearCode.getText().toString() + "-" +
                            standerRingEdit.getText().toString();
                }

            }
        }

        // The secondary ring, name and gender go in as they stand; each photo is the uploaded URI,
        // or null for an empty slot.
        dataBean.pigeon.deputy = ring2Edit.getText().toString();

        dataBean.pigeon.name = nameEdit.getText().toString();//名称
        dataBean.pigeon.gender = gender;//性别
        dataBean.pigeon.feather = featherValue;//羽色
        dataBean.pigeon.featherName = featherEdit.getText().toString();//feather
        dataBean.pigeon.photo1 = img1;
        dataBean.pigeon.photo2 = img2;
        dataBean.pigeon.photo3 = img3;
        dataBean.pigeon.photo4 = img4;

    }

    @Override
    public void createPigeonSuccess(String message) {

    }

    @Override
    public void createPigeonFailed(String message) {

    }

    @BindView(R.id.blood_clean)
    ImageView blood_clean;
    @BindView(R.id.eye_clean)
    ImageView eye_clean;
    @BindView(R.id.feather_clean)
    ImageView feather_clean;
    @BindView(R.id.gname_clean)
    ImageView gname_clean;
    @BindView(R.id.father_clean)
    ImageView father_clean;
    @BindView(R.id.mother_clean)
    ImageView mother_clean;

    @BindView(R.id.img1_del)
    ImageView img1_del;
    @BindView(R.id.img2_del)
    ImageView img2_del;
    @BindView(R.id.img3_del)
    ImageView img3_del;
    @BindView(R.id.img4_del)
    ImageView img4_del;

    @BindView(R.id.fatherEdit)
    TextInputEditText fatherEdit;
    @BindView(R.id.motherEdit)
    TextInputEditText motherEdit;
    @BindView(R.id.sourceEdit)
    TextInputEditText sourceEdit;

    /**
     * URIs returned by the upload for each photo slot; each is null until an upload succeeds, and
     * its delete button sets it back to null.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String imagePath = MatisseUtil.getCameraImagePath(resultCode);
        if (imagePath != null) {
            LogUtils.d("onActivityResult", "Camera path: " + imagePath);
            presenter.uploadImage(imagePath, requestCode);
        } else {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && !paths.isEmpty()) {
                String imagePath2 = paths.get(0);
                LogUtils.d("onActivityResult", "Album path: " + imagePath2);
                presenter.uploadImage(imagePath2, requestCode);
            }
        }

    }

    @Override
    public void uploadImageSuccess(UploadResponse data, int code) {
        // A response without a URI is dropped, so the slot keeps its earlier image. The four codes
        // are the request codes that onClick2 gives to the picker, and any other code does
        // nothing. Each case stores the URI, loads it into its image view and shows the delete
        // button.
        if (data.uri == null) {
            return;
        }
        switch (code) {

            case 10003:
                img1 = data.uri;
                GlideHelper.with(getContext())
                        .load(data.uri)
                        .into(imageView1);
                img1_del.setVisibility(View.VISIBLE);
                break;
            case 10004:
                img2 = data.uri;
                GlideHelper.with(getContext())
                        .load(data.uri)
                        .into(imageView2);
                img2_del.setVisibility(View.VISIBLE);
                break;
            case 10005:
                img3 = data.uri;
                GlideHelper.with(getContext())
                        .load(data.uri)
                        .into(imageView3);
                img3_del.setVisibility(View.VISIBLE);
                break;
            case 10006:
                img4 = data.uri;
                GlideHelper.with(getContext())
                        .load(data.uri)
                        .into(imageView4);
                img4_del.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns only the typed ring number from whichever input is visible; unlike seSubmit, it adds
     * no country, year or city prefix and does not check no-ring mode.
     */
    public String getPigeonGid() {
        if (customeLayout.getVisibility() == View.VISIBLE) {
            return customeRingEdit.getText().toString();
        } else {
            return standerRingEdit.getText().toString();
        }
    }
}
