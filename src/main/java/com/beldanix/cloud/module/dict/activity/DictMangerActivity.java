/*
 * Shows a paged, searchable list of dictionary entries filtered by a kind tab, and opens create or
 * edit screens for them. The presenter first supplies the kinds, which become tabs with an
 * all-kinds tab at index 0, and then pages of entries that come back through getDictSuccess or
 * getDictFailed. Every page-1 load resets the page counter and copies the typed search text into
 * query, and later pages reuse that query and kind. Search, tab changes, pull-to-refresh, the
 * empty or error view and a refresh event all restart from page 1.
 */
package com.beldanix.cloud.module.dict.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.dict.adapter.DictAdapter;
import com.beldanix.cloud.module.dict.model.DictResponse;
import com.beldanix.cloud.module.dict.model.DictTypeList;
import com.beldanix.cloud.module.dict.model.RefresDictEvent;
import com.beldanix.cloud.module.dict.presenter.DictMangerPresenter;
import com.beldanix.cloud.module.dict.view.DictMangerView;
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

/**
 * <Pre>
 *     desc   : 字典管理界面
 * </Pre>
 */
public class DictMangerActivity extends BaseActivity<DictMangerPresenter> implements DictMangerView {

    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @BindView(R.id.tabLayout)
    TabLayout tableLayout;

    @BindView(R.id.etKey)
    SimpleEditText etKey;

    /**
     * Page number of the first request, and the page a response must carry to replace the list
     * rather than append to it.
     */
    private static final int PAGE_START = 1;
    private SmartRefreshUtils mSmartRefreshUtils;


    private String query = "";// 搜索内容

    /**
     * Follows the search box on every edit; it reaches a request only when a page-1 load copies it
     * into query, so typing alone never reloads.
     */
    private String typedQuery = "";

    /**
     * Text of the selected tab; the all-kinds text is sent as an empty kind filter, any other text
     * is sent as it is.
     */
    private String kind = "全部";


    private DictAdapter mAdapter = null;
    /**
     * Next page to request: set to PAGE_START before each first-page load and to the response page
     * plus one on success, so a page-3 response leaves it at 4.
     */
    private int currPage = PAGE_START;

    /**
     * Kind names in tab order with the all-kinds entry at index 0, so a tab position is also an
     * index into this list; handed to the create and edit screens.
     */
    List<String> typeList = new ArrayList<>();

    @Override
    protected DictMangerPresenter initPresenter() {
        return new DictMangerPresenter();
    }

    /**
     * Runs on the main thread because it touches views, and reloads from page 1 when a refresh
     * event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefresDictEvent(RefresDictEvent event) {
        getPageStartData();
    }


    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // A pull-to-refresh restarts at page 1 with the typed query and the current kind.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            query = typedQuery;
            presenter.dictList(currPage, query, TextUtils.equals(kind, "全部") ? "" : kind);
        });

        etKey.setHint(R.string.string_hint7);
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


        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning false lets the editor keep
                // its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    getPageStartData();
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
        mAdapter = new DictAdapter();
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until a first page succeeds, so no later-page request can go out
        // before page 1 has set currPage.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.root) {
                    DictResponse.DataBean bean = mAdapter.getItem(position);
                    DictTypeList list = new DictTypeList(typeList,bean);
                    RouterMap.DICT_EDIT_MANGER.navigationWithBean(new BeanParam("dictTypeList", list));
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the stored query, not typedQuery, so later pages match the search that
                // produced page 1 even if the box has changed since.
                presenter.dictList(currPage, query, TextUtils.equals(kind, "全部") ? "" : kind);
            }
        }, rv);
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                getPageStartData();
            }
        });

        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("onTabSelected", " " + tab.getPosition());
                // Every tab carries the custom view built by getTabView, so this text view exists;
                // its label becomes the kind filter.
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTextAppearance(R.style.tab_select_style);
                kind = textView.getText().toString();
                getPageStartData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTextAppearance(R.style.tab_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private View getTabView(int position) {
        String item_text = typeList.get(position);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(item_text);
        // Position 0 is the tab that ends up selected after the tabs are rebuilt, so it starts in
        // the selected style.
        if (position == 0) {
            textView.setTextAppearance(R.style.tab_select_style);
        }

        return view;
    }

    @OnClick({R.id.createDictView})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.createDictView) {
            // The selected tab position matches an index into typeList because the tabs are built
            // from it in order.
            DictTypeList list = new DictTypeList(typeList,tableLayout.getSelectedTabPosition());

            RouterMap.DICT_CREATE_MANGER.navigationWithBean(new BeanParam("dictTypeList", list));
        }
    }

    @Override
    protected void loadData() {
        // Kinds and the first entry page are requested together; kind starts as the all-kinds
        // text, so the first page has no kind filter.
        presenter.dictTypeList();
        getPageStartData();

    }

    public void getPageStartData() {
        // Rewinding to page 1 before the request lets getDictFailed tell a first-page failure from
        // a load-more failure.
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        query = typedQuery;
        presenter.dictList(currPage, query, TextUtils.equals(kind, "全部") ? "" : kind);
    }

    @Override
    public void getDictTypeSuccess(List<String> list) {

        typeList.clear();

        typeList.addAll(list);
        // Server kinds [A, B] become tabs all, A, B, so position 0 always means no kind filter.
        typeList.add(0, "全部");
        // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected, sets
        // kind to the all-kinds text and reloads page 1.
        tableLayout.removeAllTabs();
        for (int i = 0; i < typeList.size(); i++) {
            TabLayout.Tab tab = tableLayout.newTab();
            tab.setCustomView(getTabView(i));
            tableLayout.addTab(tab);
        }

    }

    @Override
    public void getDictSuccess(DictResponse dictResponse) {
        currPage = dictResponse.page + 1;
        // A page-1 response replaces the list, turns load-more on and picks the empty or content
        // state; later pages are appended.
        if (dictResponse.page == PAGE_START) { //首页
            mAdapter.setNewData(dictResponse.data);
            mAdapter.setEnableLoadMore(true);
            if (dictResponse.data == null || dictResponse.data.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();
        } else {
            mAdapter.addData(dictResponse.data);
            mAdapter.loadMoreComplete();
        }
        // Load-more ends once the loaded count reaches the server total: with total 25, 20 loaded
        // goes on and 25 loaded stops.
        if (mAdapter.getData().size() >= dictResponse.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getDictFailed(String msg) {
        // currPage is left unchanged on failure, so a retried load-more asks for the same page;
        // only a failure while it is still PAGE_START shows the error view.
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            MultiStateUtils.toError(msv);
        }
    }

    @Override
    public void getDictTypeFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dict_manger;
    }
}
