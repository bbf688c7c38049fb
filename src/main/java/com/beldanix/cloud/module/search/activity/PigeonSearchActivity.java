/*
 * Searches the pigeons of one shed, taken from the "PIGEON_DATA" extra, by typed text, a voice
 * result or a saved history entry, and pages the results into a list. Every search path sets
 * currPage and query, then calls presenter.getPigeonList with the same filter fields. The
 * presenter answers through getPigeonistSuccess or getPigeonListFailed, which advance currPage and
 * switch the MultiStateView. typedQuery follows the edit box while query holds the last submitted
 * text, so load-more pages keep matching what was searched. History lives in DbDao, is shown while
 * the edit box has focus, and is deleted or reused through EventBus events that carry a list
 * position.
 */
package com.beldanix.cloud.module.search.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.permission.PermissionUtils;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.PigeonSarchHisDeleteEvent;
import com.beldanix.cloud.event.PigeonSarchHisSelectEvent;
import com.beldanix.cloud.module.main.dialog.BottomScreenDialog;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.module.search.adapter.PigeonSearchListAdapter;
import com.beldanix.cloud.module.search.adapter.SearchHistoryAdapter;
import com.beldanix.cloud.module.search.db.DbDao;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.search.model.ScreenEvent;
import com.beldanix.cloud.module.search.presenter.PigeonSearchPresenter;
import com.beldanix.cloud.module.search.view.PigeonSearchView;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.utils.DensityUtil;
import com.beldanix.cloud.utils.JsonParser;
import com.beldanix.cloud.utils.KeyboardVisibilityListener;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RecognizeHelper;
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
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;

public class PigeonSearchActivity extends BaseActivity<PigeonSearchPresenter> implements PigeonSearchView, KeyboardVisibilityListener.OnKeyboardVisibilityListener {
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
    @BindView(R.id.screenText)
    TextView screenText;
    @BindView(R.id.shedSearch)
    TextView shedSearch;
    @BindView(R.id.iv_audio)
    ImageView audioImage;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    /**
     * Text of the last submitted search; every page request, including load-more and the
     * empty/error retry, sends this rather than the live edit-box text.
     */
    private String query = "";
    private String typedQuery = "";
    private PigeonSearchListAdapter mAdapter = null;
    private static final int PAGE_START = 1;
    /**
     * Page number for the next request. It is reset to PAGE_START for a new search and set to the
     * response page plus one on success, so after page 1 arrives it is 2.
     */
    private int currPage = PAGE_START;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Filter values sent with each request. -1 is their starting value here and also the value of
     * the leading option that getOptionsList inserts into the band and sale-state lists. shedId
     * stays -1 when no shed extra was passed.
     */
    int shedId = -1;
    String gender;
    int inventory = -1;
    int saleState = -1;
    int band = -1;
    /**
     * Price filter; it is refilled in place from the chosen screen event rather than reassigned.
     */
    List<Integer> price = new ArrayList<>();
    private BottomScreenDialog bottomScreenDialog;
    private SearchHistoryAdapter historyAdapter;
    private RuntimeRequester mRuntimeRequester;
    private DbDao mDbDao;

    @Override
    protected PigeonSearchPresenter initPresenter() {
        return new PigeonSearchPresenter();
    }

    SpeechRecognizer mIat;
    /**
     * Collects recognized text across partial voice results until the last result or an error
     * clears it.
     */
    private StringBuffer recognizeString = new StringBuffer();

