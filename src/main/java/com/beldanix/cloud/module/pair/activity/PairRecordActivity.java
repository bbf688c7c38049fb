/*
 * Shows one pairing record: the male and female entries, where and when they were paired, whether
 * they have been split, and the egg and ring records beneath. initView reads the record from the
 * "PIGEON_PAIR_DATA" intent extra to get id and task_id, and loadData then starts three presenter
 * requests keyed by id. The presenter answers through the PairRecordView callbacks, which fill the
 * header and switch each list's MultiStateView between loading, content, empty and error. Clicks
 * and list-item buttons either confirm a delete or update through the presenter, or open edit
 * screens through RouterMap. RecordChangeEvent, EggEvent and RingEvent make the activity reload
 * the matching part.
 */
package com.beldanix.cloud.module.pair.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pair.adapter.EggAdapter;
import com.beldanix.cloud.module.pair.adapter.RingAdapter;
import com.beldanix.cloud.module.pair.model.EggEvent;
import com.beldanix.cloud.module.pair.model.EggResponse;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;
import com.beldanix.cloud.module.pair.model.PairResponse;
import com.beldanix.cloud.module.pair.model.RecordChangeEvent;
import com.beldanix.cloud.module.pair.model.RingEvent;
import com.beldanix.cloud.module.pair.model.RingResponse;
import com.beldanix.cloud.module.pair.presenter.PairRecordPresenter;
import com.beldanix.cloud.module.pair.view.PairRecordView;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 配种记录详情
 * 分为拆对、蛋、套环记录
 */
