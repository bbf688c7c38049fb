/*
 * Shows entries loaded by presenter.getPigeonRingList, filtered by a typed query and an optional
 * string list from the intent. A tapped entry is posted on EventBus before the screen closes.
 * Loads are requested from pull-to-refresh, the keyboard search action, or a tap on the empty or
 * error view. Each request passes currPage, the latest query and that list. getListSuccess drops
 * entries with no gid and switches the state view to content or empty, while getListFailed keeps
 * existing rows or shows the error state.
 */
package com.beldanix.cloud.module.ocr.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.ocr.adapter.RingListAdapter;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.presenter.RingListPresenter;
import com.beldanix.cloud.module.ocr.view.RingListView;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * description ：鸽环列表选择
 */
public class RingListActivity extends BaseActivity<RingListPresenter> implements RingListView {
    private static final int PAGE_START = 1;

    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.etKey)
    SimpleEditText etKey;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    private SmartRefreshUtils mSmartRefreshUtils;

    /**
     * Updated on every text change, so each request uses whatever is typed at that moment.
     */
    private String query = "";
    private RingListAdapter mAdapter = null;
    /**
     * Reset to PAGE_START by refresh and retry; nothing here advances it, and load-more is turned
     * off.
     */
    private int currPage = PAGE_START;
    /**
     * Null unless the intent carried a non-empty OPTIONS_DATA list; it is passed unchanged to
     * every list request.
     */
    private List<String> gender = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ring_list;
    }

    @Override
    protected RingListPresenter initPresenter() {
        return new RingListPresenter();
    }

    @Override
    protected void initView() {
        List<String> list = (List<String>) getIntent().getSerializableExtra("OPTIONS_DATA");

        if (list != null && list.size() > 0) {
            gender = list;
        }
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            presenter.getPigeonRingList(currPage, query, gender);
        });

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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search sends the current page, which stays PAGE_START since nothing advances it.
                // Returning false leaves the editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.getPigeonRingList(currPage, query, gender);
                }
                return false;
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new RingListAdapter();
        RvConfigUtils.init(mAdapter);
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Posts the tapped item for a subscriber such as the OCR edit screen, then closes.
            EventBus.getDefault().post(mAdapter.getItem(position));
            finish();
        });

        // Tapping the empty or error view shows loading and reloads from the first page.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                currPage = PAGE_START;
                presenter.getPigeonRingList(currPage, query, gender);
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void getListSuccess(List<OcrComitResponse> data) {
        if (data != null) {
            // Entries with an empty gid are removed from the received list itself before display;
            // 3 entries with one empty gid leave 2 rows.
            data.removeIf(o -> TextUtils.isEmpty(o.gid));
        }
        mAdapter.replaceData(data);
        // Null, or a list left empty after filtering, shows the empty view; in every case the
        // refresh indicator is stopped.
        if (data != null && data.size() > 0) {
            MultiStateUtils.toContent(msv);
        } else {
            MultiStateUtils.toEmpty(msv);
        }
        srl.finishRefresh();
    }

    @Override
    public void getListFailed(String data) {
        // Failure shows the message, stops the refresh indicator and leaves a tappable state view.
        ToastMaker.showShort(data);
        // Rows from an earlier load stay visible; the error view appears only when the adapter
        // holds nothing.
        if (mAdapter.getData().size() > 0) {
            MultiStateUtils.toContent(msv);
        } else {
            MultiStateUtils.toError(msv);
        }
        srl.finishRefresh();
    }
}