    @Override
    protected void initView() {
        mDbDao = new DbDao(this);
        // The shed passed in by the caller; when present it supplies the title and the shedId sent
        // with every query.
        ShedListResponse.DataBean dataBean = (ShedListResponse.DataBean) getIntent().getSerializableExtra("PIGEON_DATA");
        RecognizeHelper.initSpeechRecognizer(this);
        if (dataBean != null) {
            abc.getTitleTextView().setText(dataBean.name);
            shedId = dataBean.id;
        }

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh starts again at page 1 using whatever is currently typed.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            query = typedQuery;
            presenter.getPigeonList(shedId, gender, inventory, saleState, band, currPage, query, price);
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
                // Only records the text. The search action, a refresh or a voice result copies it
                // into query, so load-more keeps the submitted text.
                typedQuery = s.toString();
            }
        });

        etKey.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Reloads the whole history (queryData with an empty key) each time focus arrives,
                // so entries added by an earlier search show up.
                historyAdapter.setNewData(mDbDao.queryData(""));
                setRecyclerViewHeight();
                rv_history.setVisibility(View.VISIBLE);
            } else {
                rv_history.setVisibility(View.GONE);
                // Losing focus also hides the soft keyboard; this happens after a history or voice
                // search and when the keyboard closes.
                hideKeyboard(v);
            }
        });

        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action submits; returning false leaves the event to the
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    MultiStateUtils.toLoading(msv);
                    currPage = PAGE_START;
                    query = typedQuery;
                    presenter.getPigeonList(shedId, gender, inventory, saleState, band, currPage, query, price);
                    // Saved after the request is sent; empty text and text already stored are
                    // skipped.
                    insertHistoryData(query);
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
        mAdapter = new PigeonSearchListAdapter();
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until a first page arrives in getPigeonistSuccess, which turns it
        // on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses currPage as set by the last success, e.g. 2 after page 1, together with the
                // last submitted query.
                presenter.getPigeonList(shedId, gender, inventory, saleState, band, currPage, query, price);
            }
        }, rv);
        rv.setAdapter(mAdapter);

        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                currPage = PAGE_START;
                // Retries with the last submitted query and filters, not the current edit-box
                // text.
                presenter.getPigeonList(shedId, gender, inventory, saleState, band, currPage, query, price);
            }
        });

        audioImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch event is consumed, but the permission request and recording start
                // only on the press.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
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
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter();
        rv_history.setAdapter(historyAdapter);

        // The listener reports keyboard show and hide by watching layout changes of the root view;
        // onVisibilityChanged handles the result.
        KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener(getWindow().getDecorView().getRootView(), this);
        View rootView = getWindow().getDecorView().getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScreenEvent(ScreenEvent screenEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(RefreshEvent refreshEvent) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePigeonSarchHisDeleteEvent(PigeonSarchHisDeleteEvent pigeonSarchHisDeleteEvent) {
        // Re-queries the full history so the event's position indexes the same list the history
        // adapter shows; the list is reloaded again after deleting.
        List<String> data = mDbDao.queryData("");
        mDbDao.delete(data.get(pigeonSarchHisDeleteEvent.position));
        historyAdapter.setNewData(mDbDao.queryData(""));
        setRecyclerViewHeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePigeonSarchHisSelectEvent(PigeonSarchHisSelectEvent pigeonSarchHisSelectEvent) {
        // Looks up the tapped entry by its position in the full history list.
        List<String> data = mDbDao.queryData("");
        String s = data.get(pigeonSarchHisSelectEvent.position);

        query = s;
        // setText also updates typedQuery through the text watcher. Clearing focus afterwards
        // hides the history list.
        etKey.setText(s);
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getPigeonList(shedId, gender, inventory, saleState, band, currPage, query, price);
        etKey.clearFocus();
    }

    public void setRecyclerViewHeight() {
        ViewGroup.LayoutParams params = rv_history.getLayoutParams();
        // Five or more entries cap the list at 228 dp, converted to pixels; fewer entries let it
        // wrap its content.
        if (historyAdapter.getData().size() >= 5) {
            params.height = DensityUtil.dip2px(228);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rv_history.setLayoutParams(params);
    }

    private void insertHistoryData(String s) {
        // Skips empty text and text already stored, so history holds each search once.
        if (s.length() == 0 || mDbDao.hasData(s)) {
            return;
        }
        mDbDao.insertData(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing to forward if no recording permission was ever requested.
        if (mRuntimeRequester == null) {
            return;
        }
        mRuntimeRequester.onActivityResult(requestCode);
    }

    private void startAudio() {
        checkAudio = true;
        // The recognizer is created on first use and reused; onDestroy cancels and releases it.
        if (mIat == null) {
            mIat = RecognizeHelper.initSpeechRecognizer(getContext());
        }
        mIat.startListening(recognizerListener);
    }

    /**
     * 初始化监听器。
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            Toast.makeText(getContext(), R.string.string_recognized_start, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // etKey is null once the view bindings are cleared; the check stops a late result from
            // touching the views.
            if (etKey == null) {
                return;
            }
            //显示听写结果
            String text = JsonParser.parseIatResult(recognizerResult.getResultString());
            // Partial results are appended and each one reruns the search with the accumulated
            // text. setText updates typedQuery through the watcher, which is why query can be
            // copied from it two lines below.
            recognizeString.append(text);
            etKey.setText(recognizeString.toString());
            MultiStateUtils.toLoading(msv);
            currPage = PAGE_START;
            query = typedQuery;
            presenter.getPigeonList(shedId, gender, inventory, saleState, band, currPage, query, price);
            etKey.clearFocus();
            insertHistoryData(recognizeString.toString());
            if (isLast) {
                // Only the final result clears the buffer, so the next utterance starts fresh.
                recognizeString.setLength(0);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
        }

        @Override
        public void onError(SpeechError speechError) {
            // A failed recognition drops the partial text so it does not prefix the next attempt.
            recognizeString.setLength(0);
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    private boolean checkAudio = false;

    @Override
    @OnClick({R.id.screenText, R.id.shedSearch})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.screenText:
                // The dialog exists only after getOptions has answered, so a tap before then does
                // nothing.
                if (bottomScreenDialog != null)
                    bottomScreenDialog.show();
                break;
            case R.id.shedSearch:
                RouterMap.PIGEON_SEARCH_SHED.navigation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomScreenDialog != null) {
            bottomScreenDialog.dismiss();
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getPigeonList(shedId, gender, inventory, saleState, band, currPage, query, price);
        presenter.getOptions(1, "");
    }

    @Override
    public void getPigeonistSuccess(PigeonSearchReponse reponse) {
        // For example, a response for page 3 sets currPage to 4 for the next load-more.
        currPage = reponse.page + 1;
        // A first page replaces the list and enables load-more; later pages append to it.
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

        // Stops load-more once the list holds at least total items, e.g. 20 items against a total
        // of 20.
        if (mAdapter.getData().size() >= reponse.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getPigeonListFailed(String s) {
        // currPage equals PAGE_START only when no first page has succeeded since the last reset,
        // so only a failed first-page load shows the error view; a failed later page keeps the
        // list and lets load-more retry.
        mAdapter.loadMoreFail();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }

    @Override
    public void getOptionsList(OptionsResponse optionsResponse) {
        // 0.d - 1 is -1.0, the same value the band and saleState fields start with, and it is
        // placed first in each option list.
        optionsResponse.band.add(0, new OptionsResponse.BandBean("全部", 0.d - 1));
        optionsResponse.saleState.add(0, new OptionsResponse.SaleStateBean("全部", 0.d - 1));
        bottomScreenDialog = new BottomScreenDialog(this, optionsResponse.band, optionsResponse.saleState, new BottomScreenDialog.OnClickListener() {
            @Override
            public void onContentClick(ScreenEvent screenEvent) {
                // Applying filters keeps the current query and restarts from page 1; price is
                // cleared and refilled so the same list object is passed in every request.
                gender = screenEvent.gender;
                inventory = screenEvent.inventory;
                saleState = screenEvent.saleState;
                band = screenEvent.band;
                currPage = PAGE_START;
                price.clear();
                price.addAll(screenEvent.price);
                presenter.getPigeonList(shedId, gender, inventory, saleState, band, currPage, query, price);
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When the keyboard hides, clearing focus triggers the focus listener, which hides the
        // history list.
        if (visible) {
            etKey.setFocusable(true);
        } else {
            etKey.clearFocus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_search;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
