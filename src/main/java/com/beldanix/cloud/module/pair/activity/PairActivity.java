/*
 * Shows a paged, searchable list of pair records for the task passed in through the intent, and
 * lets the user filter the list, delete records and open the create screen. initView wires up the
 * refresh layout, search field, search-type and filter dialogs and the adapter. Reloads from page
 * one go through getPageStartData, which resets the page and sends the task id, search text,
 * search type and filters to the presenter. The presenter answers through the PairView callbacks,
 * where getPairListSuccess replaces or appends rows and advances currPage, so currPage and the
 * query snapshot are state shared between each request and its response.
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
import com.beldanix.cloud.module.main.dialog.BottomPairScreenDialog;
import com.beldanix.cloud.module.pair.adapter.PairAdapter;
import com.beldanix.cloud.module.pair.model.PairResponse;
import com.beldanix.cloud.module.pair.model.PairTaskResponse;
import com.beldanix.cloud.module.pair.model.RecordChangeEvent;
import com.beldanix.cloud.module.pair.presenter.PairPresenter;
import com.beldanix.cloud.module.pair.view.PairView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.model.PairFilter;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairActivity extends BaseActivity<PairPresenter> implements PairView {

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
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.screenText)
    TextView screenText;

    /**
     * query is the text actually sent with requests. typedQuery follows every keystroke and is
     * copied into query only when a reload starts from page one, so load-more pages keep the same
     * search as the first page.
     */
    private String query = "";
    private String typedQuery = "";

    private static final int PAGE_START = 1;
    /**
     * Next page to request. It is reset to PAGE_START on each page-one reload and set to the
     * returned page plus one after each successful response.
     */
    private int currPage = PAGE_START;

    private PairAdapter mAdapter = null;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Task read from the intent; its id scopes every list request and the create-pair navigation.
     */
    private PairTaskResponse.DataBean dataBean;

    private BottomListDialog<OptionsResponse.BaseOptions> bottomDialog;
    private BottomPairScreenDialog bottomPairScreenDialog;
    /**
     * Filter map sent with each list request; it starts empty and is replaced as a whole when the
     * filter dialog confirms.
     */
    private Map<String, Object> filters = new HashMap<>();

    @Override
    protected PairPresenter initPresenter() {
        return new PairPresenter();
    }

    /**
     * A record change posted on the event bus reloads from page one; delivery runs on the main
     * thread because the reload touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRecordChangeEvent(RecordChangeEvent event) {
        getPageStartData();
    }

    @Override
    protected void initView() {

        if (getIntent().getSerializableExtra("PIGEON_PAIR_DATA") != null) {
            dataBean = (PairTaskResponse.DataBean) getIntent().getSerializableExtra("PIGEON_PAIR_DATA");
        }

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh reloads page one without switching the state view to loading, unlike
        // getPageStartData.
        mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void onRefresh() {
                currPage = PAGE_START;
                query = typedQuery;
                presenter.getBreedRecordList(dataBean.id, currPage, query, getQueryType(), filters);
            }
        });

        etKey.setHint(R.string.string_hint5);
        //query
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only records the text; no request is sent until a search action, refresh or
                // other reload.
                typedQuery = editable.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPageStartData();
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });

        tv_search.setOnClickListener(view -> {
            if (bottomDialog != null && !bottomDialog.isShowing())
                bottomDialog.show();
        });

        screenText.setOnClickListener(v -> {
            if (bottomPairScreenDialog != null && !bottomPairScreenDialog.isShowing())
                bottomPairScreenDialog.show();
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PairAdapter();
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until the first page arrives, where getPairListSuccess turns it on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivDelete) {
                    // The tapped row is kept in pairBean so the confirmation callback can read its
                    // id after the dialog closes.
                    pairBean = (PairResponse.DataBean) adapter.getItem(position);
                    TipDialog.with(getContext()).message("确定要删除？").
                            onYes(new SimpleCallback<Void>() {
                                @Override
                                public void onResult(Void data) {
                                    presenter.deleteRecord(pairBean.id);
                                }
                            }).show();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests currPage, which already points past the last loaded page, with the
                // query snapshot taken for page one.
                presenter.getBreedRecordList(dataBean.id, currPage, query, getQueryType(), filters);
            }
        }, rv);
        rv.setAdapter(mAdapter);

        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                getPageStartData();
            }
        });

        List<OptionsResponse.BaseOptions> strList = new ArrayList<>();
        strList.add(new OptionsResponse.BaseOptions("环号"));
        strList.add(new OptionsResponse.BaseOptions("鸽棚"));
        strList.add(new OptionsResponse.BaseOptions("教练"));
        // Picking a search type relabels tv_search, whose text getQueryType reads, sets the
        // matching hint and reloads; any label other than the first two gets the third hint.
        bottomDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), strList, "请选择", (position, data) -> {
            tv_search.setText(data.label);
            if ("环号".equals(data.label)) {
                etKey.setHint(R.string.string_hint5);
            } else if ("鸽棚".equals(data.label)) {
                etKey.setHint(R.string.string_hint1);
            } else {
                etKey.setHint(R.string.string_hint4);
            }
            getPageStartData();
        }) {
            @Override
            public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions s) {
                holder.setText(R.id.btn_content, s.label);
            }
        };
        bottomPairScreenDialog = new BottomPairScreenDialog(PairActivity.this, new BottomPairScreenDialog.OnClickListener() {
            @Override
            public void onContentClick(PairFilter pairFilter) {
                // The dialog's filter map replaces the previous one entirely before the reload.
                filters = pairFilter.filters;
                getPageStartData();
            }
        });
    }

    /**
     * Maps the label shown in tv_search to the type key sent with requests; any text other than
     * the two matched labels yields "gid".
     */
    private String getQueryType() {
        if ("教练".equals(tv_search.getText().toString())) return "coach";
        else if ("鸽棚".equals(tv_search.getText().toString())) return "shed";
        return "gid";
    }

    @OnClick({R.id.createPairView})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Opens the create screen with the current task id passed under "TASK_ID".
     */
    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.createPairView:
                RouterMap.PIGEON_PAIR_CREATE.navigationWithBean(
                        new BeanParam("TASK_ID", dataBean.id)
                );
                break;
        }
    }

    @Override
    protected void loadData() {
        getPageStartData();
    }

    /**
     * Starting point for a fresh load: it shows loading, resets to page one and freezes the typed
     * text into query before calling the presenter.
     */
    public void getPageStartData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        query = typedQuery;
        presenter.getBreedRecordList(dataBean.id, currPage, query, getQueryType(), filters);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pair;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void getPairListSuccess(PairResponse pairResponse) {

        // Example with total 25 and 10 rows per page: page 1 replaces the list (10 rows, currPage
        // 2), and page 2 appends (20 rows, currPage 3). Page 3 appends 5, after which the size
        // check below reaches 25 and ends load-more.
        currPage = pairResponse.page + 1;

        // Page one replaces the data, turns load-more back on and chooses the empty or content
        // state; later pages only append.
        if (pairResponse.page == PAGE_START) {
            mAdapter.setNewData(pairResponse.data);
            mAdapter.setEnableLoadMore(true);
            if (pairResponse.data == null || pairResponse.data.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();
        } else {
            mAdapter.addData(pairResponse.data);
            mAdapter.loadMoreComplete();
        }
        // Once the loaded rows cover total, load-more is marked finished so no further page is
        // requested.
        if (mAdapter.getData().size() >= pairResponse.total) {
            mAdapter.loadMoreEnd();
        }
        tvTotal.setText("" + pairResponse.total);
    }

    @Override
    public void getPairListFailed(String msg) {
        mAdapter.loadMoreFail();
        // currPage equals PAGE_START only when the failed request was a first-page load, so only
        // then are the error state shown and the refresh stopped.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }

    private PairResponse.DataBean pairBean;

    @Override
    public void deletePairSuccess(String msg) {
        ToastMaker.showShort("删除成功");
        // Reloads from page one so the removed row disappears and the total is refreshed.
        getPageStartData();
    }

    @Override
    public void deletePairFailed(String msg) {
        ToastMaker.showShort(msg);
    }
}
