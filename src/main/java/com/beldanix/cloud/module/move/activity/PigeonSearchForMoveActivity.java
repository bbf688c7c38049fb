/*
 * Lets the user look up pigeons by text typed into the search field or spoken into the speech
 * recognizer, pages through results from the presenter, and collects the pigeons the user checks.
 * Every search resets to the first page through getPageStartData, and the presenter answers
 * through getPigeonistSuccess or getPigeonListFailed. Load-more requests reuse the page counter
 * and frozen query that those callbacks leave behind. Checked pigeons live in selectPigeons and
 * are merged to the top of each first page, so they stay visible across searches. Tapping the
 * right action-bar text posts them with the inventory value in a SelectPigeonEvent and closes the
 * screen.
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

import androidx.annotation.Nullable;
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
import com.beldanix.cloud.module.move.adapter.PigeonSearchForMoveAdapter;
import com.beldanix.cloud.module.move.model.SelectPigeonEvent;
import com.beldanix.cloud.module.move.model.SelectPigeonForMove;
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

/*
    移棚单 通过搜索 添加鸽子
 */

public class PigeonSearchForMoveActivity extends BaseActivity<PigeonSearchForMovePresenter> implements PigeonSearchForMoveView {

    /**
     * Query that the loaded pages belong to; it is copied from typedQuery only when a search or
     * refresh starts, so load-more keeps asking for the same search even after the field is
     * edited.
     */
    private String                               query            = "";
    /**
     * Latest text in the search field, kept in step by the TextWatcher.
     */
    private String                               typedQuery       = "";
    /**
     * Inventory status sent as the only filter value and returned in the posted event; it starts
     * at 1 unless the launching intent supplies another.
     */
    private int                                  inventory        = 1;
    private PigeonSearchForMoveAdapter           mAdapter         = null;
    //初始页
    private static final int                     PAGE_START       = 1;
    //下一个要取的页
    private int                                  currPage         = 1;
    //已从服务端取到的条数
    private int                                  fetchedCount     = 0;
    //所选的鸽子
    private List<PigeonSearchReponse.DataBean>   selectPigeons    = new ArrayList<>();
    //过滤器
    private Map<String, Object>                  filters          = new HashMap<>();
    /**
     * The views below are assigned from these IDs by PigeonSearchForMoveActivity_ViewBinding and
     * cleared again by its unbind.
     */
    @BindView(R.id.abc)
    ActionBarCommon                              abc;
    @BindView(R.id.msv)
    MultiStateView                               msv;
    @BindView(R.id.rv)
    RecyclerView                                 rv;
    @BindView(R.id.srl)
    SmartRefreshLayout                           srl;
    private SmartRefreshUtils                    mSmartRefreshUtils;
    @BindView(R.id.etKey)
    SimpleEditText                               etKey;
    @BindView(R.id.iv_audio)
    ImageView                                    audioImage;
    //语音识别器
    SpeechRecognizer                             mIat;
    /**
     * Pending RECORD_AUDIO request, kept so onActivityResult can pass results on to it.
     */
    private RuntimeRequester                     mRuntimeRequester;
    /**
     * Collects recognizer text across the partial results of one listening session; it is emptied
     * on the last result or on an error.
     */
    private StringBuffer                         recognizeString  = new StringBuffer();
    private RecognizerListener                   recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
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
            if (null != etKey) {
                // Each result chunk is parsed from the recognizer's JSON and appended, so the
                // field shows everything heard so far in this session.
                String text = JsonParser.parseIatResult(results.getResultString());
                recognizeString.append(text);
                // setText fires the TextWatcher, which updates typedQuery before getPageStartData
                // copies it, so every chunk starts a new first-page search with the text heard so
                // far.
                etKey.setText(recognizeString.toString());
                getPageStartData();
                // 最后的结果
                if (isLast) {
                    // Clearing after the final chunk makes the next session start from empty
                    // instead of appending to the previous phrase.
                    recognizeString.setLength(0);
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            recognizeString.setLength(0);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    private boolean                              isCheckAudio     = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_search_for_move;
    }

    @Override
    protected PigeonSearchForMovePresenter initPresenter() {
        return new PigeonSearchForMovePresenter();
    }

    @Override
    protected void initView() {
        // When the screen is launched with an earlier selection, restores those pigeons and their
        // inventory so they show up merged at the top of the results.
        if (getIntent().getSerializableExtra("selectPigeons") != null) {
            SelectPigeonForMove data =(SelectPigeonForMove)getIntent().getSerializableExtra("selectPigeons");
            if (data != null) {
                selectPigeons.clear();
                selectPigeons.addAll(data.selectPigeons);
                inventory = data.inventory;
            }
        }
        RecognizeHelper.initSpeechRecognizer(this);
        abc.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole current selection, including pigeons restored from the intent,
                // then closes this screen.
                SelectPigeonEvent selectPigeonEvent = new SelectPigeonEvent(selectPigeons, inventory);
                selectPigeonEvent.post();
                finish();
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh restarts from the first page with the current typed text but, unlike
        // getPageStartData, does not switch the state view to loading.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = 1;
            query = typedQuery;
            presenter.getPigeonList(currPage, query, getFilters());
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
                // typedQuery updates on every keystroke, but a search runs only on the IME search
                // action, retry, a voice result or a refresh.
                typedQuery = editable.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a search; returning false lets the editor still run
                // its default handling for the action.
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
        // The adapter reports each checkbox change; the item's checked flag decides whether it
        // joins or leaves selectPigeons, and removal relies on the list's equality check.
        mAdapter = new PigeonSearchForMoveAdapter(new PigeonSearchForMoveAdapter.SelectListener() {
            @Override
            public void onPigeonSelected(PigeonSearchReponse.DataBean item) {
                if (item.checked == true) {
                    selectPigeons.add(item);
                } else {
                    selectPigeons.remove(item);
                }
                LogUtils.d("selectPigeons", selectPigeons.toString());
            }
        });
        RvConfigUtils.init(mAdapter);
        // Load-more stays off until the first page arrives, when getPigeonistSuccess turns it on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currPage already holds the next page from the last success, and query is still
                // the one that page was searched with.
                presenter.getPigeonList(currPage, query, getFilters());
            }
        }, rv);
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view repeats the first-page search.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                getPageStartData();
            }
        });
        audioImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing the microphone asks for audio permission and starts listening
                        // only once it is granted. The touch is always consumed, so the view's own
                        // click handling never runs.
                        mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                            @Override
                            public void onSuccess() {
                                startAudio();
                            }

                            @Override
                            public void onFailed() {
                                ToastMaker.showShort("请先开启录音权限");
                            }
                        }, getContext(), 0x2711, Manifest.permission.RECORD_AUDIO);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the pending permission request, if one was made, so it can finish
        // its flow.
        if (mRuntimeRequester != null) {
            mRuntimeRequester.onActivityResult(requestCode);
        }
    }

    /**
     * Creates the recognizer on first use and reuses it afterwards; results arrive in
     * recognizerListener.
     */
    private void startAudio() {
        isCheckAudio = true;
        if (null == mIat) {
            mIat =RecognizeHelper.initSpeechRecognizer(getContext());
        }
        mIat.startListening(recognizerListener);
    }

    @Override
    protected void onDestroy() {
        // Stops any listening session and releases the recognizer before the activity goes away.
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        getPageStartData();
    }

    /**
     * Starts a new search by showing the loading view, resetting to the first page and freezing
     * the current typed text as the query that later load-more calls use.
     */
    public void getPageStartData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        query = typedQuery;
        presenter.getPigeonList(currPage, query, getFilters());
    }

    /**
     * Rebuilds the inventory entry on each call as a one-element list, so a changed inventory
     * value is picked up; the same map instance is returned every time.
     */
    private Map getFilters() {
        List<Integer> inventoryStatus = new ArrayList<>();
        inventoryStatus.add(inventory);
        filters.put("inventory", inventoryStatus);
        return filters;
    }

    /**
     * A null response shows just the selected pigeons and ends paging; otherwise the page number
     * in the response decides whether the list is replaced or extended.
     */
    @Override
    public void getPigeonistSuccess(PigeonSearchReponse data) {
        if (data == null) {
            // With no server data the list holds only the selected pigeons, so the empty view
            // appears only when nothing is selected.
            List<PigeonSearchReponse.DataBean> dataList = combinePigeonList(true, new ArrayList<PigeonSearchReponse.DataBean>());
            mAdapter.setNewData(combinePigeonList(true, dataList));
            if (dataList.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        } else {
            // The next load-more asks for the page after the one just returned.
            currPage = data.page + 1;
            int pageCount = data.data == null ? 0 : data.data.size();
            // Example: with a total of 45 and pages of 20, 20 and 5, the counts are 20, 40 and 45,
            // and the third page reaches the total. A first page resets the count, so a new search
            // starts over.
            fetchedCount = data.page == PAGE_START ? pageCount : fetchedCount + pageCount;
            if (data.page == PAGE_START) {
                // A first page replaces the list, with the selected pigeons placed ahead of the
                // results.
                mAdapter.setNewData(combinePigeonList(true, data.data != null ? data.data : new ArrayList<PigeonSearchReponse.DataBean>()));
                mAdapter.setEnableLoadMore(true);
                if (null == data.data || data.data.isEmpty()) {
                    MultiStateUtils.toEmpty(msv);
                } else {
                    MultiStateUtils.toContent(msv);
                }
                srl.finishRefresh();
            } else {
                // Later pages drop any selected pigeon they contain, since it is already shown at
                // the top.
                mAdapter.addData(combinePigeonList(false, data.data));
                mAdapter.loadMoreComplete();
            }
            // Stops load-more once at least total items have been fetched from the server.
            if (fetchedCount >= data.total) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Mutates and returns dataList. Each selected pigeon already in the list is removed, and when
     * isOperateFirst is true every selected pigeon is then inserted at index 0, so the last one in
     * selectPigeons ends up first. Example: selected [A, B] with page [C, A] gives [A, C] after A,
     * then [B, A, C]. Matching uses the list's contains and remove, so it depends on the item's
     * equality.
     */
    private List<PigeonSearchReponse.DataBean> combinePigeonList(boolean isOperateFirst, List<PigeonSearchReponse.DataBean> dataList) {
        LogUtils.d("combinePigeonList size  ", selectPigeons.toString());
         if (!selectPigeons.isEmpty()) {
            for (int i = 0; i < selectPigeons.size(); i++) {
                 PigeonSearchReponse.DataBean dataBean = selectPigeons.get(i);
                 if (!dataList.contains(dataBean)) {
                   if(isOperateFirst){
                       dataList.add(0, dataBean);
                   }
                     LogUtils.d("combinePigeonList not contianer  ", dataList.toString());
                 }else {
                     LogUtils.d("combinePigeonList size  ", dataList.size());
                     dataList.remove(dataBean);
                     LogUtils.d("combinePigeonList remove  ", dataList.size());
                     if(isOperateFirst) {
                         dataList.add(0, dataBean);
                         LogUtils.d("combinePigeonList add  ", dataList.size());
                     }
                 }
            }
        }
        return dataList;
    }

    /**
     * Compares by gid and returns at the first match.
     */
    private boolean containers(PigeonSearchReponse.DataBean dataBean, List<PigeonSearchReponse.DataBean> dataList) {
        for (PigeonSearchReponse.DataBean data : dataList) {
            if (dataBean.gid.equals(data.gid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getPigeonListFailed(String msg) {
        mAdapter.loadMoreFail();
        // currPage still equals the first page only if no page has loaded since the last reset. So
        // the error view replaces the list only when the first page fails, and later failures just
        // mark load-more as failed.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            srl.finishRefresh();
        }
    }
}
