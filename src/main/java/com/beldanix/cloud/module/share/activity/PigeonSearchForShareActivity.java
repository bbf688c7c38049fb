/*
 * Search screen for picking pigeons to share. A typed or spoken keyword is sent to the presenter
 * one page at a time, and the results fill a multi-select list. The right action-bar text posts
 * the selection back as a SelectPigeonEvent and closes the screen. selectPigeons starts from the
 * SelectPigeonForMove passed in and changes as rows are checked; each loaded page pre-checks rows
 * whose ids match it. query holds the keyword of the running search and typedQuery the live text,
 * so paging keeps the first page's keyword even if the box changes.
 */
package com.beldanix.cloud.module.share.activity;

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
import com.beldanix.cloud.module.move.model.SelectPigeonEvent;
import com.beldanix.cloud.module.move.model.SelectPigeonForMove;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.share.adapter.PigeonSearchForShareAdapter;
import com.beldanix.cloud.module.share.presenter.PigeonSearchSharePresenter;
import com.beldanix.cloud.module.share.view.PigeonSearchShareView;
import com.beldanix.cloud.utils.JsonParser;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RecognizeHelper;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;

public class PigeonSearchForShareActivity extends BaseActivity<PigeonSearchSharePresenter> implements PigeonSearchShareView {

