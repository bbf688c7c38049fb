/*
 * Searches pigeons on the server using a keyword that is typed, spoken or picked from history, and
 * shows paged results with pull-to-refresh and load-more. Two bottom dialogs choose which field
 * the keyword matches (an index into types) and which set is searched (an index into queryTypes);
 * each choice resets to page 1 and searches again. seachRequest is the one path for every request:
 * a refresh copies typedKey into currentKey, records it in history and replaces the list, while
 * load-more reuses currentKey and appends. page moves forward only after a successful response
 * that reports more pages. Speech results from the iFlytek recognizer are written into the box and
 * searched, and the recognizer is released in onDestroyView.
 */
package com.beldanix.cloud.mvp.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.helper.HistoryHelper;
import com.beldanix.cloud.helper.RecognizeHelper;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.bean.BottomTitleBean;
import com.beldanix.cloud.model.bean.CommonStringBean;
import com.beldanix.cloud.model.bean.SearchPigeonBean;
import com.beldanix.cloud.model.response.SearchPigeonResponse;
import com.beldanix.cloud.mvp.fragment.pigeon.ImageViewShowFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.ui.dialog.BottomDialogManager;
import com.beldanix.cloud.ui.pop.SearchHistoryPopupWindow;
import com.beldanix.cloud.ui.view.SearchEditText;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.JsonParser;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.PermissionUtil;
import com.beldanix.cloud.util.ResourceUtil;
import com.beldanix.cloud.util.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * description 搜索页面
 */
