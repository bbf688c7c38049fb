/*
 * Lets the user search a paged pigeon list, tick one pigeon to pair with, and send that choice
 * back as a SelectPigeonEvent. The intent extra can supply a preselected pigeon and the partner
 * genders, which become the "gender" filter. Search text comes from typing or from speech
 * dictation and is copied from typedQuery into query whenever a page-one search starts. The
 * presenter answers through getPigeonistSuccess or getPigeonListFailed, which fill the adapter,
 * pin the selected pigeon to the top, and track paging through currPage and fetchedCount.
 * Selection is kept both in each row's checked flag and in selectPigeons.
 */
package com.beldanix.cloud.module.move.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.permission.PermissionUtils;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.move.adapter.PigeonSearchForPairAdapter;
import com.beldanix.cloud.module.move.model.SelectPigeonEvent;
import com.beldanix.cloud.module.move.model.SelectPigeonForPair;
import com.beldanix.cloud.module.move.presenter.PigeonSearchForMovePresenter;
import com.beldanix.cloud.module.move.view.PigeonSearchForMoveView;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.utils.JsonParser;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RecognizeHelper;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;

public class PigeonSearchForPairActivity extends BaseActivity<PigeonSearchForMovePresenter> implements PigeonSearchForMoveView {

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
    @BindView(R.id.iv_audio)
    ImageView audioImage;
    /**
     * query is the term of the search in progress, frozen when page one is requested, so load-more
     * pages keep using it even if the box is edited in between.
     */
    private String query = "";
    /**
     * typedQuery mirrors the edit box on every change and only becomes the search term at the next
     * page-one request.
     */
    private String typedQuery = "";

    private PigeonSearchForPairAdapter mAdapter = null;
    /**
     * Next page to request; set to response.page + 1 after each success and reset to PAGE_START
     * for a new search.
     */
    private int currPage = 1;
    //已从服务端取到的条数
    private int fetchedCount = 0;
    private static final int PAGE_START = 1;
    /**
     * By the paths in this class it holds at most one pigeon, because every add is preceded by
     * clear().
     */
    private List<PigeonSearchReponse.DataBean> selectPigeons = new ArrayList<>();
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * The same map instance is reused and returned for every request.
     */
    private Map<String, Object> filters = new HashMap<>();
    /**
     * Partner genders from the intent extra; may stay null, in which case no gender filter is
     * added.
     */
    private List<String> pairPigeonList = null;
    SpeechRecognizer mIat;
    /**
     * Collects partial dictation results until the last result arrives or an error occurs.
     */
    private StringBuffer recognizeString = new StringBuffer();
    /**
     * 录音监听
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            Toast.makeText(getContext(), R.string.string_recognized_start, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // etKey becomes null after unbind, so late recognizer callbacks are ignored.
            if (etKey != null) {
                String text = JsonParser.parseIatResult(recognizerResult.getResultString());
                recognizeString.append(text);
                // setText fires afterTextChanged, which updates typedQuery before the search below
                // copies it.
                etKey.setText(recognizeString.toString());
                // Each partial result starts a fresh page-one search, so results follow the
                // dictation: results "A" then "B" search "A", then "AB".
                getPageStartData();
                if (isLast) {
                    // Cleared after the last result so the next dictation does not append to the
                    // previous text.
                    recognizeString.setLength(0);
                }
            }


        }

        @Override
        public void onError(SpeechError speechError) {
            // An error discards the partial text without starting a search.
            recognizeString.setLength(0);

        }


        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }
    };

    @Override
    protected PigeonSearchForMovePresenter initPresenter() {
        return new PigeonSearchForMovePresenter();
    }

    @Override
    protected void initView() {
        if (getIntent().getSerializableExtra("pairPigeon") != null) {
            SelectPigeonForPair data = (SelectPigeonForPair) getIntent()
                .getSerializableExtra("pairPigeon");
            if (data != null) {
                if (data.selectPigeons != null) {
                    selectPigeons.clear();
                    // Seeding the preselected pigeon lets combinePigeonList pin it above the first
                    // page of results.
                    selectPigeons.add(data.selectPigeons);
                }
                pairPigeonList = data.pairPigeonList;
            }
        }

        RecognizeHelper.initSpeechRecognizer(this);
        abc.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                // Posts whatever is selected at that moment, which is an empty list if the user
                // unchecked the pigeon.
                new SelectPigeonEvent(selectPigeons).post();
                finish();
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh restarts at page one like getPageStartData, but without switching the
        // view to its loading state.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            query = typedQuery;
            presenter.getPigeonList(currPage, query, getFilters());
        });

        etKey.setHint("请输入足环或鸽名");
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only keeps typedQuery up to date. A search runs on the keyboard search
                // action, on dictation, or on the empty/error retry.
                typedQuery = s.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPageStartData();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new PigeonSearchForPairAdapter(new PigeonSearchForPairAdapter.SelectListener() {
            @Override
            public void onPigeonSelected(PigeonSearchReponse.DataBean name) {

                // single selection: uncheck every other pigeon
                if (name.checked) {
                    for (PigeonSearchReponse.DataBean data : mAdapter.getData()) {

                        if (name.id != data.id) {
                            data.checked = false;
                        }
                    }
                    selectPigeons.clear();
                    selectPigeons.add(name);
                } else {
                    selectPigeons.remove(name);
                }
                // A full refresh is needed because rows other than the tapped one may have changed
                // their checked flag.
                mAdapter.notifyDataSetChanged();
                LogUtils.d("selectPigeons", selectPigeons.toString());
            }
        });
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until a page-one response enables it.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the query and page number recorded by the last successful
                // response.
                presenter.getPigeonList(currPage, query, getFilters());
            }
        }, rv);
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                getPageStartData();
            }
        });

        audioImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the permission request and dictation; other events are
                // consumed, so one press starts one session.
                if(event.getAction ()!=MotionEvent.ACTION_DOWN){
                    return true;
                }
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        startAudio();
                    }

                    @Override
                    public void onFailed() {
                        ToastMaker.showShort("请先开启录音权限");
                    }
                }, getContext(), 10007, Manifest.permission.RECORD_AUDIO);
                return true;
            }
        });
    }

    private RuntimeRequester mRuntimeRequester;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result code to the most recent permission request, if one was made.
        if (mRuntimeRequester != null) {
            mRuntimeRequester.onActivityResult(requestCode);
        }
    }

    private boolean isCheckAudio = false;

    private void startAudio() {
        isCheckAudio = true;
        // The recognizer is created on first use and reused for later sessions.
        if (mIat == null) {

            mIat = RecognizeHelper.initSpeechRecognizer(getContext());
        }
        mIat.startListening(recognizerListener);
    }

    @Override
    protected void onDestroy() {
        if (mIat != null) {
            // Cancelling before destroy ends any session still listening; clearing the field keeps
            // it from being reused.
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_search_for_move;
    }

    @Override
    protected void loadData() {
        getPageStartData();
    }

    public void getPageStartData() {
        // Shows loading, resets to page one and snapshots the typed text before requesting.
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        query = typedQuery;
        presenter.getPigeonList(currPage, query, getFilters());
    }

    /**
     * When partner genders exist, adds "未知" to that list once (the contains check prevents
     * repeats) and stores it under "gender": ["M"] becomes ["M", "未知"]. The intent's list itself
     * is modified.
     */
    private Map getFilters() {

        // restrict to the partner genders, plus pigeons of unknown gender
        if (pairPigeonList != null && pairPigeonList.size() > 0) {
            if (!pairPigeonList.contains("未知")) {
                pairPigeonList.add("未知");
            }
            filters.put("gender", pairPigeonList);
        }
        return filters;
    }

