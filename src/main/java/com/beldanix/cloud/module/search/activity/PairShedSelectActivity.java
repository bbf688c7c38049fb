/*
 * Lists sheds page by page with a keyword search and hands one picked shed back to the caller.
 * Requests go through the presenter's getShedList with currPage and query, on start, pull refresh,
 * the search key, empty or error retry and loadData; replies come to getShedListSuccess or
 * getShedListFailed. currPage and query are shared by all of these: query follows the text field,
 * and currPage holds the next page to ask for. Tapping a row flips its checked flag, posts a
 * PairShedSelectEvent carrying it, and closes the screen.
 */
package com.beldanix.cloud.module.search.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.adapter.PairShedSelectAdapter;
import com.beldanix.cloud.module.search.model.PairShedSelectEvent;
import com.beldanix.cloud.module.search.presenter.ShedSelectPresenter;
import com.beldanix.cloud.module.search.view.ShedSelectView;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class PairShedSelectActivity extends BaseActivity<ShedSelectPresenter> implements ShedSelectView {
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
     * Optional shed from the caller; when present, its checked flag is copied onto the row with
     * the same id in every loaded page.
     */
    public ShedListResponse.DataBean locationSelectBean;
    private static final int PAGE_START = 1;//初始页
    /**
     * Updated on every text change, but only sent when one of the request paths runs.
     */
    private String query = "";

    private SmartRefreshUtils mSmartRefreshUtils;
    private PairShedSelectAdapter mAdapter = null;
    /**
     * Next page to request: reset to PAGE_START before first-page loads and set to the reply's
     * page plus one after each success.
     */
    private int currPage = PAGE_START;

    @Override
    protected ShedSelectPresenter initPresenter() {
        return new ShedSelectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pair_shed_select;
    }

    @Override
    protected void initView() {
        if (getIntent().getSerializableExtra("locationSelectBean") != null) {
            locationSelectBean = (ShedListResponse.DataBean) getIntent().getSerializableExtra("locationSelectBean");
        }
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            presenter.getShedList(currPage, query, 0);
        });
        etKey.setHint(R.string.string_hint1);
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a new first-page query; returning false leaves the
                // event unconsumed so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currPage = 1;
                    presenter.getShedList(currPage, query, 0);
                }
                return false;
            }
        });
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new PairShedSelectAdapter();
        RvConfigUtils.init(mAdapter);
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShedListResponse.DataBean item = mAdapter.getItem(position);
            // The flag is toggled before posting, so a row shown as checked is sent back
            // unchecked.
            item.checked = !item.checked;
            new PairShedSelectEvent(item).post();
            finish();
        });
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                currPage = PAGE_START;
                presenter.getShedList(currPage, query, 0);
            }
        });
        presenter.getShedList(currPage, query, 0);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getShedList(currPage, query, 0);
    }

    @Override
    public void getShedListSuccess(ShedListResponse arrayData) {
        // For example, if locationSelectBean has id 7 and checked true, the row with id 7 in this
        // page is shown checked.
        if (arrayData.data != null && locationSelectBean != null) {
            for (ShedListResponse.DataBean bean : arrayData.data) {
                if (bean.id == locationSelectBean.id) {
                    bean.checked = locationSelectBean.checked;
                }
            }
        }
        // A reply for page 1 sets currPage to 2, so the next load-more asks for page 2.
        currPage = arrayData.page + 1;
        // The first page replaces the rows, picks empty or content, and ends the refresh; later
        // pages append and mark load-more complete.
        if (arrayData.page == PAGE_START) {
            mAdapter.setNewData(arrayData.data);
            mAdapter.setEnableLoadMore(true);
            if (null == arrayData.data || arrayData.data.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();
        } else {
            mAdapter.addData(arrayData.data);
            mAdapter.loadMoreComplete();
        }
        // Stops further load-more once the adapter holds total rows; with 25 rows of total 25 it
        // ends, and an empty first page with total 0 ends at once.
        if (mAdapter.getData().size() >= arrayData.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getShedListFailed(String msg) {
        mAdapter.loadMoreFail();
        // currPage equals PAGE_START only when no page has succeeded since the last reset, so a
        // first-page failure shows the error view and stops the refresh, while a later-page
        // failure just marks load-more failed.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }

    @Override
    public void getOptionsListSuccess(OptionsResponse data) {

    }

    @Override
    public void getOptionsListFailed(String msg) {

    }
}
