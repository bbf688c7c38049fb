/*
 * Shows a searchable list of choices for one field, picked by the key in the OPTIONS_DATA intent
 * extra, and hands the chosen item back to the caller. initView wires the search box,
 * pull-to-refresh, list clicks and empty-view clicks. loadData asks the presenter for dictionary
 * type names and for page 1 of options; the results return through getDictTypeSuccess and
 * getOptionsList. getOptionsList takes the response list that matches the key and sets the
 * content, empty or empty-with-add state. Choosing a row posts an OptionSelectEvent tagged with
 * the key and closes the screen.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.DataCenter;
import com.beldanix.cloud.module.dict.model.DictTypeList;
import com.beldanix.cloud.module.dict.model.RefresDictEvent;
import com.beldanix.cloud.module.pigeon.adapter.OptionsListAdapter;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.presenter.OptionsSelectPresenter;
import com.beldanix.cloud.module.pigeon.view.OptionsSelectView;
import com.beldanix.cloud.module.stage.model.PermissionSelfResponse;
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

public class OptionsSelelctActivity extends BaseActivity<OptionsSelectPresenter> implements OptionsSelectView   {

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

    private String query = "";   //搜索值

    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Every fresh load resets currPage to this value, and load-more is switched off, so no later
     * page is requested.
     */
    private static final int PAGE_START = 1;
    private OptionsListAdapter mAdapter = null;
    private int currPage = PAGE_START;
    private String optionsKey; //选择列表的key
    /**
     * Chinese label of the dictionary type for the current key, set in getOptionsList and looked
     * up in typeList; the shed and parent keys leave it unset.
     */
    String type;

    /**
     * Decides what tapping the empty or error view does: true reloads page 1, and false opens
     * dictionary creation for the type at position.
     */
    boolean refresh = true;
    /**
     * Index of type within typeList; because typeList begins with an added entry, it is one more
     * than the index in the server's list.
     */
    int position = 0;
    /**
     * Dictionary type names from the presenter, with one extra first entry added in
     * getDictTypeSuccess.
     */
    List<String> typeList = new ArrayList<>();


    /**
     * Reloads page 1, showing the loading state, on the main thread whenever a RefresDictEvent is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefresDictEvent(RefresDictEvent event) {
        getPageStartData();
    }

    @Override
    protected OptionsSelectPresenter initPresenter() {
        return new OptionsSelectPresenter();
    }

    @Override
    protected void initView() {
        // The key arrives as a serializable extra; if it is missing, setup stops after the toast
        // and none of the listeners or the adapter below are set.
        optionsKey = (String) getIntent().getSerializableExtra("OPTIONS_DATA");
       if (optionsKey ==null) {
           ToastMaker.showShort("数据异常");
           return;
       }
       // Only the shed and usage keys get their own search hint; every other key keeps the
       // layout's hint.
       if ("shed".equals(optionsKey)) {
           etKey.setHint("请选择鸽棚");
       } else if ("usage".equals(optionsKey)) {
           etKey.setHint("请输入用途");
       }
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh reloads page 1 with the current query but, unlike getPageStartData, does
        // not switch to the loading state.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = 1;
            presenter.getOption(optionsKey,currPage,query);
        });
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // This only records the text; the search itself runs when the keyboard's search action
            // fires.
            @Override
            public void afterTextChanged(Editable editable) {
                query = editable.toString();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Other editor actions are ignored, and returning false leaves the action
                // unconsumed in every case.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getPageStartData();
                }
                return false;
            }
        });
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View child) {
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new OptionsListAdapter();
        RvConfigUtils.init(mAdapter);
        // Paging is off, so each result replaces the whole list.
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The key travels with the chosen item so the receiver can tell which field the choice
            // is for.
            new OptionSelectEvent(mAdapter.getItem(i), optionsKey).post();
            finish();
        });
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                if (refresh) {
                    getPageStartData();
                } else {
                    // Creation is offered only when the cached self-permissions include the
                    // dictionary create permission; otherwise a no-permission toast is shown.
                    PermissionSelfResponse selfResponse = (PermissionSelfResponse) DataCenter.getInstance().getSelfPermissionsMap().get(AppConstants.SELFPERMISSIONS);
                    if (selfResponse != null && selfResponse.getPermissions().contains("字典管理:create")) {
                        // Dictionary creation receives the whole type list and the index found in
                        // setEmptyOrEmptyAdd.
                        DictTypeList dictTypeList = new DictTypeList(typeList, position);
                        RouterMap.DICT_CREATE_MANGER.navigationWithBean(new BeanParam("dictTypeList", dictTypeList));
                    } else {
                        ToastMaker.showShort("暂无权限，请联系本鸽舍管理员");
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Type names and the first page of options are requested together. If the options arrive
        // before the types, typeList is still empty and setEmptyOrEmptyAdd falls back to the plain
        // empty view.
        presenter.dictTypeList();
        getPageStartData();
    }

    /**
     * Used by the search action, the dictionary refresh event and the empty-view retry.
     */
    public void getPageStartData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getOption(optionsKey,currPage,query);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_options_select;
    }

    @Override
    public void getOptionsList(OptionsResponse response) {
        srl.finishRefresh();
        // A key that matches no case leaves the list and its state as they were; only the refresh
        // is finished.
        switch (optionsKey) {
            case "kind":
                mAdapter.replaceData(response.kind);
                type = "品类";
                if (response.kind.isEmpty()){
                    setEmptyOrEmptyAdd();
                }else {
                    MultiStateUtils.toContent(msv);
                }
                break;
            case "shed":
            // Both shed keys share the shed list and never offer dictionary creation, so their
            // empty state is the plain one.
            case "originalShed":
                mAdapter.replaceData(response.shed);
                if (response.shed.isEmpty()){
                    MultiStateUtils.toEmpty(msv);
                }else {
                    MultiStateUtils.toContent(msv);
                }
                break;
            case "band":
                mAdapter.replaceData(response.band);
                type = "识别环";
                if (response.band.isEmpty()){
                    setEmptyOrEmptyAdd();
                }else {
                    MultiStateUtils.toContent(msv);
                }
                break;
            case "blood":
                mAdapter.replaceData(response.blood);
                type = "血统";
                if (response.blood.isEmpty()){
                    setEmptyOrEmptyAdd();
                }else {
                    MultiStateUtils.toContent(msv);
                }
                break;
            case "source":
                type = "来源";
                mAdapter.replaceData(response.source);
                if (response.source.isEmpty()){
                    setEmptyOrEmptyAdd();
                }else {
                    MultiStateUtils.toContent(msv);
                }
                break;
            case "feather":
                type = "羽色";
                mAdapter.replaceData(response.feather);
                if (response.feather.isEmpty()){
                    setEmptyOrEmptyAdd();
                }else {
                    MultiStateUtils.toContent(msv);
                }
                break;
            case "mother":
            case "father":
                // The parent keys are never shown as empty. When no match comes back, one item
                // built from the typed query and -1 is added, so the typed text itself can be
                // picked.
                if (response.pigeon.isEmpty()){
                    response.pigeon.add(new OptionsResponse.PigeonBean(query,-1));
                }
                MultiStateUtils.toContent(msv);
                mAdapter.replaceData(response.pigeon);
                break;
            case "eye":
                type = "眼砂";
                mAdapter.replaceData(response.eye);
                if (response.eye.isEmpty()){
                    setEmptyOrEmptyAdd();
                }else {
                    MultiStateUtils.toContent(msv);
                }
                break;
            case "usage":
                type = "用途";
                mAdapter.replaceData(response.usage);
                if (response.usage.isEmpty()) {
                    setEmptyOrEmptyAdd();
                } else {
                    MultiStateUtils.toContent(msv);
                }
                break;
        }
    }

    /**
     * Chooses between the empty view with an add action and the plain empty view. Example: with
     * typeList ["全部","品类","血统"] and type "血统", position becomes 2, refresh becomes false and the
     * add view shows. A type that is not in the list sets refresh back to true.
     */
    private void setEmptyOrEmptyAdd() {
        if (typeList.size() > 0 && typeList.contains(type)) {
            position = typeList.indexOf(type);
            refresh = false;
            MultiStateUtils.toEmptyAndAdd(msv);
        } else {
            refresh = true;
            MultiStateUtils.toEmpty(msv);
        }
    }

    @Override
    public void getDictTypeSuccess(List<String> model) {
        typeList.clear();
        typeList.addAll(model);
        // Putting this entry at index 0, ahead of the server's names, shifts every index found
        // later by one.
        typeList.add(0,"全部");
    }

    @Override
    public void getDictTypeFailed(String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void getOptionsFailed(String message) {
        ToastMaker.showShort(message);
        srl.finishRefresh();
        refresh = true;
        MultiStateUtils.toError(msv);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
