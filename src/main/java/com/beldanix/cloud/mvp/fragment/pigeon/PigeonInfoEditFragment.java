/*
 * Lets the user edit a pigeon's basic attributes (rank, feather colour, eye, gender, ring text)
 * and its presale details, then save them. onInitView reads the serialized detail object from the
 * arguments under "PIGEON_DATA", fills the views and copies each value into a working field, with
 * null strings turned into "". The bottom-list pickers and text watchers set up in onInitListener
 * overwrite those working fields as the user edits. The eye and feather pickers draw their options
 * from two attribute requests made in onLoadNetworkData. save sends both edit requests together
 * and closes the host activity only when both succeed.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.BottomTitleBean;
import com.beldanix.cloud.model.response.PigeonAttrResponse;
import com.beldanix.cloud.model.response.PigeonDetailResponse;
import com.beldanix.cloud.ui.dialog.BottomDialogManager;
import com.beldanix.cloud.ui.view.EditTextWithClearButton;
import com.beldanix.cloud.ui.view.TopActionBar;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 鸽子信息修改页面
 */
public class PigeonInfoEditFragment extends BaseFragment {
    /**
     * Attribute kinds passed to getPigeonAttr: one request fills eyeList, the other fills
     * featherList.
     */
    private String kindEye = "eye";
    private String kindFeather = "feather";
    //眼沙选项
    private List<String> eyeList = new ArrayList<>();
    //羽色选项
    private List<String> featherList = new ArrayList<>();
    /**
     * The detail as received. Edits never write back into it, so it stays the baseline that the
     * two change checks compare against.
     */
    private PigeonDetailResponse.DataDTO dataDTO;
    private TopActionBar topActionBar;
    private TextView rankText;//级别
    private TextView featherColorText;//羽色
    private TextView eyeText;//眼沙
    private TextView genderText;//性别
    private EditTextWithClearButton presellChannel;//预售渠道
    private EditTextWithClearButton presellPrice;//预售价格
    private EditTextWithClearButton presellConsultPrice;//预售议价
    private EditTextWithClearButton presellRemarks;//预售备注
    private EditTextWithClearButton ringIdentifyText;//脚环

    /**
     * Working copies that save sends. initData seeds them, and the pickers and text watchers
     * replace them.
     */
    private String gid;
    private String eye;
    private String feather;
    private String star;
    private String gname;
    /**
     * Gender code: 1 is male, 0 is female, and any other value shows as unknown. The picker writes
     * 0, 1 or 10.
     */
    private int gender;
    private String channel;
    private String price;
    private String recommendPrice;
    private String note;


    @Override
    protected void onInitView(View containerView) {
        // With no arguments or no "PIGEON_DATA" key, the host activity is finished. The return
        // skips the view lookups and initData, which would otherwise read a null dataDTO.
        if (getArguments() == null || !getArguments().containsKey("PIGEON_DATA")) {
            getActivity().finish();
            return;
        }
        // The cast assumes the extra stored under the key is a PigeonDetailResponse.DataDTO.
        dataDTO = (PigeonDetailResponse.DataDTO) getArguments().getSerializable("PIGEON_DATA");
        rankText = containerView.findViewById(R.id.tv_rank);
        featherColorText = containerView.findViewById(R.id.tv_feather_color);
        eyeText = containerView.findViewById(R.id.tv_eye);
        genderText = containerView.findViewById(R.id.tv_gender);
        presellChannel = containerView.findViewById(R.id.et_presell_channel);
        presellPrice = containerView.findViewById(R.id.et_presell_price);
        presellConsultPrice = containerView.findViewById(R.id.et_presell_price_consult);
        presellRemarks = containerView.findViewById(R.id.et_presell_remark);
        ringIdentifyText = containerView.findViewById(R.id.et_ring_identify);
        // initData writes into the views found above, so it has to run after every findViewById.
        initData();
    }

