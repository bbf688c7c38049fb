/*
 * Lists sheds matching a typed name, paged, and hands the tapped shed back to the pigeon search.
 * The keyboard search action and pull to refresh take the typed text as the query and ask
 * ShedSelectPresenter for page one; load-more asks for currPage with the same query.
 * getShedListSuccess and getShedListFailed fill the list and set the MultiStateView. The two
 * options callbacks belong to ShedSelectView and do nothing here.
 */
package com.beldanix.cloud.module.search.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.adapter.ShedSelectAdapter;
import com.beldanix.cloud.module.search.presenter.ShedSelectPresenter;
import com.beldanix.cloud.module.search.view.ShedSelectView;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.widget.SimpleEditText;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Shed filter for the pigeon search. Picking a shed reopens PigeonSearchActivity with the shed
 * under "PIGEON_DATA" (which it reads when it starts); CLEAR_TOP replaces the search screen that
 * opened this one instead of stacking a second one.
 */
public class ShedSelectActivity extends BaseActivity<ShedSelectPresenter> implements ShedSelectView {

    private static final int PAGE_START = 1;

    private MultiStateView msv;
    private SmartRefreshLayout srl;
    private ShedSelectAdapter mAdapter;
    /**
     * Query behind the list on screen; load-more and the retry on the empty or error view reuse
     * it.
     */
    private String query = "";
    /**
     * Text of the box as typed, untrimmed. It becomes the query only on a search action or a
     * refresh.
     */
    private String typedQuery = "";
    /**
     * Next page for load-more. It is set to response.page + 1 after each success and back to
     * PAGE_START before each first-page request.
     */
    private int currPage = PAGE_START;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shed_select;
    }

    @Override
    protected ShedSelectPresenter initPresenter() {
        return new ShedSelectPresenter();
    }

    @Override
    protected void initView() {
        msv = findViewById(R.id.msv);
        srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        SimpleEditText etKey = findViewById(R.id.etKey);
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
                typedQuery = s.toString();
            }
        });
        // Unlike the retry, the search action does not switch the view to loading, so the old list
        // stays until the answer arrives. Returning false leaves the action unconsumed.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currPage = PAGE_START;
                query = typedQuery;
                presenter.getShedList(currPage, query, 0);
            }
            return false;
        });
        SmartRefreshUtils refreshUtils = SmartRefreshUtils.with(srl);
        refreshUtils.pureScrollMode();
        refreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            query = typedQuery;
            presenter.getShedList(currPage, query, 0);
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new ShedSelectAdapter();
        RvConfigUtils.init(mAdapter);
        // Stays off until page one arrives and getShedListSuccess enables it, so an empty list
        // cannot trigger a load-more first.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(() -> presenter.getShedList(currPage, query, 0), rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShedListResponse.DataBean item = mAdapter.getItem(position);
            Intent intent = new Intent(this, PigeonSearchActivity.class);
            intent.putExtra("PIGEON_DATA", item);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Closes this picker once the search screen is started, so back from there does not
            // return here.
            finish();
        });
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                currPage = PAGE_START;
                presenter.getShedList(currPage, query, 0);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load sends the initial empty query.
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        // ShedSelectPresenter.getShedList's first argument is forwarded as the page number.
        presenter.getShedList(currPage, query, 0);
    }

    @Override
    public void getShedListSuccess(ShedListResponse response) {
        // Set before the branch: after page 1 it is 2, so a later failed load-more no longer shows
        // the error view.
        currPage = response.page + 1;
        // Only page 1 replaces the list; every other page number is appended.
        if (response.page == PAGE_START) {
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
        // For example, total 25 after pages of 20 and 5 means 25 rows are held, so load-more ends.
        if (mAdapter.getData().size() >= response.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getShedListFailed(String msg) {
        // A refresh, search or retry puts currPage back to PAGE_START before its request, so only
        // a failed first page replaces the list with the error view.
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
        srl.finishRefresh();
    }

    @Override
    public void getOptionsListSuccess(OptionsResponse response) {

    }

    @Override
    public void getOptionsListFailed(String msg) {

    }
}