public class SearchMainFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Index i in the result-kind dialog selects types[i], so the dialog entries and this array
     * must keep the same order and length (four each).
     */
    private final String[] types = new String[]{"any", "gid", "name", "blood"};
    /**
     * Matches the three search-kind dialog entries by position.
     */
    private final String[] queryTypes = new String[]{"archive", "breed", "saleable"};
    private SearchHistoryPopupWindow searchHistoryPopupWindow;
    private SearchEditText searchEditText;
    private TextView tvSearchKind, tvResultKind, tvNum;
    private ImageView iVAudio;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<SearchPigeonBean> baseRecyclerAdapter;
    SpeechRecognizer mIat;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Both start at 0, so the first search uses "any" and "archive". seachRequest resets either
     * one to 0 when it is out of range.
     */
    private int currentPos, queryTypesPos;//搜索返回类型
    /**
     * Keyword of the current result list. Load-more reuses it, so later pages match the first page
     * even if the box has been edited since.
     */
    private String currentKey = "";
    private String typedKey = "";
    /**
     * page is the next page to request and starts at 1. Each request asks for 50 rows.
     */
    private int page = 1, pageSize = 50;

    /**
     * Collects the pieces of one utterance. It is cleared on the last result or on an error, so
     * the next utterance starts empty.
     */
    private StringBuffer recognizeString = new StringBuffer();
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
            if (searchEditText != null) {
                // JsonParser turns the recognizer's JSON result string into plain text.
                String text = JsonParser.parseIatResult(recognizerResult.getResultString());
                recognizeString.append(text);
                // setText fires the text watcher, which updates typedKey before seachRequest(true)
                // copies it into currentKey. For example, pieces "red" then " bar" give searches
                // for "red" and then "red bar".
                searchEditText.setText(recognizeString.toString());

                // Every partial result, not only the last one, starts a fresh search with the text
                // gathered so far, from the first page.
                page = 1;
                seachRequest(true);

                LogUtil.d("Search onResult", isLast + " " + text);

                if (isLast) {
                    recognizeString.setLength(0);
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

        @Override
        public void onError(SpeechError speechError) {
            LogUtil.d("Search onError", speechError.toString());
            // Clearing here keeps text from a failed utterance out of the next one.
            recognizeString.setLength(0);
        }
    };

    /**
     * Becomes true inside startAudio, so after the first listening session later presses skip the
     * permission check.
     */
    private boolean isCheckAudio = false;

    @Override
    protected void onInitView(View containerView) {
        // Initialises the iFlytek SDK with the app id string; this runs before the recognizer is
        // created further down.
        SpeechUtility.createUtility(getContext(), "appid=YOUR_IFLYTEK_APP_ID");
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.gray_e1));
        StatusBarCompat.changeToLightStatusBar(getActivity());
        tvSearchKind = containerView.findViewById(R.id.tv_search_kind);
        tvResultKind = containerView.findViewById(R.id.tv_result_kind);
        searchEditText = containerView.findViewById(R.id.set_query);
        tvNum = containerView.findViewById(R.id.tv_search_num);
        iVAudio = containerView.findViewById(R.id.iv_audio);
        recyclerView = containerView.findViewById(R.id.search_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseRecyclerAdapter = new BaseRecyclerAdapter<SearchPigeonBean>(R.layout.item_search_pigeon, null) {
            @Override
            protected void convert(BaseViewHolder helper, SearchPigeonBean item) {
                if (item != null) {
                    // Name and blood fall back to the "no description" text, while the other text
                    // fields fall back to empty.
                    helper.setText(R.id.tv_name, TextUtils.isEmpty(item.name) ? mContext.getString(R.string.string_no_description) : item.name);
                    helper.setText(R.id.tv_num, TextUtils.isEmpty(item.gid) ? "" : item.gid);
                    helper.setText(R.id.tv_des, TextUtils.isEmpty(item.blood) ? mContext.getString(R.string.string_no_description) : item.blood);
                    helper.setText(R.id.tv_feather_color, TextUtils.isEmpty(item.feather) ? "" : item.feather);
                    helper.setText(R.id.tv_gname, TextUtils.isEmpty(item.gname) ? "" : item.gname);
                    final ImageView pigeonImage = helper.getView(R.id.iv_carrier_pigeon);
                    // With no thumbnail, Glide loads the local empty-pigeon image instead of a
                    // URL.
                    Glide.with(mContext).load(TextUtils.isEmpty(item.thumbnail) ? R.mipmap.icon_file_pigeon_empty : item.thumbnail).into(pigeonImage);
                    ImageView genderImage = helper.getView(R.id.iv_pigeon_gender);
                    // 1 shows the male icon and 0 the female icon; any other value hides the icon.
                    if (item.gender == 1) {
                        genderImage.setVisibility(View.VISIBLE);
                        genderImage.setImageResource(R.mipmap.gender_male);
                    } else if (item.gender == 0) {
                        genderImage.setVisibility(View.VISIBLE);
                        genderImage.setImageResource(R.mipmap.gender_female);
                    } else {
                        genderImage.setVisibility(View.GONE);
                    }
                    TextView saleTv = helper.getView(R.id.tv_state_sale);
                    saleTv.setVisibility(View.VISIBLE);
                    // 0 hides the sale tag, while 1 and 2 show it with their own label and
                    // background. Other values leave it visible as set above, with no new text or
                    // background.
                    switch (item.saleable) {
                        case 0:
                            saleTv.setVisibility(View.GONE);
                            saleTv.setText(R.string.string_sale_yes);
                            saleTv.setBackground(getResources().getDrawable(R.drawable.shape_bottom_right_blue_rectange));
                            break;
                        case 1:
                            saleTv.setVisibility(View.VISIBLE);
                            saleTv.setText(R.string.string_sale_no_book);
                            saleTv.setBackground(getResources().getDrawable(R.drawable.shape_bottom_right_orange_rectange));
                            break;
                        case 2:
                            saleTv.setVisibility(View.VISIBLE);
                            saleTv.setText(R.string.string_sale_sold);
                            saleTv.setBackground(getResources().getDrawable(R.drawable.shape_bottom_right_red_rectange));
                            break;
                        default:
                            break;
                    }
                    helper.setText(R.id.tv_location, getString(R.string.string_title_location) + (TextUtils.isEmpty(item.location) ? getString(R.string.string_no_info) : item.location));
                    helper.setText(R.id.tv_use, item.game != null ? item.game : "");
                    // Tapping the image opens the full-screen viewer only when a thumbnail URL
                    // exists; otherwise a toast is shown.
                    pigeonImage.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(item.thumbnail)) {
                            ToastUtils.show(getString(R.string.string_no_img));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.IMG_URL, item.thumbnail);
                            TerminalActivity.showFragment(getActivity(), ImageViewShowFragment.class, bundle);
                        }
                    });
                    helper.itemView.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        // Passes the pigeon id under "PIGEON_ID", the same key
                        // PresellBookingFragment reads in getExtras.
                        bundle.putString("PIGEON_ID", item.gid);
                        TerminalActivity.showFragment(getActivity(), PigeonInfoFragment.class, bundle);
                    });
                }
            }
        };
        // The adapter starts with null data, so the list is empty until the first response
        // arrives.
        baseRecyclerAdapter.bindToRecyclerView(recyclerView);

        // startAudio creates the recognizer again if it is null here or after onDestroyView has
        // cleared it.
        mIat = RecognizeHelper.initSpeechRecognizer(getContext());

    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_search_main_layout;
    }

    @Override
    protected void onInitListener(View containerView) {

        containerView.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());

        smartRefreshLayout = containerView.findViewById(R.id.refresh_layout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // The fragment itself handles both pull-to-refresh and load-more, through onRefresh and
        // onLoadMore.
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // typedKey is never null. An empty string means search with no keyword.
                if (TextUtils.isEmpty(s)) {
                    typedKey = "";
                } else {
                    typedKey = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The search action on the custom SearchEditText always starts again from page 1 with the
        // current text.
        searchEditText.setOnSearchClickListener(v -> {
            page = 1;
            seachRequest(true);
        });
        tvSearchKind.setOnClickListener(v -> {
            // 自定义列表弹框内容
            List<BottomTitleBean> dataList = new ArrayList<>();
            dataList.add(new BottomTitleBean(getString(R.string.string_files)));
            dataList.add(new BottomTitleBean(getString(R.string.string_breed_list)));
            dataList.add(new BottomTitleBean(getString(R.string.string_sell_pigeon)));
            // create dialog
            BottomDialogManager.showBottomListDialog(context, getString(R.string.string_kind_search), dataList, (curPos, title, id) -> {
                page = 1;
                // curPos indexes queryTypes. The size check below only guards the label update.
                queryTypesPos = curPos;
                if (tvSearchKind != null && dataList.size() > curPos) {
                    tvSearchKind.setText(dataList.get(curPos).title);
                }
                seachRequest(true);
            });
        });
        tvResultKind.setOnClickListener(v -> {
            // 自定义列表弹框内容
            List<BottomTitleBean> dataList = new ArrayList<>();
            dataList.add(new BottomTitleBean(getString(R.string.string_all)));
            dataList.add(new BottomTitleBean(getString(R.string.string_ring_num)));
            dataList.add(new BottomTitleBean(getString(R.string.string_name)));
            dataList.add(new BottomTitleBean(getString(R.string.string_blood)));
            // create dialog
            BottomDialogManager.showBottomListDialog(getContext(), getString(R.string.string_kind_result), dataList, (curPos, title, id) -> {
                page = 1;
                // curPos indexes types, in the same order as the four entries above.
                currentPos = curPos;
                if (tvResultKind != null && dataList.size() > curPos) {
                    tvResultKind.setText(dataList.get(curPos).title);
                }
                seachRequest(true);
            });
        });

        // Only ACTION_DOWN starts listening. Every event returns true, so the icon consumes all
        // touches and each press starts a new listening session.
        iVAudio.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                return true;
            }
            LogUtil.d("OnKeyListener", "ACTION_DOWN");
            if (isCheckAudio) {
                startAudio();
            } else {
                // The permission callback calls startAudio, and startAudio is what sets
                // isCheckAudio.
                PermissionUtil.checkAudio(getActivity(), () -> startAudio());
            }
            return true;
        });

        // Focus shows the history dropdown, and losing focus dismisses it.
        searchEditText.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                showSearchHistory();
            } else {
                hideSearchHistory();
            }
        });
    }

    @Override
    protected void onLoadNetworkData() {
        // The first load runs with typedKey still empty and both selectors at index 0.
        seachRequest(true);
    }

    private void startAudio() {
        isCheckAudio = true;
        if (mIat == null) {
            mIat = RecognizeHelper.initSpeechRecognizer(getContext());
        }
        mIat.startListening(recognizerListener);
    }

    private void seachRequest(boolean isRefresh) {
        // Only a refresh takes the keyword from the box. Load-more keeps the previous currentKey.
        if (isRefresh) currentKey = typedKey;
        if (!TextUtils.isEmpty(currentKey)) {
            // Empty keywords are not recorded in history.
            HistoryHelper.getInstance().put(currentKey);
        }
        hideSearchHistory();
        if (currentPos >= types.length) currentPos = 0;
        if (queryTypesPos >= queryTypes.length) queryTypesPos = 0;
        // Captured so the callback works from the page this request asked for. With page 3 and
        // totalPage 5, page becomes 4; with totalPage 3, the footer is marked as having no more
        // data.
        final int requestPage = page;
        HttpLoader.getInstance().getSearchPigeons(types[currentPos], queryTypes[queryTypesPos], currentKey, requestPage, pageSize, new HttpListener<SearchPigeonResponse>() {

            @Override
            public void onError(String errorMsg) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (isRefresh) {
                        // The empty view is set only on refresh, so a failed load-more keeps the
                        // rows already shown.
                        baseRecyclerAdapter.setEmptyView();
                    }
                }
            }

            @Override
            public void onSuccess(SearchPigeonResponse searchPigeonResponse) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }

                if (HttpResponseUtils.isSuccess(searchPigeonResponse) && searchPigeonResponse.data != null) {
                    // The total count from the response is formatted into the book_sum string.
                    tvNum.setText(String.format(ResourceUtil.getString(R.string.book_sum), searchPigeonResponse.data.total));
                    if (isRefresh) {
                        // A refresh replaces the rows and load-more appends to them.
                        baseRecyclerAdapter.replaceData(searchPigeonResponse.data.pigeons);
                    } else {
                        baseRecyclerAdapter.addData(searchPigeonResponse.data.pigeons);
                    }
                    if (requestPage < searchPigeonResponse.data.totalPage) {
                        page = requestPage + 1;
                    } else {
                        // Tells SmartRefreshLayout that no more pages exist, so the footer stops
                        // offering load-more.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (isRefresh) {
                        baseRecyclerAdapter.setEmptyView();
                    }
                }

            }
        });
    }

    private void showSearchHistory() {
        List<CommonStringBean> historyDatas = HistoryHelper.getInstance().getHistoryList();
        // No popup is created when the history is empty.
        if (historyDatas.isEmpty()) return;
        // The popup is as wide as the search box. Picking an entry fills the box, which updates
        // typedKey through the watcher, then searches from page 1 and hides the keyboard.
        searchHistoryPopupWindow = new SearchHistoryPopupWindow(getActivity(), historyDatas, searchEditText.getMeasuredWidth(), (position, str, id) -> {
            if (!TextUtils.isEmpty(str)) {
                searchEditText.setText(str);
                page = 1;
                seachRequest(true);
                InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(searchEditText.getApplicationWindowToken(), 0);
                }
            }
        });
        searchHistoryPopupWindow.showAsDropDown(searchEditText);
    }

    /**
     * Does nothing until showSearchHistory has created a popup.
     */
    public void hideSearchHistory() {
        if (searchHistoryPopupWindow != null) {
            searchHistoryPopupWindow.dismiss();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is not reset here, so this requests the page set by the last successful response
        // and appends it.
        seachRequest(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        seachRequest(true);
    }

    @Override
    public void onDestroyView() {
        // Cancels and destroys the recognizer, then clears the field so a later startAudio creates
        // a new one.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
        super.onDestroyView();
    }

}