    @Override
    public void getPigeonistSuccess(PigeonSearchReponse response) {
        // With no response, only the pinned selection (if any) is shown and paging is stopped.
        if (response == null) {
            List<PigeonSearchReponse.DataBean> list = new ArrayList<>();
            list = combinePigeonList(true, list);
            mAdapter.setNewData(combinePigeonList(true, list));
            if (list.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();

            srl.finishRefresh();
            return;
        }

        currPage = response.page + 1;
        int pageCount = response.data == null ? 0 : response.data.size();
        // Example with total 25 and pages of 10: page 1 sets 10, page 2 sets 20, page 3 adds 5 to
        // reach 25, and loading ends.
        fetchedCount = response.page == PAGE_START ? pageCount : fetchedCount + pageCount;
        if (response.page == 1) {

            // Page one replaces all rows, with the selected pigeon moved or inserted at index 0.
            mAdapter.setNewData(combinePigeonList(true, response.data));
            mAdapter.setEnableLoadMore(true);
            if (response.data == null || response.data.isEmpty()) {

                MultiStateUtils.toEmpty(msv);
            } else {

                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();


        } else {

            // On later pages a copy of the selected pigeon is removed and not re-added, so it is
            // not listed twice below the pinned one.
            mAdapter.addData(combinePigeonList(false, response.data));
            mAdapter.loadMoreComplete();
        }
        // Paging ends once total rows have been fetched; the pinned pigeon is not counted.
        if (fetchedCount >= response.total) {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * @param top  是否顶置
     */
    private List<PigeonSearchReponse.DataBean> combinePigeonList(boolean top, List<PigeonSearchReponse.DataBean> list) {
        // A null list becomes a new empty list; otherwise the given list is changed in place and
        // returned.
        if (list == null) {
            list = new ArrayList<>();
        }

        LogUtils.d("combinePigeonList size  ", selectPigeons.toString());
        if (!selectPigeons.isEmpty()) {

            for (int i = 0; i < selectPigeons.size(); i++) {

                PigeonSearchReponse.DataBean data = selectPigeons.get(i);


                // Matching uses DataBean's equals.
                if (!list.contains(data)) {

                    if (top) {
                        list.add(0, data);
                    }
                    LogUtils.d("combinePigeonList not contianer  ", list.toString());
                } else {

                    LogUtils.d("combinePigeonList size  ", list.size());
                    // Removing and then re-inserting at index 0 moves an existing copy to the top.
                    list.remove(data);
                    LogUtils.d("combinePigeonList remove  ", list.size());
                    if (top) {
                        list.add(0, data);
                        LogUtils.d("combinePigeonList add  ", list.size());
                    }
                }
            }
        }

        return list;
    }

    private boolean containers(PigeonSearchReponse.DataBean data, List<PigeonSearchReponse.DataBean> list) {

        for (PigeonSearchReponse.DataBean dataBean : list) {

            // Compares by gid; a null gid on data would throw here.
            if (data.gid.equals(dataBean.gid)) {
                return true;
            }
        }

        return false;
    }


    @Override
    public void getPigeonListFailed(String message) {
        // currPage still equals PAGE_START only when the failed request was a page-one search, so
        // only that case shows the error view and stops the refresh.
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }
}
