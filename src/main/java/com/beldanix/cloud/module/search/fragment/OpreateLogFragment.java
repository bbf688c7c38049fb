/*
 * Shows one bird's operation log as a paged list with empty, error and loading states. Requests go
 * through getSearchDetailLog with the page held in currPage. loadData, pull-to-refresh and a tap
 * on the empty or error view all restart from PAGE_START, while scrolling to the end asks for
 * currPage. getPigeonLogSuccess moves currPage past the page the server reports, replaces or
 * appends the rows, and ends paging once the adapter holds total rows. getPigeonListFailed marks
 * the load-more as failed, and shows the error state when the failure is on the first page.
 */
package com.beldanix.cloud.module.search.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.adapter.LogAdapter;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;
import com.beldanix.cloud.module.search.presenter.PigeonDetailPresenter;
import com.beldanix.cloud.module.search.view.PigeonDetailView;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @describe 操作记录
 */
public class OpreateLogFragment extends BaseFragment<PigeonDetailPresenter> implements PigeonDetailView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(2131297257)
    SmartRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SmartRefreshUtils smartRefreshUtils;

    /**
     * Pages are numbered from 1, and getPigeonLogSuccess treats page 1 as a fresh list.
     */
    private static final int PAGE_START = 1;
    private LogAdapter mAdapter;
    /**
     * 当前页数
     */
    private int currPage;
    int id;
    public OpreateLogFragment(){
        // The framework re-creates a page through this one; initView reads the id back.
    }
    public OpreateLogFragment(int id){
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("PIGEON_ID", id);
        setArguments(bundle);
    }
    @Override
    protected PigeonDetailPresenter initPresenter() {
        return new PigeonDetailPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_opeate_log_list;
    }

    @Override
    protected void initView() {
        id = getArguments().getInt("PIGEON_ID");

        smartRefreshUtils = SmartRefreshUtils.with(srl);
        smartRefreshUtils.pureScrollMode();
        // Pull-to-refresh always goes back to the first page instead of reloading the current one.
        smartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
                    @Override
                    public void onRefresh() {
                        currPage = PAGE_START;
                        presenter.getSearchDetailLog(currPage,id);
                    }
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LogAdapter(null);
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until the first page arrives; getPigeonLogSuccess turns it on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currPage already points one past the last page received, so this asks for the
                // next page.
                presenter.getSearchDetailLog(currPage,id);
            }
        },recyclerView);
        recyclerView.setAdapter(mAdapter);

        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                // The loading state is shown before the list is re-requested from the first page.
                MultiStateUtils.toLoading(msv);
                currPage = PAGE_START;
                presenter.getSearchDetailLog(currPage,id);
            }
        });
    }

    @Override
    protected void loadData() {
        currPage = PAGE_START;
        presenter.getSearchDetailLog(currPage,id);
    }


    @Override
    public void getPigeonistSuccess(PigeonDetailResponse pigeonDetailResponse) {

    }

    @Override
    public void getPigeonLogSuccess(PigeonDetailLog pigeonDetailLog) {
        // The page number comes from the response, not from the request. For example, a reply for
        // page 2 sets currPage to 3 for the next load-more.
        currPage = pigeonDetailLog.page+1;

        // Page 1 replaces the list and settles both the empty-or-content state and the refresh
        // indicator. Later pages are appended and only finish the load-more footer.
        if (pigeonDetailLog.page == 1) {
            mAdapter.setNewData(pigeonDetailLog.data);
            mAdapter.setEnableLoadMore(true);
            if (pigeonDetailLog.data == null || pigeonDetailLog.data.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();
        } else {
            mAdapter.addData(pigeonDetailLog.data);
            mAdapter.loadMoreComplete();
        }

        // Paging stops once the adapter holds total rows. For example, with total 25 and 10 rows
        // per reply, page 3 brings the count to 25 and ends it; an empty first page with total 0
        // ends it at once.
        if (mAdapter.getData().size() >= pigeonDetailLog.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getPigeonListFailed(String msg) {
        // This runs for any failed log request. For a later page, only the load-more footer shows
        // the failure.
        mAdapter.loadMoreFail();
        // currPage equals PAGE_START only when the failed request was for the first page, because
        // currPage moves forward only on success or is reset before a restart.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }
}
