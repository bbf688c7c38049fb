/*
 * Lets the user tick any number of four health-care kinds for either a set of pigeons or a shed,
 * then sends them to the server after a confirm dialog. getExtras fills gids, shedId and
 * updateType from the fragment arguments, and onInitView uses them for the header texts and builds
 * the checklist. The list's click handler keeps kinds in step with the ticked rows. The submit
 * button checks kinds and, once the user confirms, healthUpdate posts the request and closes the
 * host activity on success; updateType picks the target throughout, with 0 using gids and any
 * other value the shed.
 */
package com.beldanix.cloud.mvp.fragment.tab.add;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.StringUtil;
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康护理
 */
public class HealthCareFragment extends BaseFragment {

    private TextView idsTv;
    private TextView kindTv;
    private RecyclerView kindRecyclerView;

    /**
     * These start as an empty string and an empty bean so that reads still work when the matching
     * argument key is not passed.
     */
    private String gids = "";
    private ShedsGroupBean shedId = new ShedsGroupBean();
    /**
     * It stays 0, the pigeon mode, when UPDATE_TYPE is absent, and any value other than 0 takes
     * the shed path.
     */
    private int updateType; //0 按鸽子更新 1按鸽舍更新

    /**
     * Holds the titles of the ticked rows in the order they were ticked; the submit check and the
     * kind request parameter both read it.
     */
    private List<String> kinds = new ArrayList<>();
    private CommonConfirmDialog dialog;

    @Override
    protected void getExtras() {
        // Each key is read only if present, so a missing key leaves the default value in place.
        if (getArguments() != null){
            Bundle bundle = getArguments();
            if(bundle.containsKey("PIGEON_ID")){
                gids = bundle.getString("PIGEON_ID");
            }
            if(bundle.containsKey("SHED_ID_ORIGIN")){
                shedId = (ShedsGroupBean) bundle.getSerializable("SHED_ID_ORIGIN");
            }
            if(bundle.containsKey("UPDATE_TYPE")){
                updateType = bundle.getInt("UPDATE_TYPE");
            }
        }
    }

    @Override
    protected void onInitView(View rootView) {

        idsTv = rootView.findViewById(R.id.tv_ids);
        kindTv = rootView.findViewById(R.id.tv_kind_select);
        kindRecyclerView = rootView.findViewById(R.id.rl_kind_select);
        kindRecyclerView.setLayoutManager(new CustomeLinearLayoutManager(getContext()));

        initKindAdapter();

        // Shows the pigeon ids for updateType 0 and the shed bean's id otherwise, and the label
        // below switches the same way.
        idsTv.setText(updateType == 0 ? gids : shedId.getShedId());
        kindTv.setText(
                getString(updateType == 0 ? R.string.string_gid_pigeon_selected
                :R.string.string_shed_pigeon_selected)
        );

    }

    @Override
    protected void onInitListener(View rootView) {

        rootView.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            // With nothing ticked it shows a toast and returns before the dialog, so no request is
            // sent.
            if(kinds.isEmpty()){
                ToastUtils.show(R.string.string_submit_no_null);
                return;
            }
            // A new dialog is built on each tap, and the field keeps only the latest one.
            dialog = new CommonConfirmDialog(getActivity(),
                    getString(R.string.string_health_care),
                    getString(R.string.confirm_submit));
            dialog.setClickListner(new CommonConfirmDialog.ClickListner() {
                @Override
                public void onConfirmClick() {
                        healthUpdate();
                }

                @Override
                public void onCancleClick() {

                }
            });
            dialog.show();
        });
    }

    /**
     * Builds the four fixed options from string resources, all unticked, and binds them to the
     * recycler view as a multi-select list.
     */
    private void initKindAdapter(){
        List<CommonStringBean> lists = new ArrayList<>();
        lists.add(new CommonStringBean(getString((R.string.string_organize_before_pairing))));
        lists.add(new CommonStringBean(getString((R.string.string_organize_after_disassembly))));
        lists.add(new CommonStringBean(getString((R.string.string_pigeon_vaccine))));
        lists.add(new CommonStringBean(getString((R.string.string_molting_period))));

        BaseRecyclerAdapter<CommonStringBean> adapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_common_select_start,lists) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                helper.setText(R.id.tv_title,item.title);
                if(item.isSelect){
                    helper.setImageResource(R.id.select_state,R.mipmap.general_checkbox_selected_icon);
                }else{
                    helper.setImageResource(R.id.select_state,R.mipmap.general_checkbox_default_icon);
                }
                // A tap flips the row's flag, rebinds every row so the checkbox icon follows
                // isSelect, and then adds or removes the title in kinds. For example, ticking the
                // first and third rows gives kinds two titles in that order, and unticking the
                // first leaves one; List.remove drops the first equal entry.
                helper.itemView.setOnClickListener(view -> {
                    item.isSelect = !item.isSelect;
                    notifyDataSetChanged();
                    if(item.isSelect){
                        kinds.add(item.title);
                    }else{
                        kinds.remove(item.title);
                    }
                });
            }
        };
        adapter.bindToRecyclerView(kindRecyclerView);
    }

    /**
     * Sends either gid or hut, never both, together with the ticked kinds joined by StringUtil and
     * an event value of 3.
     */
    private void healthUpdate() {
        JsonObject params = new JsonObject();
        if(updateType == 0){
            params.addProperty("gid", gids);
        }else{
            params.addProperty("hut", shedId.getShedId());
        }
        params.addProperty("kind", StringUtil.getStringByList(kinds));
        params.addProperty("event", 3);

        // Both callbacks hide this dialog again, so it is dismissed whichever one runs.
        showProgressDialog();

        HttpLoader.getInstance().healthUpdate(params, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String message) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                hideProgressDialog();
                // Only a response that HttpResponseUtils counts as a success shows the toast and
                // finishes the activity with RESULT_OK. Any other reply leaves the screen open,
                // and the null check covers a fragment that has been detached by the time the
                // reply arrives.
                if(HttpResponseUtils.isSuccess(entity)){
                    ToastUtils.show(R.string.string_save_success);
                    if(getActivity() != null){
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_health_care_layout;
    }

}
