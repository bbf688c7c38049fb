/*
 * Shows a paged, searchable list of pair tasks loaded through PairTaskPresenter, and lets the user
 * edit or delete a row or open the create screen. Every full reload goes through getPageStartData,
 * which goes back to the first page with the latest typed text. The keyboard search action, the
 * empty or error retry, a PairChangeEvent from the event bus and a successful delete all call it,
 * and pull-to-refresh repeats its steps without the loading state. Results come back through
 * getPairTaskListSuccess, which replaces the list for page 1, appends for later pages and advances
 * currPage for the load-more listener.
 */
package com.beldanix.cloud.module.pair.activity;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pair.adapter.PairTaskAdapter;
import com.beldanix.cloud.module.pair.model.PairChangeEvent;
import com.beldanix.cloud.module.pair.model.PairTaskResponse;
import com.beldanix.cloud.module.pair.presenter.PairTaskPresenter;
import com.beldanix.cloud.module.pair.view.PairTaskView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class PairTaskActivity extends BaseActivity<PairTaskPresenter> implements PairTaskView {

    /**
     * Number of the first page requested; getPairTaskListSuccess treats response.page == 1 as the
     * first page, so the two must agree.
     */
    private static final int PAGE_START = 1;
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
     * Text of the last search sent; load-more pages reuse it so appended rows match the ones
     * already shown.
     */
    private String query = "";
    /**
     * Text currently in the search box, copied into query only when a reload starts.
     */
    private String typedQuery = "";

    private PairTaskAdapter mAdapter = null;
    /**
     * Next page to request: PAGE_START on reload, then response.page + 1 after each successful
     * load.
     */
    private int currPage = PAGE_START;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Row whose more button was tapped last; the bottom dialog's edit and delete actions read it
     * instead of a position.
     */
    PairTaskResponse.DataBean dataBean;
    private BottomListDialog<OptionsResponse.BaseOptions> bottomDialog;

    @Override
    protected PairTaskPresenter initPresenter() {
        return new PairTaskPresenter();
    }

    /**
     * Runs on the main thread when another screen posts a PairChangeEvent, so the list reloads
     * from page one after a task is created or updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePairChangeEvent(PairChangeEvent event) {
        getPageStartData();
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Restarts from page one with the typed text like getPageStartData, but leaves the state
        // view as it is so the rows stay visible while refreshing.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            query = typedQuery;
            presenter.getBreedList(currPage, query);
        });

        etKey.setHint(R.string.string_hint3);
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text. A search runs on the keyboard search action, while refresh
                // takes the latest typed text and load-more keeps the searched one.
                typedQuery = s.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //搜索的逻辑
                        getPageStartData();
                        break;
                }
                // Only the search action reloads; returning false leaves the keyboard's default
                // handling of the action in place.
                return false;
            }
        });
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        mAdapter = new PairTaskAdapter();
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until the first page arrives; getPairTaskListSuccess turns it on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_more:
                        // The row is stored before the dialog opens because the dialog callback
                        // has no position; the isShowing check keeps a second tap from showing it
                        // again.
                        dataBean = (PairTaskResponse.DataBean) adapter.getItem(position);
                        if (bottomDialog != null && !bottomDialog.isShowing()) {
                            bottomDialog.show();
                        }
                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the searched query, not the typed text, so a later page matches earlier
                // ones even if the box was edited since.
                presenter.getBreedList(currPage, query);
            }
        }, rv);
        rv.setAdapter(mAdapter);

        // 缺省页
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                getPageStartData();
            }
        });

        // The labels are also the keys the dialog callback compares against, so changing one means
        // changing both places.
        List<OptionsResponse.BaseOptions> list = new ArrayList<>();
        list.add(new OptionsResponse.BaseOptions("修改"));
        list.add(new OptionsResponse.BaseOptions("删除"));

        bottomDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), list, "请选择", (position, item) -> {
            if ("修改".equals(item.label)) {
                // Passes the row under PIGEON_PAIR_DATA, which the create screen reads to prefill
                // its fields and switch to update mode.
                RouterMap.PIGEON_PAIR_TASK_CREATE.navigationWithBean(new BeanParam("PIGEON_PAIR_DATA", dataBean));
            } else if ("删除".equals(item.label)) {
                // Deletion happens only from the yes callback; the result returns through
                // deletePairTaskSuccess or deletePairTaskFailed.
                TipDialog.with(getContext())
                        .message("确定要删除？")
                        .onYes(new SimpleCallback<Void>() {
                            @Override
                            public void onResult(Void data) {
                                presenter.deleteBreed(dataBean.id);
                            }
                        })
                        .show();
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder helper, OptionsResponse.BaseOptions item) {
                helper.setText(R.id.btn_content, item.label);
            }
        };
    }

    /**
     * Only forwards to the base class; the navigation for the create button is in onClick2.
     */
    @OnClick({R.id.createPairTaskView})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.createPairTaskView){
            RouterMap.PIGEON_PAIR_TASK_CREATE.navigation();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pair_task;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        getPageStartData();
    }

    /**
     * Resetting currPage also matters for failures, since getPairTaskListFailed shows the error
     * view only when currPage is PAGE_START.
     */
    public void getPageStartData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        query = typedQuery;
        presenter.getBreedList(currPage, query);
    }

    @Override
    public void getPairTaskListSuccess(PairTaskResponse response) {
        // currPage follows the page the server reports, e.g. a reply for page 2 sets it to 3 for
        // the next load-more.
        currPage = response.page + 1;
        // Page 1 replaces the rows, re-enables load-more, picks the empty or content view and ends
        // the refresh animation; later pages are appended and the footer reset.
        if (response.page == 1) {
            mAdapter.setNewData(response.data);
            mAdapter.setEnableLoadMore(true);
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

        // Once the adapter holds response.total rows, load-more is marked finished; e.g. with
        // total 25 and 20 rows shown it keeps loading until a page brings the count to 25.
        if (mAdapter.getData().size() >= response.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getPairTaskListFailed(String msg) {
        // The load-more footer is set to failed in every case; the error view and the end of the
        // refresh animation apply only when the failing request was for the first page.
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }

    @Override
    public void deletePairTaskSuccess(String msg) {
        ToastMaker.showShort("删除成功");
        // Reloads from page one so the deleted row disappears and the total is counted again.
        getPageStartData();
    }

    @Override
    public void deletePairTaskFailed(String msg) {
        ToastMaker.showShort(msg);
    }
}
