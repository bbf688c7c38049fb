/*
 * Lets the user clock a mission against a hut: huts load into the left list with the first one
 * preselected, missions load into the right list, and tapping a mission posts it together with the
 * hut held in currentHut. The two lists come from independent requests started in
 * onLoadNetworkData, and currentHut is the only state linking them, set both when huts arrive and
 * when a hut row is tapped.
 */
package com.beldanix.cloud.mvp.fragment.tab.add;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.CommonStringBean;
import com.beldanix.cloud.model.response.HutsResponse;
import com.beldanix.cloud.model.response.MissionsResponse;
import com.beldanix.cloud.model.response.PostMissionResponse;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkingclockingFragment extends BaseFragment {
    private BaseRecyclerAdapter<CommonStringBean> leftAdapter;
    private BaseRecyclerAdapter<MissionsResponse.DataDTO> rightAdapter;
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    /**
     * Hut title sent with each mission post; it stays empty until the huts response arrives or a
     * hut is tapped.
     */
    private String currentHut = "";

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_work_cloking_layout;
    }


    @Override
    protected void onInitView(View containerView) {
        leftRecyclerView = containerView.findViewById(R.id.recyclerview_left);
        rightRecyclerView = containerView.findViewById(R.id.recyclerview_right);
        initRecyclerView();
    }

    private void initRecyclerView() {
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        leftAdapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_work_cloking_left_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                if (item != null) {
                    helper.setText(R.id.title, item.title);
                }
                if (item.isSelect) {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.title, getResources().getColor(R.color.blue_007BFF));
                } else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                    helper.setTextColor(R.id.title, getResources().getColor(R.color.gray_787474));
                }
                // A tap clears the first selected row, marks this one and makes its title the hut
                // for later posts; notifyDataSetChanged redraws the highlight.
                helper.itemView.setOnClickListener(view -> {
                    for (CommonStringBean bean : getData()) {
                        if (bean.isSelect) {
                            bean.isSelect = false;
                            break;
                        }
                    }
                    item.isSelect = true;
                    currentHut = item.title;
                    notifyDataSetChanged();

                });
            }
        };
        rightAdapter = new BaseRecyclerAdapter<MissionsResponse.DataDTO>(R.layout.item_work_cloking_right_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, MissionsResponse.DataDTO item) {
                if (item.name != null) {
                    helper.setText(R.id.title, item.name);
                }

                // Each mission row posts its pk on tap, using whichever hut is selected at that
                // moment.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postMission(item.pk);
                    }
                });
            }
        };
        leftAdapter.bindToRecyclerView(leftRecyclerView, false);
        rightAdapter.bindToRecyclerView(rightRecyclerView, false);


    }


    private void postMission(int pk) {
        // No hut until the huts list has loaded: nothing is posted without one.
        if (TextUtils.isEmpty(currentHut)) {
            ToastUtils.show(getString(R.string.string_tips_shed_num));
            return;
        }
        // The progress dialog is hidden in both callbacks, so it closes whether the request fails
        // or returns.
        showProgressDialog();
        HttpLoader.getInstance().postMissions(pk, currentHut, new HttpListener<PostMissionResponse>() {
            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ToastUtils.show(errorMsg == null ? "" : errorMsg);
            }

            @Override
            public void onSuccess(PostMissionResponse missionsResponse) {
                hideProgressDialog();
                // A response that is not a success shows the server message, or an empty toast
                // when there is none; a null error message is handled the same way.
                if (HttpResponseUtils.isSuccess(missionsResponse)) {
                    ToastUtils.show("打卡成功");
                } else {
                    ToastUtils.show(missionsResponse.message == null ? "" : missionsResponse.message);

                }

            }
        });
    }

    @Override
    protected void onLoadNetworkData() {
        // Both requests run independently and may finish in either order; a failure is ignored and
        // leaves that list empty.
        HttpLoader.getInstance().getHuts(new HttpListener<HutsResponse>() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(HutsResponse hutsResponse) {
                if (HttpResponseUtils.isSuccess(hutsResponse)) {
                    List<CommonStringBean> beanList = new ArrayList<>();
                    for (int i = 0; i < hutsResponse.data.size(); i++) {
                        String s = hutsResponse.data.get(i);
                        CommonStringBean bean = new CommonStringBean(s);
                        // Only index 0 is marked selected: huts [H1, H2] give H1 highlighted and
                        // currentHut set to H1.
                        bean.isSelect = i == 0;
                        // The first hut is preselected, so it is also the current one.
                        if (i == 0) {
                            currentHut = s;
                        }
                        beanList.add(bean);
                    }
                    leftAdapter.replaceData(beanList);
                }

            }
        });
        HttpLoader.getInstance().getMissions(new HttpListener<MissionsResponse>() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(MissionsResponse missionsResponse) {
                if (HttpResponseUtils.isSuccess(missionsResponse)) {
                    // The mission list replaces the right list's contents as returned.
                    rightAdapter.replaceData(missionsResponse.data);
                }

            }
        });
    }
}
