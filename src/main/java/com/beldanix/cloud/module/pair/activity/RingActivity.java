/*
 * Collects a pigeon ring entry (country, year, province, ring number, ring location, ring date,
 * match year, usage and a re-ring flag) and sends it to RingPresenter as either a create or an
 * update. initView reads an optional RingResponse.DataBean from the intent under COMMON_DATA. A
 * non-zero id puts the screen in edit mode; otherwise it is in add mode. Country and province come
 * from bottom dialogs, and the province list arrives only after loadData's options request
 * succeeds. Location and usage come back from other pages as event-bus events that fill shared
 * fields. save validates the input and builds the ring string, and the presenter replies through
 * the RingView callbacks, which post a RingEvent and may close the screen.
 */
package com.beldanix.cloud.module.pair.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pair.model.RingEvent;
import com.beldanix.cloud.module.pair.model.RingResponse;
import com.beldanix.cloud.module.pair.presenter.RingPresenter;
import com.beldanix.cloud.module.pair.view.RingView;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.model.PairShedSelectEvent;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.OnPickDateClickListener;
import com.beldanix.cloud.widget.OnPickYearClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

public class RingActivity extends BaseActivity<RingPresenter> implements RingView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.countryEdit)
    TextInputEditText countryEdit;
    @BindView(R.id.yearEdit)
    TextInputEditText yearEdit;
    @BindView(R.id.provinceEdit)
    TextInputEditText provinceEdit;
    @BindView(R.id.ringEdit)
    TextInputEditText ringEdit;
    @BindView(R.id.ringLocationEdit)
    TextInputEditText ringLocationEdit;
    @BindView(R.id.ringDateEdit)
    TextInputEditText ringDateEdit;
    @BindView(R.id.matchYearEdit)
    TextInputEditText matchYearEdit;
    @BindView(R.id.usageEdit)
    TextInputEditText usageEdit;
    @BindView(R.id.cbAgainRing)
    CheckBox cbAgainRing;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvContinueSave)
    TextView tvContinueSave;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    /**
     * Country picker with a fixed list, built in setCountryDialog during initView, so it exists
     * before any click can reach it.
     */
    private BottomListDialog<OptionsResponse.BaseOptions> bottomCountryDialog;
    /**
     * Province picker that stays null until getOptionsListSuccess delivers an area list; the
     * province click listener does nothing while it is null.
     */
    private BottomListDialog<OptionsResponse.BaseOptions> bottomProvinceDialog;
    /**
     * Zero means add mode. It is set from dataBean.id only when the intent carries COMMON_DATA,
     * and save tests it again to choose between create and update.
     */
    private int id;//信鸽id
    /**
     * Record that save edits in place and hands to the presenter; null when the intent has no
     * COMMON_DATA.
     */
    public RingResponse.DataBean dataBean = null;//信鸽Bean
    /**
     * Last usage choice from receiveOptionSelectEvent; while it is null, save leaves
     * dataBean.usage unchanged.
     */
    public OptionsResponse.BaseOptions options;
    /**
     * Last ring location from receivePairShedSelectEvent. Its id goes to dataBean.shed on save,
     * and it is passed back to the shed search page as the current selection.
     */
    public ShedListResponse.DataBean locationSelectBean;
    /**
     * Set by the two save buttons before save runs. After a successful create, true closes the
     * screen and false keeps it open for another entry.
     */
    public boolean clooseCurrent;

    /**
     * Result of the shed search page opened from ringLocationEdit; a null bean is ignored, so an
     * earlier choice is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePairShedSelectEvent(PairShedSelectEvent selectedEvent) {
        if (selectedEvent.bean != null) {
            locationSelectBean = selectedEvent.bean;
            ringLocationEdit.setText(selectedEvent.bean.name);
        }
    }

    /**
     * Result of the options page opened from usageEdit with the usage key. Only the label is shown
     * here; save reads the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionSelectEvent(OptionSelectEvent selectedEvent) {
        if (selectedEvent.data != null) {
            options = selectedEvent.data;
            usageEdit.setText(selectedEvent.data.label);
        }
    }

    @Override
    protected RingPresenter initPresenter() {
        return new RingPresenter();
    }

    @Override
    protected void initView() {
        /*初始化数据*/
        if (getIntent().getSerializableExtra("COMMON_DATA") != null) {
            // The intent extra is read before anything else because id decides which of the two
            // layouts below is applied.
            dataBean = (RingResponse.DataBean) getIntent().getSerializableExtra("COMMON_DATA");
            id = dataBean.id;
        }
        /*初始化选择器*/
        setCountryDialog();
        // Default province text, shown before the province list has loaded; setProvinceDialog
        // writes the same value again when the list arrives.
        provinceEdit.setText("03");
        /*设置点击监听*/
        yearEdit.setOnClickListener(new OnPickYearClickListener(getContext(), yearEdit, true));
        ringDateEdit.setOnClickListener(new OnPickDateClickListener(getContext(), ringDateEdit, true));
        matchYearEdit.setOnClickListener(new OnPickYearClickListener(getContext(), matchYearEdit, false));
        countryEdit.setOnClickListener(v -> {//打开国家选择弹窗
            // The isShowing check stops a second tap from reopening the dialog while it is already
            // visible.
            if (bottomCountryDialog != null && !bottomCountryDialog.isShowing()) {
                bottomCountryDialog.show();
            }
        });
        provinceEdit.setOnClickListener(v -> {//打开省份选择弹窗
            // The null check covers the time before the options request succeeds, and the whole
            // time if it fails or returns no area list.
            if (bottomProvinceDialog != null && !bottomProvinceDialog.isShowing()) {
                bottomProvinceDialog.show();
            }
        });
        ringLocationEdit.setOnClickListener(v -> {//打开环志地点选择页面
            // Passes the current selection to the search page; the choice comes back as a
            // PairShedSelectEvent.
            RouterMap.PIGEON_SEARCH_PAIR_SHED.navigationWithBean(new BeanParam("locationSelectBean", locationSelectBean));
        });
        usageEdit.setOnClickListener(v -> {//打开用途选择页面
            // Opens the shared options page with the usage key; the choice comes back as an
            // OptionSelectEvent.
            RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "usage"));
        });
        tvSave.setOnClickListener(v -> {
            clooseCurrent = true;
            save();
        });
        tvContinueSave.setOnClickListener(v -> {
            clooseCurrent = false;
            save();
        });
        /*填写已有数据*/
        if (id == 0) {//表示[新增]
            // Add mode: layout1 and the continue-saving button are shown, and the ring number and
            // re-ring box stay editable.
            layout1.setVisibility(View.VISIBLE);
            tvContinueSave.setVisibility(View.VISIBLE);
            ringEdit.setFocusable(true);//可以编辑
            cbAgainRing.setClickable(true);
        } else {//表示[修改]
            // Edit mode: the full stored ring string goes into ringEdit, so the empty-ring check
            // in save passes even though the field cannot be edited.
            ringEdit.setText(dataBean.gid);
            ringLocationEdit.setText(dataBean.shed_name);
            ringDateEdit.setText(dataBean.snare);
            matchYearEdit.setText(dataBean.compyear);
            usageEdit.setText(dataBean.usage_name);
            cbAgainRing.setChecked(dataBean.rering);
            // layout1, the continue button and the re-ring box are locked because the edit branch
            // of save never sends a new ring string or re-ring flag.
            layout1.setVisibility(View.GONE);
            tvContinueSave.setVisibility(View.GONE);
            ringEdit.setFocusable(false);//不可编辑
            cbAgainRing.setClickable(false);
        }
    }

    @Override
    protected void loadData() {
        // Only the province dialog uses this response, through getOptionsListSuccess.
        presenter.getOptions();//获取选项列表
    }

    /**
     * Builds the country picker from four fixed labels and selects the first one, CHN, as the
     * default.
     */
    private void setCountryDialog() {
        List<OptionsResponse.BaseOptions> mList = new ArrayList<>();
        mList.add(new OptionsResponse.BaseOptions("CHN"));
        mList.add(new OptionsResponse.BaseOptions("BELG"));
        mList.add(new OptionsResponse.BaseOptions("NED"));
        mList.add(new OptionsResponse.BaseOptions("NL"));
        bottomCountryDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), mList, "请选择", (integer, options) -> {
            countryEdit.setText(options.label);
            // Only CHN shows the province field. save also includes the province only for CHN, so
            // the text of a hidden field is never used.
            if (options.label.equals("CHN")) {
                provinceEdit.setVisibility(View.VISIBLE);
            } else {
                provinceEdit.setVisibility(View.GONE);
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder baseViewHolder, OptionsResponse.BaseOptions options) {
                baseViewHolder.setText(R.id.btn_content, options.label);
            }
        };
        countryEdit.setText(mList.get(0).label);
    }

    /**
     * Turns each area label into a BaseOptions row; an empty area list gives an empty dialog.
     */
    private void setProvinceDialog(List<OptionsResponse.AreaBean> areaBeans) {
        List<OptionsResponse.BaseOptions> mList = new ArrayList<>();
        for (OptionsResponse.AreaBean areaBean : areaBeans) {
            mList.add(new OptionsResponse.BaseOptions(areaBean.label));
        }
        bottomProvinceDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), mList, "请选择", (integer, options) -> {
            provinceEdit.setText(options.label);
        }) {
            @Override
            public void setContentData(BaseViewHolder baseViewHolder, OptionsResponse.BaseOptions options) {
                baseViewHolder.setText(R.id.btn_content, options.label);
            }
        };
        // Resets the province text to its default each time the list arrives.
        provinceEdit.setText("03");
    }

    //保存
    private void save() {
        String country = countryEdit.getText().toString().trim();
        String year = yearEdit.getText().toString().trim();
        String province = provinceEdit.getText().toString().trim();
        String ring = ringEdit.getText().toString().trim();
        String gid = "";
        // Builds the ring string. For CHN, year 21, province 03 and ring 12345 it is
        // CHN21-03-12345; for NED, year 20 and ring 1234 it is NED20-1234.
        if (country.equals("CHN")) {//中国信鸽形如：CHN21-03-xxxxx
            gid = country + year + "-" + province + "-" + ring;
        } else {//外国可能形如：NED20-xxxx
            gid = country + year + "-" + ring;
        }
        String ringLocation = ringLocationEdit.getText().toString().trim();
        String ringDate = ringDateEdit.getText().toString().trim();
        String matchYear = matchYearEdit.getText().toString().trim();
        String usage = usageEdit.getText().toString().trim();
        boolean again = cbAgainRing.isChecked();
        // Checks run in order: the ring number first, then match year and usage, which must be
        // both filled or both empty. The first failure shows a toast and nothing is sent.
        if (TextUtils.isEmpty(ring)) {
            ToastMaker.showShort("请输入环号");
            return;
        }
        if (TextUtils.isEmpty(matchYear) && !TextUtils.isEmpty(usage)) {
            ToastMaker.showShort("请选择参赛年份");
            return;
        }
        if (!TextUtils.isEmpty(matchYear) && TextUtils.isEmpty(usage)) {
            ToastMaker.showShort("请选择用途");
            return;
        }

        // Add mode copies every field, including the new ring string and the re-ring flag, into
        // dataBean and calls createRing.
        if (id == 0) {//表示[新增]
            dataBean.gid = gid;
            if (locationSelectBean != null) {
                dataBean.shed = locationSelectBean.id;
            }
            dataBean.snare = ringDate;
            dataBean.compyear = matchYear;
            if (options != null) {
                // value is cast to double and truncated, so 3.0 becomes 3.
                dataBean.usage = (int) ((double) options.value);
            }
            dataBean.rering = again;

            presenter.createRing(dataBean);
        } else {//表示[修改]
            // Edit mode changes only ring date, location, usage and match year; the ring string
            // and re-ring flag in dataBean stay as loaded.
            dataBean.snare = ringDate;
            if (locationSelectBean != null) {
                dataBean.shed = locationSelectBean.id;
            }
            if (options != null) {
                dataBean.usage = (int) ((double) options.value);
            }
            dataBean.compyear = matchYear;
            presenter.updateRing(dataBean);
        }
    }

    @Override
    public void createRingSuccess(String msg) {
        ToastMaker.showShort(msg);
        // The RingEvent is posted before the close check, so subscribers hear about every
        // successful create whether or not the screen stays open.
        new RingEvent().post();//发射事件
        if (!clooseCurrent) return;
        // The activity finishes after 1000 ms. The continue button skips this, and the fields keep
        // their values for the next entry.
        new Handler().postDelayed(() -> finish(), 1000);
    }

    @Override
    public void createRingFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void updateRingSuccess(String msg) {
        ToastMaker.showShort(msg);
        new RingEvent().post();//发射事件
        // An update always closes after 1000 ms, whatever clooseCurrent holds.
        new Handler().postDelayed(() -> finish(), 1000);
    }

    @Override
    public void updateRingFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getOptionsListSuccess(OptionsResponse response) {
        // A null response or a null area list leaves the province dialog unbuilt.
        if (response == null || response.area == null) return;
        //只用到省份列表
        setProvinceDialog(response.area);
    }

    @Override
    public void getOptionsListFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ring;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // True because the two @Subscribe handlers must receive the selection events from the
        // pages this screen opens.
        return true;
    }

}