public class PairRecordActivity extends BaseActivity<PairRecordPresenter> implements PairRecordView {
    private static final int PAGE_START = 1;

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.msvEgg)
    MultiStateView msvEgg;
    @BindView(R.id.msvRing)
    MultiStateView msvRing;
    @BindView(R.id.rvEgg)
    RecyclerView rvEgg;
    @BindView(R.id.rvRing)
    RecyclerView rvRing;

    @BindView(R.id.tvMale)
    TextView tvMale;
    @BindView(R.id.tvMaleName)
    TextView tvMaleName;
    @BindView(R.id.tvMaleLocation)
    TextView tvMaleLocation;
    @BindView(R.id.ivMale)
    ImageView ivMale;
    @BindView(R.id.tvFemale)
    TextView tvFemale;
    @BindView(R.id.tvFemaleName)
    TextView tvFemaleName;
    @BindView(R.id.tvFemaleLocation)
    TextView tvFemaleLocation;
    @BindView(R.id.ivFemale)
    ImageView ivFemale;

    @BindView(R.id.tvPairLocation)
    TextView tvPairLocation;
    @BindView(R.id.tvPairDate)
    TextView tvPairDate;

    @BindView(R.id.tvNoSplitRecord)
    FrameLayout tvNoSplitRecord;
    @BindView(R.id.cvSplitRecord)
    LinearLayout cvSplitRecord;
    @BindView(R.id.tvSplitReason)
    TextView tvSplitReason;
    @BindView(R.id.tvSplitDate)
    TextView tvSplitDate;

    @BindView(R.id.tvSplit)
    LinearLayout tvSplit;

    /**
     * Created in initView and kept so the list callbacks can hand them new data with setNewData.
     */
    private EggAdapter eggAdapter = null;
    private RingAdapter ringAdapter = null;


    /**
     * Pairing record id taken from the intent extra; it stays 0 when the extra is missing, and
     * then getRecordDetail, getEggList and getRingList send no request.
     */
    private int id;
    /**
     * Copied as task onto the blank egg and ring beans built for the add buttons.
     */
    private int task_id;

    PairResponse.DataBean dataBean = null;
    /**
     * Last egg list response, kept for tvAddEgg, which does nothing while this is still null, that
     * is before the first successful egg load.
     */
    EggResponse eggData = null;
    /**
     * Last record detail, passed to the split screen and changed in place when the split is
     * deleted; null until recordDetailSuccess first runs.
     */
    private PairRecordDetailResponse recordDetailResponse;
    @Override
    protected PairRecordPresenter initPresenter() {
        return new PairRecordPresenter();
    }

    /**
     * Each subscriber runs on the main thread and reloads only its own section.
     * updateRecordSuccess posts a RecordChangeEvent too, so while subscribed this activity also
     * reloads its own detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRecordChangeEvent(RecordChangeEvent event) {
        getRecordDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEggEvent(EggEvent event) {
        getEggList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRingEvent(RingEvent event) {
        getRingList();
    }

    @Override
    protected void initView() {
        // The extra is read and cast only when present, so a missing extra leaves dataBean null
        // and id at 0.
        if (getIntent().getSerializableExtra("PIGEON_PAIR_DATA") != null){
            dataBean = (PairResponse.DataBean) getIntent().getSerializableExtra("PIGEON_PAIR_DATA");
        }
        if (dataBean != null){
            id = dataBean.id;
            task_id = dataBean.task_id;
        }

        rvEgg.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRing.setLayoutManager(new LinearLayoutManager(getContext()));

        eggAdapter = new EggAdapter();
        ringAdapter = new RingAdapter();

        // Each list row has two buttons: ivDelete asks for confirmation and then deletes that row
        // by id, and tv_edit opens the egg edit screen.
        eggAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivDelete){
                    EggResponse.DataBean bean = (EggResponse.DataBean) adapter.getItem(position);
                    TipDialog.with(getContext())
                            .message("确定删除产蛋？")
                            .onYes(new SimpleCallback<Void>() {
                                @Override
                                public void onResult(Void result) {
                                    presenter.deleteEggRecord(bean.id);
                                }
                            }).show();
                }

                if (view.getId() == R.id.tv_edit) {
                    EggResponse.DataBean bean = (EggResponse.DataBean) adapter.getItem(position);

                    // Flags only the tapped row for editing and clears the flag on the others,
                    // working on the adapter's own list rather than a copy. For ids 5, 7 and 9
                    // with 7 tapped, isEdit becomes false, true, false.
                    List<EggResponse.DataBean> data = adapter.getData();
                    for (EggResponse.DataBean dataBean : data) {
                        dataBean.isEdit = false;
                        if (dataBean.id == bean.id) {
                            dataBean.isEdit = true;
                        }
                    }

                    // The whole list goes to the egg screen under "COMMON_DATA", wrapped in a new
                    // EggResponse. tvAddEgg sends the stored response under "OPTIONS_DATA"
                    // instead.
                    EggResponse eggResponse = new EggResponse();
                    eggResponse.data = data;
                    RouterMap.PIGEON_PAIR_EGG.navigationWithBean(new BeanParam("COMMON_DATA", eggResponse));

                }
            }
        });
        // Ring rows work like egg rows, except that editing passes only the tapped bean.
        ringAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivDelete){
                    RingResponse.DataBean bean = (RingResponse.DataBean) adapter.getItem(position);
                    TipDialog.with(getContext())
                            .message("确定删除套环？")
                            .onYes(new SimpleCallback<Void>() {
                                @Override
                                public void onResult(Void result) {
                                    presenter.deleteRingRecord(bean.id);
                                }
                            }).show();
                }

                if (view.getId() == R.id.tv_edit) {
                    RingResponse.DataBean bean = (RingResponse.DataBean) adapter.getItem(position);
                    RouterMap.PIGEON_PAIR_RING.navigationWithBean(new BeanParam("COMMON_DATA", bean));
                }
            }
        });

        rvEgg.setAdapter(eggAdapter);
        rvRing.setAdapter(ringAdapter);

        // A tap on the empty or error view of either list retries that list's request.
        MultiStateUtils.setEmptyAndErrorClick(msvEgg, new SimpleListener() {
            @Override
            public void onResult() {
                getEggList();
            }
        });
        MultiStateUtils.setEmptyAndErrorClick(msvRing, new SimpleListener() {
            @Override
            public void onResult() {
                getRingList();
            }
        });

    }

    /**
     * These five ids are bound to onClick, which defers to the base class. The switch on the view
     * id is in onClick2.
     */
    @OnClick({R.id.tvSplit, R.id.ivSplitDelete, R.id.tv_edit, R.id.tvAddEgg, R.id.tvAddRing})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.tvSplit:
            // Both buttons open the split screen with the last loaded detail, which is null if the
            // detail request has not yet succeeded.
            case R.id.tv_edit:
                RouterMap.PIGEON_SPLIT_PAIR.navigationWithBean(new BeanParam("COMMON_DATA", recordDetailResponse));
                break;
            case R.id.ivSplitDelete:
                TipDialog.with(getContext())
                        .message("确定要删除拆对？")
                        .onYes(new SimpleCallback<Void>() {
                            @Override
                            public void onResult(Void result) {
                                // Deleting a split means setting separate to false on the loaded
                                // detail and sending it back as an update. The local object is
                                // changed before the reply, so after a failed update it reads
                                // false until the detail is loaded again.
                                if (recordDetailResponse != null){
                                    recordDetailResponse.separate = false;

                                    presenter.updateRecord(recordDetailResponse);
                                }

                            }
                        }).show();
                break;
            case R.id.tvAddEgg:
                if (eggData == null){
                    return;
                }
                // An empty egg list gets one blank bean carrying task and pair, so the egg screen
                // opens with a row to fill. The bean is appended to the stored list itself.
                if (eggData != null && eggData.data.size() == 0){
                    EggResponse.DataBean dataBean = new EggResponse.DataBean();

                    dataBean.task = task_id;
                    dataBean.pair = id;
                    eggData.data.add(dataBean);
                }
                RouterMap.PIGEON_PAIR_EGG.navigationWithBean(new BeanParam("OPTIONS_DATA", eggData));
                break;
            case R.id.tvAddRing:
                // A new ring always starts from a blank bean holding only task and pair.
                RingResponse.DataBean dataBean1 = new RingResponse.DataBean();

                dataBean1.task = task_id;
                dataBean1.pair = id;

                RouterMap.PIGEON_PAIR_RING.navigationWithBean(new BeanParam("COMMON_DATA", dataBean1));
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        getRecordDetail();
        getEggList();
        getRingList();
    }

    public void getRecordDetail() {
        if (id != 0) {
            presenter.getRecordDetail(id);
        }
    }


    /**
     * Puts the egg list into its loading state first. eggRecordListSuccess or eggRecordListFailed
     * then settles it.
     */
    public void getEggList() {
        if (id != 0) {
            MultiStateUtils.toLoading(msvEgg);
            presenter.getEggRecordList(id);
        }
    }

    public void getRingList() {
        if (id != 0) {
            MultiStateUtils.toLoading(msvRing);

            presenter.getRingRecordList(id);
        }
    }

    /**
     * A null response is ignored and the previous header stays. Otherwise the response is kept for
     * the split buttons and written into the header fields.
     */
    @Override
    public void recordDetailSuccess(PairRecordDetailResponse recordDetailResponse) {
        if (recordDetailResponse == null){return;}
        this.recordDetailResponse = recordDetailResponse;
        tvMale.setText(recordDetailResponse.male_gid);
        tvMaleName.setText(recordDetailResponse.male_name);
        tvMaleLocation.setText(recordDetailResponse.male_shed);
        // Location text equal to "不在棚" is drawn red on a light red background, and any other value
        // green, so a null shed also shows green.
        if (TextUtils.equals("不在棚", recordDetailResponse.male_shed)){
            tvMaleLocation.setTextColor(getResources().getColor(R.color.red_F16A6A));
            tvMaleLocation.setBackgroundResource(R.drawable.shape_light_red_rectange_radius_2);
        }else {
            tvMaleLocation.setTextColor(getResources().getColor(R.color.green_67C23A));
            tvMaleLocation.setBackgroundResource(R.drawable.shape_light_green_rectange_radius_2);

        }

        // The gender text picks the icon: "雄性" gives the male icon, "雌性" the female one, and
        // anything else, including null, the unknown icon.
        if (TextUtils.equals("雄性", recordDetailResponse.male_gender)){
            ivMale.setImageResource(R.mipmap.gender_male);
        }else if (TextUtils.equals("雌性", recordDetailResponse.male_gender)){
            ivMale.setImageResource(R.mipmap.gender_female);
        }else {
            ivMale.setImageResource(R.mipmap.gender_unknow);
        }

        tvFemale.setText(recordDetailResponse.female_gid);
        tvFemaleName.setText(recordDetailResponse.female_name);
        tvFemaleLocation.setText(recordDetailResponse.female_shed);
        if (TextUtils.equals("不在棚", recordDetailResponse.female_shed)){
            tvFemaleLocation.setTextColor(getResources().getColor(R.color.red_F16A6A));
            tvFemaleLocation.setBackgroundResource(R.drawable.shape_light_red_rectange_radius_2);

        }else {
            tvFemaleLocation.setTextColor(getResources().getColor(R.color.green_67C23A));
            tvFemaleLocation.setBackgroundResource(R.drawable.shape_light_green_rectange_radius_2);

        }

        if (TextUtils.equals("雄性", recordDetailResponse.female_gender)){
            ivFemale.setImageResource(R.mipmap.gender_male);
        }else if (TextUtils.equals("雌性", recordDetailResponse.female_gender)){
            ivFemale.setImageResource(R.mipmap.gender_female);
        }else {
            ivFemale.setImageResource(R.mipmap.gender_unknow);
        }

        tvPairLocation.setText(recordDetailResponse.shed_name);
        tvPairDate.setText(recordDetailResponse.pair_date);
        tvSplitReason.setText("拆对原因：" + recordDetailResponse.reason);
        tvSplitDate.setText("拆对日期：" + recordDetailResponse.split_date);
        // A split record shows its reason and date card and greys out and disables tvSplit, so no
        // second split can be started. An unsplit record shows the placeholder and re-enables the
        // button.
        if (recordDetailResponse.separate){
            tvNoSplitRecord.setVisibility(View.GONE);
            cvSplitRecord.setVisibility(View.VISIBLE);

            tvSplit.setBackgroundResource(R.drawable.shape_gray_rectange8);
            tvSplit.setClickable(false);
            tvSplit.setEnabled(false);
        }else {
            tvNoSplitRecord.setVisibility(View.VISIBLE);
            cvSplitRecord.setVisibility(View.GONE);

            tvSplit.setBackgroundResource(R.drawable.shape_red_rectange8);
            tvSplit.setClickable(true);
            tvSplit.setEnabled(true);
        }
    }

    @Override
    public void recordDetailFailed(String message) {
        ToastMaker.showShort(message);
    }

    /**
     * This is reached from the split-delete path, so the header is switched straight to the
     * unsplit layout without waiting for a reload. The posted event then refreshes the detail
     * wherever it is subscribed.
     */
    @Override
    public void updateRecordSuccess(String message) {
        tvNoSplitRecord.setVisibility(View.VISIBLE);
        cvSplitRecord.setVisibility(View.GONE);

        tvSplit.setBackgroundResource(R.drawable.shape_red_rectange8);
        tvSplit.setClickable(true);
        tvSplit.setEnabled(true);

        RecordChangeEvent event = new RecordChangeEvent();
        event.post();
    }

    @Override
    public void updateRecordFailed(String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void eggRecordListSuccess(EggResponse eggResponse) {
        // A null list returns before eggData is stored or the state changes. An empty list is
        // still stored, because tvAddEgg relies on it.
        if (eggResponse.data == null) {return;}

        eggData = eggResponse;

        if (eggResponse.data == null || eggResponse.data.isEmpty()){
            MultiStateUtils.toEmpty(msvEgg);
        }else {
            MultiStateUtils.toContent(msvEgg);
        }
        eggAdapter.setNewData(eggResponse.data);
    }

    @Override
    public void eggRecordListFailed(String message) {
        MultiStateUtils.toError(msvEgg);
    }

    /**
     * Ring responses are not stored: adding a ring builds its own bean and does not need the
     * current list.
     */
    @Override
    public void ringRecordListSuccess(RingResponse ringResponse) {
        if (ringResponse.data == null) {return;}
        if (ringResponse.data == null || ringResponse.data.isEmpty()){
            MultiStateUtils.toEmpty(msvRing);
        }else {
            MultiStateUtils.toContent(msvRing);
        }
        ringAdapter.setNewData(ringResponse.data);
    }

    @Override
    public void ringRecordListFailed(String message) {
        MultiStateUtils.toError(msvRing);
    }

    /**
     * After a successful delete, the list is fetched again rather than the row being removed
     * locally.
     */
    @Override
    public void deleteEggSuccess(String message) {
        ToastMaker.showShort(message);
        getEggList();
    }

    @Override
    public void deleteEggFailed(String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void deleteRingSuccess(String message) {
        ToastMaker.showShort(message);
        getRingList();
    }

    @Override
    public void deleteRingFailed(String message) {
        ToastMaker.showShort(message);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pair_record;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
