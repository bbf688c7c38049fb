/*
 * Lets the user pick exactly one of four leave-shed outcomes for either a set of pigeons or a
 * shed, then submits it after a confirm dialog. getExtras fills gids, shedId and updateType, and
 * onInitView shows the target and builds a single-select list whose click handler writes the
 * chosen option's id into state. The submit button refuses while state is 0. Once the user
 * confirms, leaveShed posts the target and state and closes the host activity on success;
 * updateType 0 targets the pigeon ids and any other value the shed.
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
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 离舍
 */
public class LeaveShedFragment extends BaseFragment {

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
     * Holds the id of the chosen option, from 1 to 4; 0 is the field default, means nothing has
     * been picked yet, and blocks submit.
     */
    private int state;
    /**
     * It stays 0, the pigeon mode, if UPDATE_TYPE is absent.
     */
    private int updateType; //0 按鸽子更新 1按鸽舍更新

    private CommonConfirmDialog dialog;

    @Override
    protected void getExtras() {
        // Keys missing from the arguments leave the defaults above in place.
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

        // Shows the pigeon ids for updateType 0 and the shed id otherwise, together with the
        // matching label.
        idsTv.setText(updateType == 0 ? gids : shedId.getShedId());
        kindTv.setText(
                getString(updateType == 0 ? R.string.string_gid_pigeon_selected
                        :R.string.string_shed_pigeon_selected)
        );

    }

    @Override
    protected void onInitListener(View rootView) {

        rootView.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            // With no option chosen it shows a toast and returns before the dialog, so no request
            // goes out.
            if(state == 0){
                ToastUtils.show(R.string.string_submit_no_null);
                return;
            }
            // A new dialog is built on each tap, and the field keeps only the latest one.
            dialog = new CommonConfirmDialog(getActivity(),
                    getString(R.string.string_leave_shed),
                    getString(R.string.confirm_submit));
            dialog.setClickListner(new CommonConfirmDialog.ClickListner() {
                @Override
                public void onConfirmClick() {

                   leaveShed();
                }

                @Override
                public void onCancleClick() {

                }
            });
            dialog.show();
        });
    }

    /**
     * The four options carry ids 1 to 4 in list order, and those ids are what the request sends as
     * state.
     */
    private void initKindAdapter(){
        List<CommonStringBean> lists = new ArrayList<>();
        lists.add(new CommonStringBean(getString((R.string.string_present)),1));
        lists.add(new CommonStringBean(getString((R.string.string_selled)),2));
        lists.add(new CommonStringBean(getString((R.string.string_out)),3));
        lists.add(new CommonStringBean(getString((R.string.string_eliminate)),4));

        BaseRecyclerAdapter<CommonStringBean> adapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_common_select_start,lists) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                helper.setText(R.id.tv_title,item.title);
                if(item.isSelect){
                    helper.setImageResource(R.id.select_state,R.mipmap.general_checkbox_selected_icon);
                }else{
                    helper.setImageResource(R.id.select_state,R.mipmap.general_checkbox_default_icon);
                }
                // Clears every row's flag, ticks the tapped row and rebinds all rows, so at most
                // one checkbox shows as selected. Tapping the second row, for example, sets state
                // to 2, and tapping it again keeps it selected rather than clearing it.
                helper.itemView.setOnClickListener(view -> {
                    for (CommonStringBean info:getData()) {
                        if(info.isSelect){
                            info.isSelect = false;
                        }
                    }
                    item.isSelect = true;
                    notifyDataSetChanged();

                    state = item.id;
                });
            }
        };
        adapter.bindToRecyclerView(kindRecyclerView);
    }

    /**
     * Sends gid or hut depending on updateType, together with the chosen state id.
     */
    private void leaveShed() {
        JsonObject params = new JsonObject();
        if(updateType == 0){
            params.addProperty("gid", gids);
        }else{
            params.addProperty("hut", shedId.getShedId());
        }
        params.addProperty("state", state);

        // Both callbacks hide the progress dialog again.
        showProgressDialog();

        HttpLoader.getInstance().leaveShed(params, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String message) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                hideProgressDialog();
                // Only a success response shows the toast, returns RESULT_OK and finishes the
                // activity, and the null check covers a detached fragment. An error or an
                // unsuccessful reply only removes the progress dialog and leaves the screen open.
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
        return R.layout.fragment_leave_shed_layout;
    }

}
