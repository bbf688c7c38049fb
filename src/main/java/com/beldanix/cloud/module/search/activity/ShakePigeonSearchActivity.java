/*
 * Turns the code typed in etKey into a paged pigeon search. The keyboard search action, pull to
 * refresh and a tap on the empty or error view all call search(PAGE_START), and the adapter's
 * load-more calls search(currPage). search takes a snapshot of the typed code and asks the
 * presenter, which answers through getPigeonistSuccess or getPigeonListFailed. Those callbacks
 * replace or append the list, move currPage on, and switch the MultiStateView between loading,
 * content, empty and error.
 */
package com.beldanix.cloud.module.search.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.adapter.ShakePigeonSearchListAdapter;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.search.presenter.ShakePigeonSearchPresenter;
import com.beldanix.cloud.module.search.view.ShakePigeonSearchView;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.SimpleEditText;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Searches pigeons by lft_code (typed, searched on the keyboard's search action), paged like the
 * regular search. A row opens the pigeon detail.
 */
public class ShakePigeonSearchActivity extends BaseActivity<ShakePigeonSearchPresenter> implements ShakePigeonSearchView {

    private static final int PAGE_START = 1;

    private MultiStateView msv;
    private SmartRefreshLayout srl;
    private ShakePigeonSearchListAdapter mAdapter;
    /**
     * The code the rows on screen were searched with. Later pages reuse it even if the text box
     * has changed since.
     */
    private String lftCode = "";
    /**
     * Latest trimmed text of the box, updated on every edit but searched only when a first page is
     * requested.
     */
    private String typedCode = "";
    /**
     * Page the next load-more asks for. A first-page search puts it back to PAGE_START, which
     * getPigeonListFailed uses to tell a failed first page from a failed later one.
     */
    private int currPage = PAGE_START;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shake_pigeon_search;
    }

    @Override
    protected ShakePigeonSearchPresenter initPresenter() {
        return new ShakePigeonSearchPresenter();
    }

    @Override
    protected void initView() {
        msv = findViewById(R.id.msv);
        srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        SimpleEditText etKey = findViewById(R.id.etKey);
        etKey.setHint("请输入编码");
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                typedCode = s.toString().trim();
            }
        });
        // Returning false does not consume the action, so the view's default handling still runs
        // after the search starts.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                MultiStateUtils.toLoading(msv);
                search(PAGE_START);
            }
            return false;
        });
        SmartRefreshUtils refreshUtils = SmartRefreshUtils.with(srl);
        refreshUtils.pureScrollMode();
        refreshUtils.setRefreshListener(() -> search(PAGE_START));

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShakePigeonSearchListAdapter();
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until a first page arrives and getPigeonistSuccess turns it on, so
        // no later page can be asked for before page one.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(() -> search(currPage), rv);
        // The adapter routes taps on rl_bg through the child click listener.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PigeonSearchReponse.DataBean item = mAdapter.getItem(position);
            if (item != null) {
                RouterMap.PIGEON_DETAIL.navigationWithBean(new BeanParam("PIGEON_ID", item.id));
            }
        });
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                search(PAGE_START);
            }
        });
    }

    @Override
    protected void loadData() {
        // Nothing to show until a code is entered.
        MultiStateUtils.toEmpty(msv);
    }

    private void search(int page) {
        // Only a first-page request resets the paging and takes the current text, so a load-more
        // of page 3 still searches the code page 1 used.
        if (page == PAGE_START) {
            currPage = PAGE_START;
            lftCode = typedCode;
        }
        // The presenter hands its arguments on in order to PigeonSearchListRequest.getPigeonList(
        // shed, gender, inventory, saleState, band, page, query, price): so no shed (-1), no
        // gender (""), no inventory/sale/band filter (-1), then the page, with the code as query.
        presenter.getPigeonList(-1, "", -1, -1, -1, page, lftCode);
    }

    @Override
    public void getPigeonistSuccess(PigeonSearchReponse response) {
        // An empty code gives an empty response (page 0) without a request.
        if (response.page <= PAGE_START) {
            // Page 0 or 1 replaces the list and ends the refresh; any later page is appended
            // instead.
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
        // Math.max keeps a page 0 answer from setting currPage to 1: page 0 gives 2 and page 3
        // gives 4.
        currPage = Math.max(response.page, PAGE_START) + 1;
        // With total 25 and 25 rows now held, load-more is put in its end state; with 20 held it
        // stays open.
        if (mAdapter.getData().size() >= response.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getPigeonListFailed(String msg) {
        // If currPage is still PAGE_START, the failed request was a first page, because search had
        // just reset it, so the whole view shows the error. A failed later page only marks
        // load-more as failed and keeps the rows.
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
        srl.finishRefresh();
    }
}
