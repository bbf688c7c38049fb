/*
 * Shows a vertical list of breed pigeons, loaded once from BreedPigeonUtil.getTestList() and
 * grouped under sticky headers that show each item's shed value. The adapter and the header
 * decoration share the same dataList, so the decoration looks up group names by adapter position.
 * Pull-to-refresh reloads nothing and only closes the refresh header after one second.
 */
package com.beldanix.cloud.mvp.fragment.tab.files;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.BreedRecyclerViewAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.model.bean.BreedPigeon;
import com.beldanix.cloud.util.BreedPigeonUtil;
import com.beldanix.cloud.util.DensityUtil;
import com.beldanix.cloud.util.MainHandlerUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种鸽列表
 */
public class BreedPigeonListFragment extends BaseFragment implements OnRefreshListener {

    RecyclerView mRv;
    SmartRefreshLayout smartRefreshLayout;

    PowerfulStickyDecoration decoration;
    /**
     * Shared by the adapter and the group listener below. It must stay in the adapter's item
     * order, or the headers will label the wrong rows.
     */
    List<BreedPigeon> dataList = new ArrayList<>();
    RecyclerView.Adapter mAdapter;

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_carrier_pigeon_list_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        mRv = containerView.findViewById(R.id.rv);
        smartRefreshLayout = containerView.findViewById(R.id.refresh_layout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        // Filled before the decoration and adapter are built, so the first layout already has
        // items and group names.
        dataList.addAll(BreedPigeonUtil.getTestList());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // A position past the end of the list returns null, so that row gets no
                        // group name.
                        if (dataList.size() > position) {
                            return dataList.get(position).shed;
                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        //获取自定定义的组View
                        if (dataList.size() > position) {
                            // Inflated without a parent because the decoration draws this view
                            // itself rather than adding it to the RecyclerView.
                            View view = getLayoutInflater().inflate(R.layout.carrier_pigeon_group, null, false);
                            ((TextView) view.findViewById(R.id.tv_gruop_name)).setText(dataList.get(position).shed);
                            return view;
                        } else {
                            return null;
                        }
                    }
                }).setCacheEnable(true)
                .setGroupHeight(DensityUtil.dip2px(40))
                .build();

        mRv.addItemDecoration(decoration);
        mAdapter = new BreedRecyclerViewAdapter(getContext(), dataList);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Nothing is fetched here. The delayed task ends the refresh animation 1000 ms after the
        // pull, and checks the field for null first.
        MainHandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        }, 1000);
    }
}
