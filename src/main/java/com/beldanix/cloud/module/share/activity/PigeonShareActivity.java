/*
 * Shows a paged, searchable list of share codes, each marked used or unused with an expiry date,
 * and lets the user renew, delete, copy or inspect a code. Every page is requested through
 * presenter.shareList(page, query). getShareTaskSuccess replaces the list on page 1 or appends
 * later pages, then moves currPage to the returned page plus one; getShareTaskFailed switches to
 * the error state only when a first-page load fails. A search action, pull-to-refresh, retry,
 * either event-bus event, and a successful renew or delete all restart from page 1 with the typed
 * text. dataBean holds the row last tapped, and the dialogs act on it.
 */
package com.beldanix.cloud.module.share.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.beldanix.cloud.module.main.dialog.CenterListDialog;
import com.beldanix.cloud.module.pair.model.PairChangeEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.share.adapter.PigeonShareAdapter;
import com.beldanix.cloud.module.share.model.PigeonRenewResponse;
import com.beldanix.cloud.module.share.model.PigeonShareListResponse;
import com.beldanix.cloud.module.share.model.ShareCreateEvent;
import com.beldanix.cloud.module.share.presenter.PigeonSharePresenter;
import com.beldanix.cloud.module.share.view.PigeonShareView;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

// 分享界面
public class PigeonShareActivity extends BaseActivity<PigeonSharePresenter> implements PigeonShareView {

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
     * Text of the current search. Typing only stores etKey's text in typedQuery, which a search
     * action, pull-to-refresh, retry or reload copies here. It is empty on the first load.
     */
    private String query = "";
    /**
     * Latest text in etKey, updated on every edit. It is sent only after a reload copies it into
     * query, so load-more pages keep the query of the listing already shown even if the user has
     * typed since.
     */
    private String typedQuery = "";
    private PigeonShareAdapter mAdapter = null;


    private SmartRefreshUtils mSmartRefreshUtils;
    private static final int PAGE_START = 1;
    /**
     * Next page to request. A fresh load resets it to PAGE_START, and each success sets it to the
     * returned page plus one, so after page 2 arrives it is 3.
     */
    private int currPage = PAGE_START;

    /**
     * Row last tapped through one of its child views. The options dialog, the renew and delete
     * calls, and the pigeon dialog read its id and gids later, so they act on this row until
     * another tap replaces it.
     */
    PigeonShareListResponse.DataBean dataBean;

    @Override
    protected PigeonSharePresenter initPresenter() {
        return new PigeonSharePresenter();
    }

