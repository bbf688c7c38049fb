/*
 * Records a health or fertility event either for the pigeon IDs passed in PIGEON_ID (UPDATE_TYPE
 * 0) or for a shed passed as SHED_ID_ORIGIN. Three option lists feed shared fields: the
 * single-choice kind list sets event 0 to 4 and shows or hides the illness and fertility sections,
 * the multi-choice illness list fills kinds, and the single-choice fertility list sets fertility 0
 * to 2, while the text box fills info. Submit needs a chosen kind and asks for confirmation, then
 * sends a fertility update for event 3 or a health update otherwise. A successful reply sets
 * RESULT_OK on the activity and closes it.
 */
package com.beldanix.cloud.mvp.fragment.tab.add;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.CommonStringBean;
import com.beldanix.cloud.model.bean.ShedsGroupBean;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.ui.dialog.CommonConfirmDialog;
import com.beldanix.cloud.ui.view.CustomeLinearLayoutManager;
import com.beldanix.cloud.ui.view.TopActionBar;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.StringUtil;
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CaseUpdateFragment extends BaseFragment {
    private TopActionBar topActionBar;
    private RecyclerView kindRecyclerView, illnessRecyclerView, fertilityRecyclerview;
    private TextView idsTv, illnessTv, illnessDetailTv, kindTv,fertilityTv;
    private EditText illnessEt;
    /**
     * Pigeon IDs already joined into one string by the previous screen; sent as gid when
     * updateType is 0.
     */
    private String gids = "";
    /**
     * Default instance kept when SHED_ID_ORIGIN is absent, so the getShedId call in onInitView has
     * an object to work on.
     */
    private ShedsGroupBean shedId = new ShedsGroupBean();
    private CommonConfirmDialog dialog;
    /**
     * Titles of the ticked illness options, joined into the kind field by healthSubmit.
     */
    private List<String> kinds = new ArrayList<>();
    /**
     * Free text from illnessEt, refreshed after every edit, including the setText("") calls in
     * updateByKind.
     */
    private String info = "";
    /**
     * Chosen kind: -1 until a kind row is tapped, then 0 recover, 1 illness, 2 medicine, 3
     * fertility, 4 remark, as set by updateByKind.
     */
    private int event = -1;
    /**
     * Chosen fertility state from setFertility, with -1 meaning none; fertilityUpdate refuses to
     * send -1.
     */
    private int fertility = -1;
    /**
     * 0 targets individual pigeons, any other value targets a shed; it stays 0 when the argument
     * is missing.
     */
    private int updateType;

    /**
     * Keys that are absent leave the field defaults above in place.
     */
    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("PIGEON_ID")) {
                gids = bundle.getString("PIGEON_ID");
            }
            if (bundle.containsKey("SHED_ID_ORIGIN")) {
                shedId = (ShedsGroupBean) bundle.getSerializable("SHED_ID_ORIGIN");
            }
            if (bundle.containsKey("UPDATE_TYPE")) {
                updateType = bundle.getInt("UPDATE_TYPE");
            }
        }
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_case_update_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        topActionBar = containerView.findViewById(R.id.toolbar);
        idsTv = containerView.findViewById(R.id.tv_ids);
        kindTv = containerView.findViewById(R.id.tv_kind_select);
        illnessTv = containerView.findViewById(R.id.tv_illness_select);
        illnessDetailTv = containerView.findViewById(R.id.tv_illness_detail);
        fertilityTv=containerView.findViewById(R.id.tv_fertility_status);
        illnessEt = containerView.findViewById(R.id.et_illness);
        kindRecyclerView = containerView.findViewById(R.id.rl_kind_select);
        illnessRecyclerView = containerView.findViewById(R.id.rl_illness_select);
        fertilityRecyclerview=containerView.findViewById(R.id.rl_fertility_status);
        kindRecyclerView.setLayoutManager(new CustomeLinearLayoutManager(getContext()));
        illnessRecyclerView.setLayoutManager(new CustomeLinearLayoutManager(getContext()));
        fertilityRecyclerview.setLayoutManager(new CustomeLinearLayoutManager(getContext()));
        initKindAdapter();
        initIllnessAdapter();
        initStatusAdapter();
        // The ID line shows the pigeon IDs or the shed ID, and the label below it follows the same
        // updateType switch.
        idsTv.setText(updateType == 0 ? gids : shedId.getShedId());
        kindTv.setText(getString(updateType == 0 ? R.string.string_gid_pigeon_selected : R.string.string_shed_pigeon_selected));
    }

    @Override
    protected void onInitListener(View containerView) {
        containerView.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            // Submitting without a chosen kind shows a toast instead of the confirmation dialog.
            if (event == -1) {
                ToastUtils.show(R.string.string_submit_no_null);
                return;
            }
            dialog = new CommonConfirmDialog(getActivity(),
                    getString(R.string.string_case_update), getString(R.string.confirm_submit));
            dialog.setClickListner(new CommonConfirmDialog.ClickListner() {
                @Override
                public void onCancleClick() {

                }

                @Override
                public void onConfirmClick() {
                    // Event 3 goes to fertilityUpdate; events 0, 1, 2 and 4 go to healthSubmit.
                    if(event==3){
                        fertilityUpdate();
                    }else{
                        healthSubmit();
                    }
                }
            });
            dialog.show();
        });
        illnessEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                info = editable.toString();
            }
        });
    }

    /**
     * Event codes come from matching these titles in updateByKind, not from list positions, so
     * reordering rows keeps the codes.
     */
    private void initKindAdapter() {
        List<CommonStringBean> lists = new ArrayList<>();
        lists.add(new CommonStringBean(getString(R.string.string_recover_health)));
        lists.add(new CommonStringBean(getString(R.string.string_illness_update)));
        lists.add(new CommonStringBean(getString(R.string.string_medicine_illness)));
        lists.add(new CommonStringBean(getString(R.string.string_fertility_status)));
        lists.add(new CommonStringBean(getString(R.string.string_pairing_remark)));
        BaseRecyclerAdapter<CommonStringBean> kindAdapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_common_select_end, lists) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                helper.setText(R.id.tv_title, item.title);
                if (item.isSelect) {
                    helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_selected_icon);
                } else {
                    helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_default_icon);
                }
                // updateByKind runs before the flags change so it still sees the tapped row's old
                // state. For example, tapping the illness row while recover is ticked sets event 1
                // and shows the illness section, then recover is unticked and illness ticked;
                // tapping the ticked row again leaves event and layout unchanged.
                helper.itemView.setOnClickListener(view -> {
                    updateByKind(item);
                    // At most one row is ticked in this list, so clearing the first ticked row is
                    // enough to keep it single-choice.
                    for (CommonStringBean commonStringBean : getData()) {
                        if (commonStringBean.isSelect) {
                            commonStringBean.isSelect = false;
                            break;
                        }
                    }

                    item.isSelect = true;
                    notifyDataSetChanged();
                });
            }
        };
        kindAdapter.bindToRecyclerView(kindRecyclerView);
    }

    /**
     * Maps the tapped title to an event code and the sections it needs: 1 and 2 show the illness
     * list and detail box, 3 shows only the fertility list, 4 shows the box relabelled as a
     * remark, and 0 hides everything. kinds and fertility are not reset when switching.
     */
    private void updateByKind(CommonStringBean item) {
        if (item.isSelect) return;
        if (getString(R.string.string_recover_health).equals(item.title)) {
            event = 0;
            illnessTv.setVisibility(View.GONE);
            illnessRecyclerView.setVisibility(View.GONE);
            illnessDetailTv.setVisibility(View.GONE);
            illnessEt.setVisibility(View.GONE);
            // Clearing the hidden box also resets info through the text watcher, so a hidden box
            // sends no leftover text.
            illnessEt.setText("");
            fertilityTv.setVisibility(View.GONE);
            fertilityRecyclerview.setVisibility(View.GONE);
        } else if (getString(R.string.string_illness_update).equals(item.title)) {
            event = 1;
            illnessTv.setVisibility(View.VISIBLE);
            illnessRecyclerView.setVisibility(View.VISIBLE);
            illnessDetailTv.setVisibility(View.VISIBLE);
            illnessDetailTv.setText(getString(R.string.string_illness_detail));
            illnessEt.setVisibility(View.VISIBLE);
            fertilityTv.setVisibility(View.GONE);
            fertilityRecyclerview.setVisibility(View.GONE);
        } else if (getString(R.string.string_medicine_illness).equals(item.title)) {
            event = 2;
            illnessTv.setVisibility(View.VISIBLE);
            illnessRecyclerView.setVisibility(View.VISIBLE);
            illnessDetailTv.setVisibility(View.VISIBLE);
            illnessDetailTv.setText(getString(R.string.string_illness_detail));
            illnessEt.setVisibility(View.VISIBLE);
            fertilityTv.setVisibility(View.GONE);
            fertilityRecyclerview.setVisibility(View.GONE);
        } else if (getString(R.string.string_fertility_status).equals(item.title)) {
            event = 3;
            illnessTv.setVisibility(View.GONE);
            illnessRecyclerView.setVisibility(View.GONE);
            illnessDetailTv.setVisibility(View.GONE);
            illnessEt.setVisibility(View.GONE);
            illnessEt.setText("");
            fertilityTv.setVisibility(View.VISIBLE);
            fertilityRecyclerview.setVisibility(View.VISIBLE);
        } else if (getString(R.string.string_pairing_remark).equals(item.title)) {
            event = 4;
            illnessTv.setVisibility(View.GONE);
            illnessRecyclerView.setVisibility(View.GONE);
            illnessDetailTv.setVisibility(View.VISIBLE);
            illnessDetailTv.setText(getString(R.string.string_remark));
            illnessEt.setVisibility(View.VISIBLE);
            fertilityTv.setVisibility(View.GONE);
            fertilityRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Multi-choice list; each tap toggles one option and kinds follows it by title, adding on tick
     * and removing on untick.
     */
    private void initIllnessAdapter() {
        List<CommonStringBean> list_detail = new ArrayList<>();
        list_detail.add(new CommonStringBean(getString(R.string.string_diseases_eye)));
        list_detail.add(new CommonStringBean(getString(R.string.string_diseases_nose)));
        list_detail.add(new CommonStringBean(getString(R.string.string_diseases_mouth)));
        list_detail.add(new CommonStringBean(getString(R.string.string_diseases_dropping)));
        list_detail.add(new CommonStringBean(getString(R.string.string_diseases_mentality)));
        list_detail.add(new CommonStringBean(getString(R.string.string_diseases_feather)));
        list_detail.add(new CommonStringBean(getString(R.string.string_diseases_special)));
        BaseRecyclerAdapter<CommonStringBean> illnessAdapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_common_select_start, list_detail) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                helper.setText(R.id.tv_title, item.title);
                if (item.isSelect) {
                    helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_selected_icon);
                } else {
                    helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_default_icon);
                }
                helper.itemView.setOnClickListener(view -> {
                    item.isSelect = !item.isSelect;
                    notifyDataSetChanged();
                    if (item.isSelect) {
                        kinds.add(item.title);
                    } else {
                        kinds.remove(item.title);
                    }
                });
            }
        };
        illnessAdapter.bindToRecyclerView(illnessRecyclerView);
    }
    /**
     * Single-choice list: unticks the previous row, ticks the tapped one, then turns its title
     * into the fertility code.
     */
    private void initStatusAdapter(){
        List<CommonStringBean> list_fertility = new ArrayList<>();
        list_fertility.add(new CommonStringBean(getString(R.string.string_fertility_status_normal)));
        list_fertility.add(new CommonStringBean(getString(R.string.string_fertility_status_abnormal)));
        list_fertility.add(new CommonStringBean(getString(R.string.string_fertility_status_no)));
        BaseRecyclerAdapter<CommonStringBean> fertilityAdapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_common_select_start, list_fertility) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                helper.setText(R.id.tv_title, item.title);
                if (item.isSelect) {
                    helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_selected_icon);
                } else {
                    helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_default_icon);
                }
                helper.itemView.setOnClickListener(view -> {
                    for (CommonStringBean commonStringBean : getData()) {
                        if (commonStringBean.isSelect) {
                            commonStringBean.isSelect = false;
                            break;
                        }
                    }
                    item.isSelect=true;
                    setFertility(item.title);
                    notifyDataSetChanged();
                });
            }
        };
        fertilityAdapter.bindToRecyclerView(fertilityRecyclerview);
    }

    /**
     * Titles that match none of the three strings leave fertility unchanged.
     */
    private void setFertility(String status){
        if(getString(R.string.string_fertility_status_normal).equals(status)){
            fertility=0;
        }else if(getString(R.string.string_fertility_status_abnormal).equals(status)){
            fertility=1;
        }else if(getString(R.string.string_fertility_status_no).equals(status)){
            fertility=2;
        }
    }

    /**
     * Events 1 and 2 need at least one illness option and event 4 needs some text; event 0 is sent
     * with whatever kinds and info hold.
     */
    private void healthSubmit() {
        if ((event == 1 || event == 2) && kinds.isEmpty()) {
            ToastUtils.show(getString(R.string.string_illness_kind_select));
            return;
        } else if (event == 3 && kinds.isEmpty()) {
            ToastUtils.show(getString(R.string.string_illness_kind_select));
            return;
        } else if (event == 4 && TextUtils.isEmpty(info)) {
            ToastUtils.show("请添加描述");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // The body carries gid or hut, never both, chosen by updateType.
        if (updateType == 0) {
            jsonObject.addProperty("gid", gids);
        } else {
            jsonObject.addProperty("hut", shedId.getShedId());
        }
        jsonObject.addProperty("kind", StringUtil.getStringByList(kinds));
        jsonObject.addProperty("info", info);
        jsonObject.addProperty("event", event);
        // The progress dialog is hidden in both callbacks; on failure or a non-success reply the
        // form stays open for another try.
        showProgressDialog();
        HttpLoader.getInstance().healthUpdate(jsonObject, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideProgressDialog();
                if (HttpResponseUtils.isSuccess(baseResponse)) {
                    ToastUtils.show(R.string.string_save_success);
                    // RESULT_OK tells the starting activity that the record was saved before this
                    // screen closes.
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Sends only the target and the fertility code; kinds and info are not included in this
     * request.
     */
    private void fertilityUpdate(){
        if(fertility==-1){
            ToastUtils.show(R.string.string_submit_no_null);
            return;
        }
        JsonObject jsonObject=new JsonObject();
        if (updateType == 0) {
            jsonObject.addProperty("gid", gids);
        } else {
            jsonObject.addProperty("hut", shedId.getShedId());
        }
        jsonObject.addProperty("fertility",fertility);
        showProgressDialog();
        HttpLoader.getInstance().fertilityUpdate(jsonObject, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideProgressDialog();
                if (HttpResponseUtils.isSuccess(baseResponse)) {
                    ToastUtils.show(R.string.string_save_success);
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        });
    }
}