    private void initData() {
        setText(rankText, dataDTO.star);
        setText(featherColorText, dataDTO.feather);
        setText(eyeText, dataDTO.eye);
        // The same code-to-label mapping is used for the initial display; for example a stored
        // code of 10 shows the unknown label.
        if (dataDTO.gender == 1) {
            setText(genderText, getResources().getString(R.string.string_male));
        } else if (dataDTO.gender == 0) {
            setText(genderText, getResources().getString(R.string.string_female));
        } else {
            setText(genderText, getResources().getString(R.string.string_unknow));
        }
        setText(ringIdentifyText, dataDTO.gname);
        setText(presellChannel, dataDTO.channel);
        setText(presellPrice, dataDTO.price);
        setText(presellConsultPrice, dataDTO.recommendPrice);
        setText(presellRemarks, dataDTO.note);
        // gid is copied unchanged, with no null default, and identifies the pigeon in both save
        // requests.
        gid = dataDTO.gid;
        gender = dataDTO.gender;
        // Null strings become "" so that save never sends null and the equals calls in the change
        // checks have a non-null receiver. A null original therefore compares unequal to its ""
        // working copy.
        eye = dataDTO.eye == null ? "" : dataDTO.eye;
        feather = dataDTO.feather == null ? "" : dataDTO.feather;
        star = dataDTO.star == null ? "" : dataDTO.star;
        gname = dataDTO.gname == null ? "" : dataDTO.gname;
        channel = dataDTO.channel == null ? "" : dataDTO.channel;
        price = dataDTO.price == null ? "" : dataDTO.price;
        recommendPrice = dataDTO.recommendPrice == null ? "" : dataDTO.recommendPrice;
        note = dataDTO.note == null ? "" : dataDTO.note;
    }