    /**
     * Runs on the main thread because it switches views to the loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePairChangeEvent(PairChangeEvent changeEvent) {
        getPageStartData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShareCreateEvent(ShareCreateEvent shareCreateEvent) {
        getPageStartData();
    }



    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Unlike getPageStartData, this does not switch msv to loading, because the pull gesture
        // already shows progress. It does reset the page and adopt the typed query in the same
        // way.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            query = typedQuery;
            presenter.shareList(currPage,query);
        });
        etKey.setHint(R.string.string_hint6);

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
                // Only the search key reloads. Returning false lets the editor also carry out its
                // default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPageStartData();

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

        mAdapter = new PigeonShareAdapter();
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until page 1 arrives; getShareTaskSuccess turns it on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up before the view id is checked, so every branch below works
                // on the tapped row.
                dataBean = (PigeonShareListResponse.DataBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_more) {
                    showBottomDialog(dataBean.used);
                }
                if (view.getId() == R.id.llContent) {
                    showPigeonDialog();
                }
                if (view.getId() == R.id.tvName) {
                    TextView textView = (TextView) view;
                    copyToClipboard(textView.getText().toString());
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currPage was already advanced by the previous success, so this asks for the next
                // page with the query of the current listing.
                presenter.shareList(currPage,query);
            }
        }, rv);
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                getPageStartData();
            }
        });
    }

    private void showBottomDialog(boolean used) {
        List<OptionsResponse.BaseOptions> options = new ArrayList<>();
        // 延期 (renew) is offered only for unused codes. A used code gets only 删除 (delete).
        if (!used){
            options.add(new OptionsResponse.BaseOptions("延期"));
        }
        options.add(new OptionsResponse.BaseOptions("删除"));
        BottomListDialog<OptionsResponse.BaseOptions> dialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(),
                options,
                "请选择",
                (position, data) -> {
                    // Options are matched by their label text, so these strings must stay
                    // identical to the ones added above.
                    if ("延期".equals(data.label)){
                        presenter.shareRenew(dataBean.id);
                    }else if ("删除".equals(data.label)){
                        TipDialog.with(getContext())
                                .message("确定要删除？")
                                .onYes(new SimpleCallback<Void>() {  // 事件监听器
                                    @Override
                                    public void onResult(Void v) {
                                        // Delete runs only after the user confirms.
                                        // deleteShareSuccess then reloads from page 1.
                                        presenter.shareDelete(dataBean.id);
                                    }
                                })
                                .show();  // 显示弹窗

                    }
                }) {
            @Override
            public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions data) {
                holder.setText(R.id.btn_content, data.label);
            }
        };
        dialog.show();
    }


    private void showPigeonDialog() {
        // Lists the gids of the tapped share row.
        CenterListDialog centerListDialog = new CenterListDialog(getContext(), dataBean.gids);
        centerListDialog.show();
    }

    /**
     * 复制文本到剪切板
     *
     * @param text 要复制的文本
     */
    private void copyToClipboard(String text) {
        // 获取系统剪切板的服务
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // 创建一个新的剪切板 ClipData，其中包含要复制的文本
        ClipData clip = ClipData.newPlainText("copied_text", text);

        // 将 ClipData 放入剪切板
        clipboard.setPrimaryClip(clip);

        // 提示用户已复制
        ToastMaker.showShort("分享码已复制");
    }


    /**
     * The create-share tile opens the create-share screen through the router.
     * receiveShareCreateEvent reloads this list when a ShareCreateEvent arrives.
     */
    @Override
    protected void onClick2(View v) {
        int id = v.getId();
        if (R.id.creaShareTaskView == id) {
            RouterMap.CREATE_SHARE.navigation();
        }
    }

    /**
     * ButterKnife binds the tile's click here, and the call passes on to BaseActivity.onClick.
     */
    @OnClick({R.id.creaShareTaskView})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void loadData() {
        getPageStartData();
    }

    /**
     * Full reload: shows the loading state, returns to page 1 and adopts the typed query.
     */
    public void getPageStartData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        query = typedQuery;
        presenter.shareList(currPage, query);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_share;
    }

    @Override
    public void getShareTaskSuccess(PigeonShareListResponse shareListResponse) {
        // For example, a response for page 1 sets currPage to 2 for the next load-more.
        currPage = shareListResponse.page + 1;
        // Page 1 replaces the data and enables load-more. A null or empty list shows the empty
        // state, and the refresh animation is finished in both cases.
        if (shareListResponse.page == 1) {
            mAdapter.setNewData(shareListResponse.data);
            mAdapter.setEnableLoadMore(true);
            if (shareListResponse.data == null || shareListResponse.data.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();
        } else {
            mAdapter.addData(shareListResponse.data);
            mAdapter.loadMoreComplete();
        }
        // Paging stops once the adapter holds at least total items. For example, with total 25,
        // pages of 20 and 5 reach 25 and end it. An empty first page with total 0 ends it at once.
        if (mAdapter.getData().size() >= shareListResponse.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getRenewSuccess(PigeonRenewResponse renewResponse) {
        ToastMaker.showShort("延期成功");
        getPageStartData();
    }

    @Override
    public void getShareTaskFailed(String message) {
        // A failed refresh leaves currPage at PAGE_START and shows the error screen. A failed
        // load-more leaves currPage unchanged, so only the footer shows the failure and a retry
        // asks for the same page.
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }

    @Override
    public void deleteShareSuccess(String message) {
        ToastMaker.showShort("删除成功");
        getPageStartData();
    }

    @Override
    public void deleteShareFailed(String message) {
        // Shows the message passed in from the presenter.
        ToastMaker.showShort(message);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
