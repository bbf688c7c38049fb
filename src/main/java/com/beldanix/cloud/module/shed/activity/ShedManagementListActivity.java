/*
 * Shows a paged, searchable list of sheds loaded through the presenter, with pull-to-refresh,
 * load-more, delete after a confirmation dialog, and a button that opens the create screen. Every
 * reload (first load, refresh, search action, retry, create event, successful delete) sets
 * currPage to PAGE_START and calls getShedList(currPage, query). getShedListSuccess then sets
 * currPage to the returned page plus one, so load-more asks for the following page. query is the
 * term sent with requests, while typedQuery only holds the text in the box until something commits
 * it.
 */
package com.beldanix.cloud.module.shed.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.shed.adapter.ShedListAdapter;
import com.beldanix.cloud.module.shed.model.ShedCreatEvent;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.module.shed.presenter.ShedManagementPresenter;
import com.beldanix.cloud.module.shed.view.ShedManagementView;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class ShedManagementListActivity extends BaseActivity<ShedManagementPresenter> implements ShedManagementView {

    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * The committed search term; load-more, retry, delete and create-event reloads all reuse it,
     * so they keep the last committed term even after the box text has changed.
     */
    private String query = "";
    private String typedQuery = "";
    private ShedListAdapter mAdapter = null;
    private static final int PAGE_START = 1;
    /**
     * The next page to request. It is reset to PAGE_START before each reload and set to
     * response.page + 1 after each success, and getShedListFailed reads it to tell a first-page
     * failure from a load-more failure.
     */
    private int currPage = PAGE_START;

    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.msv)
    MultiStateView msv;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @BindView(R.id.etKey)
    SimpleEditText etKey;

    /**
     * This only forwards to the base class; the navigation for createShedView is written in
     * onClick2.
     */
    @Override
    @OnClick({R.id.createShedView})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        if (view.getId() == R.id.createShedView) {
            RouterMap.SHED_CREATE.navigation();
        }
    }

    @Override
    protected ShedManagementPresenter initPresenter() {
        return new ShedManagementPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shed_manage;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread when a ShedCreatEvent is posted. It reloads page 1 with the
     * committed query, and the isDestroyed check skips the request once the activity is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCreateEvent(ShedCreatEvent event) {
        if (isDestroyed()) {
            return;
        }
        currPage = PAGE_START;
        // Unlike loadData, no loading state is shown here, so the current rows stay visible until
        // page 1 replaces them.
        presenter.getShedList(currPage, query);
    }

    @Override
    protected void initView() {
        abc.getTitleTextView().setHint("请输入鸽棚/教练搜索");
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh commits the typed text and restarts at page 1; the spinner is stopped by
        // srl.finishRefresh in getShedListSuccess or getShedListFailed.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            query = typedQuery;
            presenter.getShedList(currPage, query);
        });
        etKey.setHint(R.string.string_hint2);
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only stores the text. A request is sent only on the search action or
                // another reload, and only the search action and a refresh take the latest text.
                typedQuery = s.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a request. Returning false leaves the
                // event unconsumed, so the default handling for the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currPage = PAGE_START;
                    query = typedQuery;
                    presenter.getShedList(currPage, query);
                }
                return false;
            }
        });
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShedListAdapter();
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until a first page arrives; getShedListSuccess turns it on after
        // page 1 is shown.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button is handled here; the adapter registers tv_delete as a
                // child click for every row.
                if (view.getId() == R.id.tv_delete) {
                    TipDialog.with(getContext())
                            .message("确定要删除鸽棚？")
                            .onYes(new SimpleCallback<Void>() {
                                @Override
                                public void onResult(Void data) {
                                    // The item is read at the moment the user confirms, using the
                                    // position captured when the button was tapped.
                                    ShedListResponse.DataBean item = (ShedListResponse.DataBean) adapter.getItem(position);
                                    presenter.deleteShed(item.id);
                                }
                            })
                            .show();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currPage has already been advanced by getShedListSuccess; for example, after
                // page 1 returns, this requests page 2 with the same query.
                presenter.getShedList(currPage, query);
            }
        }, rv);
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view shows the loading state and restarts from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                currPage = PAGE_START;
                presenter.getShedList(currPage, query);
            }
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getShedList(currPage, query);
    }

    @Override
    public void getShedListSuccess(ShedListResponse response) {
        // For example, a response with page 3 sets currPage to 4, which the next load-more then
        // requests.
        currPage = response.page + 1;
        // A first page replaces all rows and enables load-more; any later page is appended
        // instead.
        if (response.page == PAGE_START) {
            mAdapter.setNewData(response.data);
            mAdapter.setEnableLoadMore(true);
            // A null or empty first page switches to the empty state rather than showing an empty
            // list.
            if (response.data == null || response.data.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();
        } else {
            mAdapter.addData(response.data);
            mAdapter.loadMoreComplete();
        }
        // Loading stops once the adapter holds at least total rows; for example, with 10 rows per
        // page and total 25, the third page brings the count to 25 and ends load-more.
        if (mAdapter.getData().size() >= response.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getShedListFailed(String message) {
        // If currPage is still PAGE_START the failed call was a reload, so the error state is
        // shown and the spinner stopped. A failed load-more leaves currPage unchanged, so the next
        // attempt asks for the same page.
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }

    @Override
    public void deleteShedSuccess(String message) {
        ToastMaker.showShort("删除成功");
        // After a delete the whole list is reloaded from page 1, so the removed row goes away when
        // the new data replaces the old.
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getShedList(currPage, query);
    }

    @Override
    public void deleteShedFailed(String message) {
        // The presenter's failure message is shown as it is, and the list is left unchanged.
        ToastMaker.showShort(message);
    }

}