    @Override
    protected void onInitListener(View containerView) {
        topActionBar = containerView.findViewById(R.id.toolbar);
        // Puts a save label on the right toolbar button; tapping that button runs save.
        topActionBar.showButtonText(getString(R.string.string_save), 4, R.color.white, R.drawable.shape_solid_5dp_blue_007bff_corner);
        topActionBar.setRightButtonClickListener((v) -> {
            save();
        });
        containerView.findViewById(R.id.layout_rank).setOnClickListener((v) -> {
            List<BottomTitleBean> list = new ArrayList<>();
            // Builds 21 options from 0.0 to 10.0 in steps of 0.5. Halves are exact in binary, so
            // the loop does not drift. String.valueOf(double) always yields a decimal point, so
            // picking three stores "3.0", not "3".
            for (double i = 0; i <= 10; i += 0.5) {
                list.add(new BottomTitleBean(String.valueOf(i)));
            }
            BottomDialogManager.showBottomListDialog(getActivity(), getString(R.string.string_rank_edit), list, (position, text, tag) -> {
                // The chosen label text itself becomes the stored rank string.
                star = (String) text;
                rankText.setText((String) text);
            });
        });

        containerView.findViewById(R.id.layout_gender).setOnClickListener((v) -> {
            List<BottomTitleBean> list = new ArrayList<>();
            // The tag on each option is the gender code that is sent. The unknown option's tag of
            // 10 falls into the unknown branch of initData's mapping.
            list.add(new BottomTitleBean(getString(R.string.string_female), 0));
            list.add(new BottomTitleBean(getString(R.string.string_male), 1));
            list.add(new BottomTitleBean(getString(R.string.string_unknow), 10));
            BottomDialogManager.showBottomListDialog(getActivity(), getString(R.string.string_gender_edit), list, (position, text, tag) -> {
                // The tag is unboxed to int, so each gender option must carry an Integer tag.
                gender = (int) tag;
                genderText.setText(text);
            });
        });
        containerView.findViewById(R.id.layout_eye).setOnClickListener((v) -> {
            // Does nothing until the eye attribute request has succeeded with data. If that
            // request fails or returns nothing, this row never opens a picker.
            if (eyeList.isEmpty()) {
                return;
            }
            List<BottomTitleBean> list = new ArrayList<>();
            for (String item : eyeList) {
                list.add(new BottomTitleBean(item));
            }
            BottomDialogManager.showBottomListDialog(getActivity(), getString(R.string.string_eye_edit), list, (position, text, tag) -> {
                eye = (String) text;
                eyeText.setText((String) text);
            });
        });
        containerView.findViewById(R.id.layout_feather_color).setOnClickListener((v) -> {
            // Same guard as the eye row: the picker stays inert until featherList has been loaded.
            if (featherList.isEmpty()) {
                return;
            }
            List<BottomTitleBean> list = new ArrayList<>();
            for (String item : featherList) {
                list.add(new BottomTitleBean(item));
            }
            BottomDialogManager.showBottomListDialog(getActivity(), getString(R.string.string_feather_edit), list, (position, text, tag) -> {
                feather = (String) text;
                featherColorText.setText((String) text);
            });
        });
        // onTextChanged copies the whole current text on every change, so gname always matches the
        // ring field. The before and after callbacks are not needed.
        ringIdentifyText.setOnTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                gname = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Keeps channel equal to the presale channel field's current text.
        presellChannel.setOnTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                channel = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps note equal to the presale remarks field's current text.
        presellRemarks.setOnTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                note = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The price is kept as raw text. Nothing here checks that it is numeric before save sends
        // it.
        presellPrice.setOnTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                price = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps recommendPrice equal to the negotiated-price field's current text.
        presellConsultPrice.setOnTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recommendPrice = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @return 鸽子基础信息是否变动
     */
    private boolean pigeonInfoChanged() {
        // True when any of the five basic fields differs from the original. For example, changing
        // only the rank from "3.0" to "3.5" makes it true.
        return !(gender == dataDTO.gender && eye.equals(dataDTO.eye) && feather.equals(dataDTO.feather) && star.equals(dataDTO.star) && gname.equals(dataDTO.gname));
    }

    /**
     * @return 预售信息是否变动
     */
    private boolean pigeonPresellInfoChanged() {
        // True when any of the four presale fields differs from the original values in dataDTO.
        return !(price.equals(dataDTO.price) && channel.equals(dataDTO.channel) && note.equals(dataDTO.note) && recommendPrice.equals(dataDTO.recommendPrice));
    }

    /**
     * Both requests are sent on every save, whether or not anything was edited.
     */
    private void save() {
        showProgressDialog();
        // zip waits for one response from each request and combines the pair into a single
        // Boolean. That Boolean is true only if both report success. An error in either stream
        // ends in onError instead.
        Observable
                .zip(
                        HttpLoader.getInstance().editPigeonInfo(gid, gender, eye, feather, star, gname),
                        HttpLoader.getInstance().editPigeonPresellInfo(gid, channel, recommendPrice, price, note),
                        (response, response2) -> HttpResponseUtils.isSuccess(response) && HttpResponseUtils.isSuccess(response2)
                )
                .subscribe(new HttpListener<Boolean>() {
                    @Override
                    public void onError(String errorMsg) {
                        // The progress dialog is hidden on every outcome, both here and in
                        // onSuccess.
                        hideProgressDialog();
                        ToastUtils.show(R.string.string_save_failed);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        hideProgressDialog();
                        if (aBoolean) {
                            ToastUtils.show(R.string.string_save_success);
                            // Edits are committed only after both requests succeed, and finishing
                            // the activity closes the editor.
                            getActivity().finish();
                        } else {
                            // At least one of the two requests reported failure. The message does
                            // not say which one, and the page stays open so the user can retry.
                            ToastUtils.show(R.string.string_save_failed);
                        }
                    }
                });
    }

    @Override
    protected int onSetContainerViewId() {
        // Layout inflated by the base fragment; it must contain every view id that onInitView and
        // onInitListener look up.
        return R.layout.fragment_pigeon_info_edit_layout;
    }

    @Override
    protected void onLoadNetworkData() {
        // The two attribute requests run independently, in no fixed order. A failure is ignored
        // and leaves its list empty.
        HttpLoader.getInstance().getPigeonAttr(kindEye, new HttpListener<PigeonAttrResponse>() {
            @Override
            public void onSuccess(PigeonAttrResponse pigeonAttrResponse) {
                if (HttpResponseUtils.isSuccess(pigeonAttrResponse)) {
                    // Clearing before addAll keeps entries from being duplicated if the data is
                    // loaded again.
                    eyeList.clear();
                    eyeList.addAll(pigeonAttrResponse.data);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
        HttpLoader.getInstance().getPigeonAttr(kindFeather, new HttpListener<PigeonAttrResponse>() {
            @Override
            public void onSuccess(PigeonAttrResponse pigeonAttrResponse) {
                if (HttpResponseUtils.isSuccess(pigeonAttrResponse)) {
                    // Same replacement as for eyeList, for the feather-colour options.
                    featherList.clear();
                    featherList.addAll(pigeonAttrResponse.data);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
