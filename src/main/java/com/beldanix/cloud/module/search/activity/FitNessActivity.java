/*
 * Shows the fitness rows of one pigeon in a single-page list. The id from the intent goes to the
 * presenter's getBloodInherit on load, pull refresh and empty or error retry; the presenter
 * replies through getPigeonistSuccess, which fills the adapter and picks the empty or content
 * state, or through getPigeonListFailed.
 */
package com.beldanix.cloud.module.search.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.adapter.FItNessAdapter;
import com.beldanix.cloud.module.search.model.PigeonDetailFitNess;
import com.beldanix.cloud.module.search.presenter.FitNessPresenter;
import com.beldanix.cloud.module.search.view.FitNesslView;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FitNessActivity extends BaseActivity<FitNessPresenter> implements FitNesslView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    SmartRefreshUtils smartRefreshUtils;
    /**
     * Pigeon id from the PIGEON_ID extra; the cast in initView needs an Integer there, and a
     * missing extra throws.
     */
    int id;
    private FItNessAdapter mAdapter;

    @Override
    protected FitNessPresenter initPresenter() {
        return new FitNessPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_fitness;
    }

    @Override
    protected void initView() {
        id = (int) getIntent().getSerializableExtra("PIGEON_ID");
        smartRefreshUtils = SmartRefreshUtils.with(smartRefreshLayout);
        // The refresh listener only repeats the request; it does not reset the adapter or the
        // multi-state view first.
        smartRefreshUtils.pureScrollMode();
        smartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBloodInherit(id);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Begins empty with load-more disabled until the first success enables it.
        mAdapter = new FItNessAdapter(null);
        RvConfigUtils.init(mAdapter);
        mAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                presenter.getBloodInherit(id);
            }
        });
    }

    @Override
    protected void loadData() {
        // Switches to the loading state before the request, so the view shows progress until a
        // callback picks content, empty or error.
        MultiStateUtils.toLoading(msv);
        presenter.getBloodInherit(id);
    }

    @Override
    public void getPigeonistSuccess(PigeonDetailFitNess data) {
        mAdapter.setNewData(data.fitness);
        mAdapter.setEnableLoadMore(true);
        // A null and an empty fitness list both lead to the empty state; the adapter has already
        // received that value.
        if (null == data.fitness || data.fitness.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
    }

    @Override
    public void getPigeonListFailed(String msg) {
        // A failure marks load-more as failed. With no rows loaded, the error view is shown.
        mAdapter.loadMoreFail();
        if (mAdapter.getData().isEmpty()) {
            MultiStateUtils.toError(msv);
        }
    }
}
