/*
 * Shows the pigeons or source shed being moved and the target shed received as arguments. It lets
 * the user pick one hive number when the target has a count, and after a confirm dialog posts the
 * move. getExtras fills gids, shedOriginId, shedsGroupBean and updateType, which onInitView and
 * submit read; updateType 0 means the move is by pigeon ids, and any other value means by source
 * shed. The picked hive is kept in shed4 and sent only when set. A successful response returns
 * RESULT_OK to the calling activity and closes it.
 */
package com.beldanix.cloud.mvp.fragment.tab.add;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：鸽移栏
 */
public class PigeonMoveFragment extends BaseFragment {

    private TextView idsTv;
    private TextView shed1;
    private TextView shed2;
    private TextView hiveNumTv;
    private TextView kindTv;
    private RecyclerView hiveRl;
    private ShedsGroupBean shedsGroupBean;
    /**
     * Joined pigeon ids, shown and sent instead of the source shed when updateType is 0.
     */
    private String gids = "";
    private int updateType;//判断是通过什么栏移栏
    private CommonConfirmDialog dialog;
    /**
     * Starts as an empty bean, so it stays non-null unless the SHED_ID_ORIGIN argument replaces
     * it.
     */
    private ShedsGroupBean shedOriginId = new ShedsGroupBean();
    /**
     * Hive number picked in the grid; empty means no shed_4 is sent.
     */
    private String shed4 = "";

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_pigeon_move_layout;
    }

    @Override
    protected void getExtras() {

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("PIGEON_ID")) {
                gids = bundle.getString("PIGEON_ID");
            }
            if (bundle.containsKey("SHED_ID_ORIGIN")) {
                shedOriginId = (ShedsGroupBean) bundle.getSerializable("SHED_ID_ORIGIN");
            }

            if (bundle.containsKey("SHED_ID_TARGET")) {
                shedsGroupBean = (ShedsGroupBean) bundle.getSerializable("SHED_ID_TARGET");
            }
            if (bundle.containsKey("UPDATE_TYPE")) {
                updateType = bundle.getInt("UPDATE_TYPE");
            }
        }
    }

    @Override
    protected void onInitView(View view) {
        idsTv = view.findViewById(R.id.tv_ids);
        kindTv = view.findViewById(R.id.tv_kind_select);
        shed1 = view.findViewById(R.id.shed1);
        shed2 = view.findViewById(R.id.shed2);
        hiveRl = view.findViewById(R.id.recyclerview_hive);
        hiveNumTv = view.findViewById(R.id.tv_num_hive);
        // The header shows either the pigeon ids or the source shed id, with a matching label,
        // chosen by updateType.
        idsTv.setText(updateType == 0 ? gids : shedOriginId.getShedId());
        kindTv.setText(updateType == 0 ? getString(R.string.string_gid_pigeon_selected) : getString(R.string.string_shed_pigeon_selected));

        if (shedsGroupBean != null) {
            // Each target line is set only when its parts are non-empty; otherwise the layout's
            // own text stays.
            if (!TextUtils.isEmpty(shedsGroupBean.shed1) && !TextUtils.isEmpty(shedsGroupBean.shed2)) {
                shed1.setText(String.format(getString(R.string.string_shed_1), shedsGroupBean.shed1, shedsGroupBean.shed2));
            }

            if (!TextUtils.isEmpty(shedsGroupBean.shed3)) {
                shed2.setText(String.format(getString(R.string.string_shed_2), shedsGroupBean.shed3));
            }

            // The hive grid appears only when the target reports a positive count.
            if (shedsGroupBean.number > 0) {
                hiveNumTv.setVisibility(View.VISIBLE);
                hiveRl.setVisibility(View.VISIBLE);
                initRecycler(shedsGroupBean.number);
            }

        }


    }

    @Override
    protected void onInitListener(View view) {
        // Submission waits for the confirm dialog; cancel does nothing.
        view.findViewById(R.id.tv_submit).setOnClickListener(view1 -> {
            dialog = new CommonConfirmDialog(getActivity(), getString(R.string.string_pigeon_move), getString(R.string.confirm_submit));
            dialog.setClickListner(new CommonConfirmDialog.ClickListner() {
                @Override
                public void onConfirmClick() {
                    submit();
                }

                @Override
                public void onCancleClick() {

                }
            });
            dialog.show();
        });
    }

    private void initRecycler(int num) {
        hiveRl.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<CommonStringBean> list = new ArrayList<>();
        // Builds labels 1 to num: num 3 gives 1, 2, 3, laid out four per row.
        for (int i = 1; i <= num; i++) {
            list.add(new CommonStringBean(String.valueOf(i)));

        }

        BaseRecyclerAdapter<CommonStringBean> baseRecyclerAdapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_sheds_hive_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                helper.setText(R.id.title, item.title);
                if (item.isSelect) {
                    helper.setBackgroundRes(R.id.title, R.drawable.shape_solid_5dp_blue_1062eb_corner);
                    helper.setTextColor(R.id.title, getResources().getColor(R.color.white));
                } else {
                    helper.setBackgroundRes(R.id.title, R.drawable.shape_stoke_1_gray_corner_5_solid_gray_rectange);
                    helper.setTextColor(R.id.title, getResources().getColor(R.color.gray_AAAAAA));
                }

                // Single choice: the first selected entry is cleared, then the tapped one is
                // marked and its label becomes shed4. Tapping the already selected entry leaves it
                // selected.
                helper.itemView.setOnClickListener(view -> {
                    List<CommonStringBean> list1 = getData();
                    for (CommonStringBean bean : list1) {
                        if (bean.isSelect) {
                            bean.isSelect = false;
                            break;
                        }
                    }
                    item.isSelect = true;
                    shed4 = item.title;
                    notifyDataSetChanged();
                });
            }
        };
        baseRecyclerAdapter.bindToRecyclerView(hiveRl);
    }

    private void submit() {
        // Without an origin or a target there is nothing to send, so the screen closes without
        // setting a result.
        if (shedOriginId == null || shedsGroupBean == null) {
            getActivity().finish();
            return;
        }
        JsonObject object = new JsonObject();
        // The request names what moves by gid or by hut, following updateType, plus the three
        // target shed levels.
        if (updateType == 0) {
            object.addProperty("gid", gids);
        } else {
            object.addProperty("hut", shedOriginId.getShedId());
        }

        object.addProperty("shed_1", shedsGroupBean.shed1);
        object.addProperty("shed_2", shedsGroupBean.shed2);
        object.addProperty("shed_3", shedsGroupBean.shed3);
        if (!TextUtils.isEmpty(shed4)) {
            object.addProperty("shed_4", shed4);
        }
        showProgressDialog();
        // The progress dialog is hidden on both outcomes; after an error or a failed response the
        // screen stays open.
        HttpLoader.getInstance().movePigeon(object, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String throwable) {
                hideProgressDialog();

            }

            @Override
            public void onSuccess(BaseResponse data) {
                hideProgressDialog();
                if (HttpResponseUtils.isSuccess(data)) {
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
