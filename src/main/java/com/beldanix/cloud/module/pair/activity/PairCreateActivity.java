/*
 * Runs the screen for creating a pigeon pair record or editing an existing one. initView reads the
 * launch intent: a zero record id means create mode, and a non-zero id means edit mode, where
 * loadData fetches the record and recordDetailSuccess fills the form and keeps the record for
 * later saves. The pigeon, coach and shed choices come back from search screens as EventBus events
 * and are stored in fields that save reads. save checks the input, then builds or changes a
 * PairRecordDetailResponse and passes it to the presenter. The presenter answers through the
 * PairCreateView callbacks; on success they post a RecordChangeEvent and close the screen.
 */
package com.beldanix.cloud.module.pair.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.move.model.SelectPigeonEvent;
import com.beldanix.cloud.module.move.model.SelectPigeonForPair;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;
import com.beldanix.cloud.module.pair.model.PairResponse;
import com.beldanix.cloud.module.pair.model.RecordChangeEvent;
import com.beldanix.cloud.module.pair.presenter.PairCreatePresenter;
import com.beldanix.cloud.module.pair.view.PairCreateView;
import com.beldanix.cloud.module.search.model.PairShedSelectEvent;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.module.usermanage.model.CheckCoachEvent;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.OnPickDateClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairCreateActivity extends BaseActivity<PairCreatePresenter> implements PairCreateView {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.maleRingNumEdit)
    TextInputEditText maleRingNumEdit;
    @BindView(R.id.femaleRingNumEdit)
    TextInputEditText femaleRingNumEdit;
    @BindView(R.id.pairDateEdit)
    TextInputEditText pairDateEdit;
    @BindView(R.id.pairScoreEdit)
    TextInputEditText pairScoreEdit;
    @BindView(R.id.pairFocusEdit)
    TextInputEditText pairFocusEdit;
    @BindView(R.id.childrenGoEdit)
    TextInputEditText childrenGoEdit;
    @BindView(R.id.childrenPriceEdit)
    TextInputEditText childrenPriceEdit;
    @BindView(R.id.coachNameEdit)
    TextInputEditText coachNameEdit;
    @BindView(R.id.pairPersonEdit)
    TextInputEditText pairPersonEdit;
    @BindView(R.id.pairLocationEdit)
    TextInputEditText pairLocationEdit;
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;
    @BindView(R.id.textSum)
    TextView textSum;
    @BindView(R.id.createPairRecord)
    TextView createPairRecord;
    @BindView(R.id.iv_male_go)
    ImageView iv_male_go;
    @BindView(R.id.iv_female_go)
    ImageView iv_female_go;

    /**
     * Holds a single sex marker, written by whichever ring-number field was clicked last.
     * receiveSelectPigeon reads element 0 to decide which side a returned pigeon belongs to. The
     * list is empty until one of those fields is clicked.
     */
    private List<String> pairPigeonList = new ArrayList<>();
    /**
     * These are the pigeons last chosen on this screen. In create mode their ids become the
     * record's male and female. Each is also handed back to the search screen as the current
     * choice.
     */
    private PigeonSearchReponse.DataBean maleSelectPigeons;
    private PigeonSearchReponse.DataBean femaleSelectPigeons;
    /**
     * These stay null until a selection event arrives. save copies their ids only when they are
     * non-null.
     */
    public ContactListResponse.DataBean coachSelectBean;
    public ShedListResponse.DataBean locationSelectBean;
    /**
     * In edit mode this is the server copy loaded by recordDetailSuccess, which save changes and
     * sends. In create mode save replaces it with a new object on every call.
     */
    private PairRecordDetailResponse recordDetail;
    private int taskId; //任务计划id
    /**
     * A value of 0 means create mode; any other value is the record being edited.
     */
    private int id; //配对记录id


    @Override
    protected PairCreatePresenter initPresenter() {
        return new PairCreatePresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only the first selected pigeon is used. The ring field shows its gid. A sex marker must
     * already be in pairPigeonList, which means a ring field must have been clicked first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectPigeon(SelectPigeonEvent event) {
        if (event.selectPigeons != null && event.selectPigeons.size() > 0) {
            if (TextUtils.equals(pairPigeonList.get(0), "雄性")) {
                maleSelectPigeons = event.selectPigeons.get(0);
                maleRingNumEdit.setText(maleSelectPigeons.gid);
            } else if (TextUtils.equals(pairPigeonList.get(0), "雌性")) {
                femaleSelectPigeons = event.selectPigeons.get(0);
                femaleRingNumEdit.setText(femaleSelectPigeons.gid);
            }
        }
    }

    /**
     * The bean is kept so save can send its userId; only the nickname is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCheckCoachEvent(CheckCoachEvent event) {
        if (event.bean != null) {
            coachSelectBean = event.bean;
            coachNameEdit.setText(event.bean.nickname);
        }
    }

    /**
     * The bean is kept so save can send its id; only the shed name is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePairShedSelectEvent(PairShedSelectEvent event) {
        if (event.bean != null) {
            locationSelectBean = event.bean;
            pairLocationEdit.setText(locationSelectBean.name);
        }
    }

    @Override
    protected void initView() {
        // When a PIGEON_PAIR_DATA extra is present, its id and task_id override the TASK_ID extra.
        // For example, TASK_ID=5 with a bean of id 12 and task_id 7 gives edit mode with taskId 7.
        PairResponse.DataBean bean = null;
        if (getIntent().getSerializableExtra("PIGEON_PAIR_DATA") != null) {
            bean = (PairResponse.DataBean) getIntent().getSerializableExtra("PIGEON_PAIR_DATA");
        }
        taskId = getIntent().getIntExtra("TASK_ID", 0);
        if (bean != null) {
            id = bean.id;
            taskId = bean.task_id;
        }
        // The arrow icons are hidden in edit mode because the pair members are fixed there;
        // recordDetailSuccess also disables both ring fields.
        if (id == 0) {
            abc.getTitleTextView().setText("添加配对");
            iv_male_go.setVisibility(View.VISIBLE);
            iv_female_go.setVisibility(View.VISIBLE);
        } else {
            abc.getTitleTextView().setText("修改配对信息");
            iv_male_go.setVisibility(View.GONE);
            iv_female_go.setVisibility(View.GONE);
        }

        maleRingNumEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the list before adding keeps exactly one marker for the side being
                // searched, and receiveSelectPigeon routes the answer by that marker.
                pairPigeonList.clear();
                pairPigeonList.add("雄性");
                SelectPigeonForPair selectPigeonForPair = new SelectPigeonForPair(maleSelectPigeons, pairPigeonList);
                RouterMap.PIGEON_PAIR_SEARCH.navigationWithBean(new BeanParam("pairPigeon", selectPigeonForPair));

            }
        });

        femaleRingNumEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pairPigeonList.clear();
                pairPigeonList.add("雌性");

                SelectPigeonForPair selectPigeonForPair = new SelectPigeonForPair(femaleSelectPigeons, pairPigeonList);
                RouterMap.PIGEON_PAIR_SEARCH.navigationWithBean(new BeanParam("pairPigeon", selectPigeonForPair));
            }
        });
        coachNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterMap.COACH_SEARCH.navigationWithBean(new BeanParam("coachSelectBean", coachSelectBean));
            }
        });
        pairLocationEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterMap.PIGEON_SEARCH_PAIR_SHED.navigationWithBean(new BeanParam("locationSelectBean", locationSelectBean));
            }
        });
        textareaDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the untrimmed length against 255, so "abc" gives "3/255". It
                // does not stop further input.
                if (s != null) {
                    textSum.setText(s.toString().length() + "/255");
                }
            }
        });
        // The picker writes the chosen date into pairDateEdit, and save reads it from there as
        // text.
        pairDateEdit.setOnClickListener(new OnPickDateClickListener(getContext(), pairDateEdit, false));
        createPairRecord.setOnClickListener((v) -> {
            save();
        });
    }

    /**
     * Every field is read trimmed. Only the male ring, female ring and pair date are required, and
     * each check stops at the first empty one with its own toast.
     */
    private void save() {
        String maleNum = maleRingNumEdit.getText().toString().trim();
        String femaleNum = femaleRingNumEdit.getText().toString().trim();
        String pairDate = pairDateEdit.getText().toString().trim();
        String pairScore = pairScoreEdit.getText().toString().trim();
        String pairFocus = pairFocusEdit.getText().toString().trim();
        String goWhere = childrenGoEdit.getText().toString().trim();
        String childrenPrice = childrenPriceEdit.getText().toString().trim();
        String coachTrain = coachNameEdit.getText().toString().trim();
        String nominationPerson = pairPersonEdit.getText().toString().trim();
        String shedName = pairLocationEdit.getText().toString().trim();
        String textDes = textareaDes.getText().toString().trim();
        if (TextUtils.isEmpty(maleNum)) {
            ToastMaker.showShort("请选择雄鸽环号");
            return;
        }
        if (TextUtils.isEmpty(femaleNum)) {
            ToastMaker.showShort("请选择雌鸽环号");
            return;
        }
        if (TextUtils.isEmpty(pairDate)) {
            ToastMaker.showShort("请选择配对日期");
            return;
        }
        // An empty score is allowed. A non-integer such as "8.5" or a value above 100 such as
        // "101" gives the same toast and stops the save.
        try {
            if (!TextUtils.isEmpty(pairScore) && Integer.parseInt(pairScore) > 100) {
                ToastMaker.showShort("配对评分应该在（0~100）之间");
                return;
            }
        } catch (NumberFormatException e) {
            ToastMaker.showShort("配对评分应该在（0~100）之间");
            return;
        }
        // The value is parsed here only to reject text that is not an integer, such as "12.5". It
        // is parsed again where it is stored.
        try {
            if (!TextUtils.isEmpty(childrenPrice)) {
                Integer.parseInt(childrenPrice);
            }
        } catch (NumberFormatException e) {
            ToastMaker.showShort("请输入正确的子代价格");
            return;
        }
        // In create mode the male and female ids come from the selected beans, not from the
        // ring-number text.
        if (id == 0) {
            recordDetail = new PairRecordDetailResponse();
            recordDetail.task_id = taskId;
            recordDetail.male = maleSelectPigeons.id;
            recordDetail.female = femaleSelectPigeons.id;
            recordDetail.pair_date = pairDate;
            recordDetail.focus = pairFocus;
            recordDetail.nominate = nominationPerson;
            recordDetail.comment = textDes;
            recordDetail.children_trend = goWhere;
            // An empty score or price leaves that field unset on the new object.
            if (!TextUtils.isEmpty(pairScore)) {
                recordDetail.score = Integer.parseInt(pairScore);
            }
            if (!TextUtils.isEmpty(childrenPrice)) {
                recordDetail.children_price = Integer.parseInt(childrenPrice);
            }
            if (coachSelectBean != null) {
                recordDetail.coach = coachSelectBean.userId;
            }
            if (locationSelectBean != null) {
                recordDetail.shed = locationSelectBean.id;
            }
            presenter.createRecord(recordDetail);
        } else {
            // In edit mode, a save before the record has loaded starts a fetch and returns without
            // saving. When the record arrives, recordDetailSuccess refills the form with server
            // values, and the user saves again.
            if (recordDetail == null) {
                presenter.getRecordDetail(id);
                return;
            }
            // The ring numbers are not copied in edit mode, so male and female stay as loaded. An
            // empty score or price keeps the loaded value. Coach and shed change only if a new one
            // was picked on this screen.
            recordDetail.pair_date = pairDate;
            recordDetail.focus = pairFocus;
            recordDetail.nominate = nominationPerson;
            recordDetail.comment = textDes;
            recordDetail.children_trend = goWhere;
            if (!TextUtils.isEmpty(pairScore)) {
                recordDetail.score = Integer.parseInt(pairScore);
            }
            if (!TextUtils.isEmpty(childrenPrice)) {
                recordDetail.children_price = Integer.parseInt(childrenPrice);
            }
            if (coachSelectBean != null) {
                recordDetail.coach = coachSelectBean.userId;
            }
            if (locationSelectBean != null) {
                recordDetail.shed = locationSelectBean.id;
            }
            presenter.updateRecord(recordDetail);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pair_create;
    }


    @Override
    protected void loadData() {
        // Only edit mode needs data from the server.
        if (id != 0) {
            presenter.getRecordDetail(id);
        }
    }

    /**
     * The RecordChangeEvent lets subscribers elsewhere react to the new record. The screen closes
     * about 1000 ms later, after the toast is shown.
     */
    @Override
    public void createPairSuccess(String result) {
        ToastMaker.showShort(result);
        RecordChangeEvent event = new RecordChangeEvent();
        event.post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void createPairFailed(String error) {
        ToastMaker.showShort(error);
    }

    /**
     * This follows the create path: toast, change event, then a delayed finish.
     */
    @Override
    public void updateRecordSuccess(String result) {
        ToastMaker.showShort(result);
        RecordChangeEvent event = new RecordChangeEvent();
        event.post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void updateRecordFailed(String error) {
        ToastMaker.showShort(error);
    }

    /**
     * A null response is ignored and recordDetail stays unset, so the next save fetches again.
     * Numbers are shown by string concatenation, so a score of 85 appears as "85".
     */
    @Override
    public void recordDetailSuccess(PairRecordDetailResponse response) {
        if (response != null) {
            recordDetail = response;
            maleRingNumEdit.setText(response.male_gid);
            maleRingNumEdit.setEnabled(false);
            femaleRingNumEdit.setText(response.female_gid);
            femaleRingNumEdit.setEnabled(false);
            pairDateEdit.setText(response.pair_date);
            pairScoreEdit.setText(response.score + "");
            pairFocusEdit.setText(response.focus);
            childrenGoEdit.setText(response.children_trend);
            childrenPriceEdit.setText(response.children_price + "");
            coachNameEdit.setText(response.coach_name);
            pairPersonEdit.setText(response.nominate);
            pairLocationEdit.setText(response.shed_name);
            textareaDes.setText(response.comment);
        }
    }

    @Override
    public void recordDetailFailed(String error) {
        ToastMaker.showShort(error);
    }
}
