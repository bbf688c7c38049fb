/*
 * Shows a paged, searchable list of pigeon stock records. A reload starts from the search key,
 * pull-to-refresh, a retry on the empty or error view, a RefreshEvent from the event bus, or a
 * speech recognition result. Each reload sets currPage to 1 and calls presenter.getPigeonList. The
 * presenter answers through getPigeonistSuccess or getPigeonListFailed, which move currPage on for
 * load-more and switch the state view. query holds the text of the last search, so later pages use
 * that search even if the box has since been edited. The createShedView button opens a bottom
 * dialog that leads to the create, share or OCR screen.
 */
package com.beldanix.cloud.module.pigeon.activity;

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
import com.beldanix.cloud.module.main.dialog.BottomAddDialog;
import com.beldanix.cloud.module.pigeon.adapter.PigeonStockListAdapter;
import com.beldanix.cloud.module.pigeon.model.PigeonListResponse;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.module.pigeon.presenter.PigeonPresenter;
import com.beldanix.cloud.module.pigeon.view.PigeonView;
import com.beldanix.cloud.utils.JsonParser;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RecognizeHelper;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;

public class PigeonManagementActivity extends BaseActivity<PigeonPresenter> implements PigeonView {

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
    private static final int PAGE_START = 1;
    /**
     * Text sent with the last first-page request. Load-more, retry and RefreshEvent reuse it, so
     * paging stays on one search.
     */
    private String query = "";
    private String typedQuery = "";
    private PigeonStockListAdapter mAdapter = null;
    /**
     * Next page to request. It is set to 1 before a new search and to response.page + 1 after each
     * success, so load-more needs no arithmetic of its own.
     */
    private int currPage = PAGE_START;
    SpeechRecognizer mIat;
    private RuntimeRequester mRuntimeRequester;

    @Override
    protected PigeonPresenter initPresenter() {
        return new PigeonPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefresh(RefreshEvent refreshEvent) {
        currPage = PAGE_START;
        presenter.getPigeonList(currPage, query);
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = 1;
            // A pull-to-refresh also submits whatever is in the box now.
            query = typedQuery;
            presenter.getPigeonList(currPage, query);
        });
        audioImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press starts a permission request. Returning true on every action
                // consumes the gesture, so the image never gets a normal click.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }

                // The request runs with code 10007 for RECORD_AUDIO. Listening starts only after
                // the grant, in onSuccess; a refusal shows a toast.
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        startAudio();
                    }

                    @Override
                    public void onFailed() {
                        ToastMaker.showShort("请先开启录音权限");
                    }
                }, getContext(), 10007, "android.permission.RECORD_AUDIO");
                return true;
            }
        });

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // typedQuery follows the box on every edit. The list reloads only on the search
                // key, a refresh, a retry or a voice result.
                typedQuery = editable.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MultiStateUtils.toLoading(msv);
                    currPage = 1;
                    query = typedQuery;
                    presenter.getPigeonList(currPage, query);
                }
                // Returning false lets the default editor-action handling run after the search is
                // sent.
                return false;
            }
        });
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PigeonStockListAdapter();
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until a first page has arrived. getPigeonistSuccess turns it on for
        // page 1.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currPage already points at the next page, so it is sent unchanged.
                presenter.getPigeonList(currPage, query);
            }
        }, rv);
        rv.setAdapter(mAdapter);

        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                // A retry reuses the last submitted query, not the current box text.
                MultiStateUtils.toLoading(msv);
                currPage = 1;
                presenter.getPigeonList(currPage, query);
            }
        });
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
        public void onResult(RecognizerResult results, boolean isLast) {
            if (etKey != null) {
                // recognizeString gathers the partial results of one utterance. setText fires the
                // TextWatcher at once, so typedQuery matches the box before the request below.
                String text = JsonParser.parseIatResult(results.getResultString());
                recognizeString.append(text);
                etKey.setText(recognizeString.toString());
                currPage = 1;
                query = typedQuery;
                presenter.getPigeonList(currPage, query);
                if (isLast) {
                    // On the last piece the buffer is cleared, so the next utterance replaces the
                    // box text instead of extending it.
                    recognizeString.setLength(0);
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // An error drops the partial text, so the next utterance starts fresh.
            recognizeString.setLength(0);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    private boolean isCheckAudio = false;
    private StringBuffer recognizeString = new StringBuffer();

    private void startAudio() {
        isCheckAudio = true;
        // The recognizer is created on first use and reused for later presses until onDestroy.
        if (mIat == null) {
            mIat = RecognizeHelper.initSpeechRecognizer(getContext());
        }
        mIat.startListening(recognizerListener);
    }

    @Override
    protected void onDestroy() {
        if (mIat != null) {
            // Listening is stopped before the recognizer is destroyed. The field is set to null so
            // a later startAudio would build a new one.
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.createShedView})
    public void onClick(View View) {
        super.onClick(View);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.createShedView) {
            showAddDialog();
        }
    }

    private void showAddDialog() {
        new BottomAddDialog(getContext(), type -> {
            // 1 opens the create screen, 2 the share screen and 3 the OCR screen; any other value
            // does nothing.
            switch (type) {
                case 1:
                    RouterMap.PIGEON_CREATE.navigation();
                    break;
                case 2:
                    RouterMap.SHARE_ADD.navigation();
                    break;
                case 3:
                    RouterMap.PIGEON_ORC.navigation();
                    break;
            }
        }).show();
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        currPage = 1;
        // The first load uses query's initial empty value, which requests the unfiltered first
        // page.
        presenter.getPigeonList(currPage, query);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_manage;
    }


    @Override
    public void getPigeonistSuccess(PigeonListResponse response) {
        // A page-1 answer makes the next load-more ask for page 2, and so on.
        currPage = response.page + 1;
        // Page 1 replaces the list and re-enables load-more. Later pages append and close the
        // load-more spinner.
        if (response.page == 1) {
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
        // Paging stops once the loaded count reaches total. For example, with 25 loaded and total
        // 25 there is no further request. An empty page 1 with total 0 also ends here.
        if (mAdapter.getData().size() >= response.total) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getPigeonListFailed(String msg) {
        mAdapter.loadMoreFail();
        // currPage is 1 only when the failed request was a first page, because any success moves
        // it to at least 2. In that case the error view replaces the list and the refresh
        // indicator closes.
        if (currPage == 1) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
