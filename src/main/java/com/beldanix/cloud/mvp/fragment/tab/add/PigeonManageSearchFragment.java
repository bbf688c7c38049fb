/*
 * Lets the user search a pigeon list, tick pigeons across several searches, and pass the ticked
 * set to one of four follow-up screens chosen by the title passed in. A search can start from
 * typed text (debounced through a PublishSubject), the search button, or speech results written
 * into the search box. Each path ends in getManageData, which fetches by currentKey and replaces
 * the list with the ticked pigeons moved to the top. selectPigeons is state shared by the row
 * click handler, the fetch callback and nextClick. When a follow-up screen returns RESULT_OK for
 * request 10005, the selection and key are cleared and the list reloads.
 */
package com.beldanix.cloud.mvp.fragment.tab.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.helper.RecognizeHelper;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.ManagePigeonResponse;
import com.beldanix.cloud.ui.view.SearchEditText;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.JsonParser;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.PermissionUtil;
import com.beldanix.cloud.util.StringUtil;
import com.beldanix.cloud.util.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：批量操作页面
 */
public class PigeonManageSearchFragment extends BaseFragment implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {


    private TextView tvTitle;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<ManagePigeonResponse.DataDTO> baseRecyclerAdapter;
    private SearchEditText searchEditText;
    private String currentKey = "";
    SmartRefreshLayout smartRefreshLayout;
    private String title = "";
    /**
     * Pigeons ticked by the user, kept across searches so they outlive each list replacement; the
     * fetch callback puts them back at the top, and nextClick sends them on.
     */
    private List<ManagePigeonResponse.DataDTO> selectPigeons = new ArrayList<>();
    private ImageView iVAudio;
    /**
     * Set on the first startAudio, so later presses skip the permission check; nothing in this
     * class resets it.
     */
    private boolean isCheckAudio = false;//是否检查过语音权限
    /**
     * Carries each text change into the debounce pipeline built in DisposableObserver; it must
     * exist before the first keyChanged call.
     */
    private PublishSubject<String> mPublishSubject;
    private Disposable mDisposable;

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_pigeon_manage_search_layout;
    }

    @Override
    protected void onInitView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.manage_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchEditText = view.findViewById(R.id.set_query);
        iVAudio = view.findViewById(R.id.iv_audio);

        // Each row shows the name and blood line cut by StringUtil.getSubString with 6, the gid,
        // and the thumbnail or a placeholder image. Its checkbox icon mirrors item.selected.
        baseRecyclerAdapter = new BaseRecyclerAdapter<ManagePigeonResponse.DataDTO>(R.layout.item_manage_pigeon, null) {
            @Override
            protected void convert(BaseViewHolder helper, ManagePigeonResponse.DataDTO item) {
                if (item != null) {
                    helper.setText(R.id.tv_name, TextUtils.isEmpty(item.name) ? "" : StringUtil.getSubString(item.name, 6));
                    helper.setText(R.id.tv_num, TextUtils.isEmpty(item.gid) ? "" : item.gid);
                    helper.setText(R.id.tv_des, TextUtils.isEmpty(item.blood) ? "" : StringUtil.getSubString(item.blood, 6));
                    Glide.with(mContext).load(TextUtils.isEmpty(item.thumbnail) ? R.mipmap.icon_file_pigeon_empty : item.thumbnail).into((ImageView) helper.getView(R.id.iv_carrier_pigeon));
                    if (item.selected) {
                        helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_selected_icon);
                    } else {
                        helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_default_icon);
                    }

                }

                // Tapping a row flips its selected flag, adds it to or removes it from
                // selectPigeons, then redraws the whole list so the checkbox icon follows.
                helper.itemView.setOnClickListener(view -> {
                    item.selected = !item.selected;
                    if (item.selected) {
                        selectPigeons.add(item);
                    } else {
                        selectPigeons.remove(item);
                    }

                    notifyDataSetChanged();


                });
            }
        };
        baseRecyclerAdapter.bindToRecyclerView(recyclerView);


        // The title decides which screen nextClick opens, so it must equal one of the four string
        // resources compared there; with any other title, Next opens nothing.
        if (getArguments() != null && getArguments().containsKey("MANAGE_PIGEON_TITLE")) {
            title = getArguments().getString("MANAGE_PIGEON_TITLE");
            tvTitle.setText(title);
        }
    }

    @Override
    protected void onInitListener(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(view1 -> getActivity().finish());
        view.findViewById(R.id.tv_next).setOnClickListener(view1 -> nextClick());

        smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);

        // The subject must exist before the text watcher below can call keyChanged.
        DisposableObserver();
        // The recognizer is created up front; startAudio creates it again if it is null.
        mIat = RecognizeHelper.initSpeechRecognizer(getContext());
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnSearchClickListener(v -> {
            seachRequest();
        });
        // Only ACTION_DOWN starts listening; every other touch action is consumed with no effect,
        // so one press starts one recognition session.
        iVAudio.setOnTouchListener((view2, motionEvent) -> {
            if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            LogUtil.d("OnKeyListener", "ACTION_DOWN");
            if (isCheckAudio) {
                startAudio();
            } else {
                // The first press goes through PermissionUtil.checkAudio, which runs startAudio in
                // its callback; startAudio then sets isCheckAudio.
                PermissionUtil.checkAudio(getActivity(), () -> {
                    startAudio();
                });
            }
            return true;
        });
    }

    private void startAudio() {
        isCheckAudio = true;
        if (mIat == null) {
            mIat = RecognizeHelper.initSpeechRecognizer(getContext());

        }
        mIat.startListening(recognizerListener);
    }

    SpeechRecognizer mIat;// 语音听写对象
    /**
     * Collects the partial recognition text of one session. It is cleared after the final result
     * or an error, so the next session starts empty.
     */
    private StringBuffer recognizeString = new StringBuffer();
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
            if (searchEditText != null) {
                // Each partial result is appended, the whole collected text is put into the box
                // with the cursor at the end, and a search runs at once. setText also fires the
                // text watcher, so a debounced search follows as well.
                String text = JsonParser.parseIatResult(recognizerResult.getResultString());
                recognizeString.append(text);
                searchEditText.setText(recognizeString.toString());
                searchEditText.setSelection(recognizeString.length());
                seachRequest();
                LogUtil.d("Search onResult", b + " " + text);
                // Once the flag is true, the buffer is emptied so the next session does not append
                // to this text.
                if (b) {
                    recognizeString.setLength(0);
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            LogUtil.d("Search onError", speechError.toString());
            recognizeString.setLength(0);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    private void DisposableObserver() {
        mPublishSubject = PublishSubject.create();
        // A key must stay unchanged for 500 ms before it passes on: typing "a" then "ab" within
        // 300 ms emits only "ab". Empty keys are dropped, so clearing the box never searches by
        // itself. Results are observed on the main thread, so seachRequest runs on the UI thread.
        mDisposable = mPublishSubject.debounce(500, TimeUnit.MILLISECONDS).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) {
                return s.length() > 0;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) {
                seachRequest();
            }
        }).subscribe();
    }

    /**
     * Stores the key that getManageData reads and feeds it to the debounce pipeline, which may
     * later search with it.
     */
    private void keyChanged(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            currentKey = "";
        } else {
            currentKey = s.toString();
        }
        mPublishSubject.onNext(currentKey);

    }

    private void seachRequest() {
        getManageData();
    }

    private void nextClick() {
        // Nothing is sent when no pigeon is ticked; a toast is shown instead.
        if (selectPigeons.isEmpty()) {
            ToastUtils.show(getString(R.string.string_ring_no_null));
            return;
        }
        Bundle bundle = new Bundle();
        // UPDATE_TYPE and PIGEON_ID are the keys PigeonMoveFragment reads, where 0 selects display
        // and submission by gid.
        bundle.putInt("UPDATE_TYPE", 0);
        bundle.putString("PIGEON_ID", StringUtil.getStringByListBean(selectPigeons));


        // The follow-up screen is picked by comparing the title to string resources, and the move
        // and leave screens also receive the title. All four launches use request code 10005,
        // which onActivityResult checks.
        if (getString(R.string.string_case_update).equals(title)) {
            TerminalActivity.showFragmentForResult(getActivity(), CaseUpdateFragment.class, bundle, 10005);
        } else if (getString(R.string.string_health_care).equals(title)) {
            TerminalActivity.showFragmentForResult(getActivity(), HealthCareFragment.class, bundle, 10005);

        } else if (getString(R.string.string_pigeon_move).equals(title)) {
            bundle.putString("MANAGE_PIGEON_TITLE", title);
            TerminalActivity.showFragmentForResult(getActivity(), ShedsManageFragment.class, bundle, 10005);

        } else if (getString(R.string.string_leave_shed).equals(title)) {
            bundle.putString("MANAGE_PIGEON_TITLE", title);
            TerminalActivity.showFragmentForResult(getActivity(), LeaveShedFragment.class, bundle, 10005);
        }
    }

    @Override
    protected void onLoadNetworkData() {
        getManageData();
    }

    private void getManageData() {

        // Fetches by the current key; this one call serves the first load, pull-to-refresh, typed
        // and button searches, and speech.
        HttpLoader.getInstance().getManagePigeonLists(currentKey, new HttpListener<ManagePigeonResponse>() {
            @Override
            public void onError(String throwable) {
                // Refresh is finished on both outcomes so the pull header stops spinning; on error
                // the empty view is shown.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                if (baseRecyclerAdapter != null) {
                    baseRecyclerAdapter.setEmptyView();
                }
            }

            @Override
            public void onSuccess(ManagePigeonResponse data) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // The list is replaced only for a success response with a non-null list; otherwise
                // the old rows stay.
                if (HttpResponseUtils.isSuccess(data) && data.data != null) {
                    // 已选中的鸽子置顶
                    if (!selectPigeons.isEmpty()) {
                        // Walking selectPigeons from the end and inserting each at index 0 keeps
                        // selection order at the top. With selection [A, B] and result [C, B], B
                        // moves to the front giving [B, C], then A is inserted giving [A, B, C].
                        // Ticked pigeons missing from the result still show. Matching uses
                        // contains and indexOf, so it depends on DataDTO equality.
                        for (int i = selectPigeons.size() - 1; i >= 0; i--) {
                            ManagePigeonResponse.DataDTO dataDTO = selectPigeons.get(i);
                            if (!data.data.contains(dataDTO)) {
                                data.data.add(0, dataDTO);
                            } else {
                                int index = data.data.indexOf(dataDTO);
                                data.data.remove(index);
                                data.data.add(0, dataDTO);

                            }
                        }

                    }
                    baseRecyclerAdapter.replaceData(data.data);
                }
            }
        });


    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getManageData();
    }

    @Override
    public void onDestroyView() {
        // Stops the debounce pipeline and releases the recognizer before the base class tears down
        // the view.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10005 resets the page.
        if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
            clearSelect();
        }
    }

    private void clearSelect() {
        // Clearing the box emits an empty key, which the filter drops, so the explicit reload
        // below does the fetch.
        searchEditText.setText("");
        currentKey="";
        selectPigeons.clear();
        getManageData();
    }
}