    /**
     * A response whose page equals this value replaces the list; any other page is appended.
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
    @BindView(R.id.iv_audio)
    ImageView audioImage;
    private SmartRefreshUtils mSmartRefreshUtils;
    private String query = "";
    private String typedQuery = "";
    private PigeonSearchForShareAdapter mAdapter = null;
    private int currPage = PAGE_START;

    private List<PigeonSearchReponse.DataBean> selectPigeons = new ArrayList<>();
    private RuntimeRequester mRuntimeRequester;

    SpeechRecognizer mIat;

    @Override
    protected PigeonSearchSharePresenter initPresenter() {
        return new PigeonSearchSharePresenter();
    }

    @Override
    protected void initView() {
        // This extra comes from CreateShareActivity; without it the selection starts empty.
        if (getIntent().getSerializableExtra("selectPigeons") != null) {
            SelectPigeonForMove selectPigeonForMove = (SelectPigeonForMove) getIntent().getSerializableExtra("selectPigeons");
            if(selectPigeonForMove != null){
                selectPigeons.clear();
                selectPigeons.addAll(selectPigeonForMove.selectPigeons);
            }
        }
        RecognizeHelper.initSpeechRecognizer(this);
        abc.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh restarts at page one with the current text, but without the loading
        // state that getPageStartData shows.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            query = typedQuery;
            presenter.getPigeonList(currPage, query);
        });
        etKey.setHint("请输入足环或鸽名");
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only records the text. A search starts on the IME search action, a refresh,
                // a retry tap or a voice result.
                typedQuery = editable.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPageStartData();
                }
                return false;
            }
        });
        // The whole selection goes back over the event bus, including pigeons that were passed in
        // and never touched here.
        abc.setOnRightTextClickListener(new OnActionBarChildClickListener() {


            @Override
            public void onClick(View v) {
                SelectPigeonEvent selectPigeonEvent = new SelectPigeonEvent(selectPigeons);
                selectPigeonEvent.post();
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PigeonSearchForShareAdapter(new PigeonSearchForShareAdapter.SelectListener() {
            @Override
            public void onPigeonSelected(PigeonSearchReponse.DataBean dataBean) {
                // The adapter sets checked before calling back; a checked row is appended to the
                // selection and an unchecked one is removed.
                if (dataBean.checked) {
                    selectPigeons.add(dataBean);
                } else {
                    selectPigeons.remove(dataBean);
                }
                LogUtils.d("selectPigeons", selectPigeons.toString());
            }
        });
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until a first page arrives; getPigeonistSuccess then turns it on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This uses query rather than typedQuery, so later pages belong to the same search
                // as page one.
                presenter.getPigeonList(currPage, query);
            }
        }, rv);
        rv.setAdapter(mAdapter);
        // Tapping the empty or error state reruns the search from page one.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                getPageStartData();
            }
        });

        audioImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts recognition. The handler returns true for every touch,
                // so this view consumes the whole gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The requester is kept so activity results can be forwarded to it; on
                        // grant listening starts, on refusal a toast asks for the recording
                        // permission.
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
                        break;
                }
                return true;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result code is passed to the latest requester, if one exists.
        if (mRuntimeRequester != null) {
            mRuntimeRequester.onActivityResult(requestCode);
        }
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
            Toast.makeText(getContext(), R.string.string_recognized_start, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // The binder sets etKey to null on unbind, so a result that arrives afterwards is
            // ignored.
            if (etKey != null) {
                String text = JsonParser.parseIatResult(recognizerResult.getResultString());
                // Partial results build up in recognizeString. setText fires the TextWatcher,
                // which updates typedQuery before getPageStartData copies it; for example, parts
                // "ab" then "cd" search "ab" and then "abcd". When the last part arrives (b true),
                // the buffer is cleared for the next session.
                recognizeString.append(text);
                etKey.setText(recognizeString.toString());
                getPageStartData();
                if (b) {
                    recognizeString.setLength(0);
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // An error drops any partial text so the next session starts empty.
            recognizeString.setLength(0);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    private StringBuffer recognizeString = new StringBuffer();
    private boolean isCheckAudio = false;

    private void startAudio() {
        isCheckAudio = true;
        // The recognizer is created on first use and then reused; onDestroy cancels and destroys
        // it.
        if (mIat == null) {
            mIat = RecognizeHelper.initSpeechRecognizer(getContext());
        }
        mIat.startListening(recognizerListener);
    }

    @Override
    protected void onDestroy() {
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        getPageStartData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_search_for_share;
    }

    public void getPageStartData() {
        // The loading state is shown before the page and keyword reset, so the list is covered
        // until a response or failure arrives.
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        query = typedQuery;
        presenter.getPigeonList(currPage, query);

    }

    @Override
    public void getPigeonistSuccess(PigeonSearchReponse reponse) {
        // A null response is handled as an empty result: the adapter gets an empty list, the empty
        // state shows and load-more is ended.
        if (reponse == null) {
            List<PigeonSearchReponse.DataBean> pigeons = new ArrayList<>();
            mAdapter.setNewData(pigeons);
            if (pigeons.isEmpty()) {
                MultiStateUtils.toEmpty(msv);

            } else {
                MultiStateUtils.toContent(msv);
            }
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            return;
        }

        if (reponse.data != null) {
            // Rows whose id matches a selected pigeon are marked checked, so earlier picks stay
            // checked across searches and pages. This compares every selection against every row.
            for (PigeonSearchReponse.DataBean dataBeanNew : selectPigeons) {
                for (PigeonSearchReponse.DataBean dataBean : reponse.data) {
                    if (dataBeanNew.id == dataBean.id) {
                        dataBean.checked = true;
                    }
                }
            }
        }
        // For example, when page 1 returns, the next load-more asks for page 2.
        currPage = reponse.page + 1;


        // A first page replaces the data, enables load-more, chooses the empty or content state
        // and stops the refresh spinner. Later pages are appended.
        if (reponse.page == PAGE_START) {
            mAdapter.setNewData(reponse.data);
            mAdapter.setEnableLoadMore(true);
            if (reponse.data == null || reponse.data.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();
        } else {
            mAdapter.addData(reponse.data);
            mAdapter.loadMoreComplete();
        }

        // Load-more ends once the loaded rows reach total. With total 25, 20 rows after page 1
        // keep it on, and 25 rows after page 2 end it.
        if (mAdapter.getData().size() >= reponse.total) {
            mAdapter.loadMoreEnd();
        }

    }

    /**
     * For each selected pigeon found in pigeons by equals, the pigeon is removed, and when isFirst
     * is true it is re-inserted at the front. A selected pigeon that is missing is inserted at the
     * front only when isFirst is true. Each insert goes to index 0, so the last selection ends up
     * first. The given list is changed in place and returned.
     */
    private List<PigeonSearchReponse.DataBean> combinePigeonList(boolean isFirst, List<PigeonSearchReponse.DataBean> pigeons) {
        LogUtils.d("combinePigeonList size  ", selectPigeons.toString());
        if (!selectPigeons.isEmpty()) {
            for (int i = 0; i < selectPigeons.size(); i++) {
                PigeonSearchReponse.DataBean temp = selectPigeons.get(i);
                if (!pigeons.contains(temp)) {
                    if (isFirst) {
                        pigeons.add(0, temp);
                    }
                    LogUtils.d("combinePigeonList not contianer  ", pigeons.toString());
                } else {

                    LogUtils.d("combinePigeonList size  ", pigeons.size());
                    pigeons.remove(temp);
                    LogUtils.d("combinePigeonList remove  ", pigeons.size());
                    if (isFirst) {
                        pigeons.add(0, temp);
                        LogUtils.d("combinePigeonList add  ", pigeons.size());
                    }
                }

            }
        }

        return pigeons;
    }

    /**
     * Returns true when any entry has the same gid as dataBean; equals is called on dataBean.gid,
     * so that value must not be null.
     */
    private boolean containers(PigeonSearchReponse.DataBean dataBean, List<PigeonSearchReponse.DataBean> pigeons) {
        for (PigeonSearchReponse.DataBean temp : pigeons) {
            if (dataBean.gid.equals(temp.gid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getPigeonListFailed(String msg) {
        mAdapter.loadMoreFail();
        // Only a failed first page switches to the error view. A failed later page keeps the rows,
        // and currPage still points at that page, so load-more retries it.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }

}
