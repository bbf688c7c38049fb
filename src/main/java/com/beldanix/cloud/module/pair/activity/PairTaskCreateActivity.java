/*
 * Form for creating a pair task, or editing one passed by PairTaskActivity under the
 * PIGEON_PAIR_DATA extra. initView fills the fields from that extra, wires length counters and the
 * year and date pickers, and sets the title by whether an id was found. save checks the fields in
 * order and sends either a create or an update to the presenter. On success the screen posts a
 * PairChangeEvent so the list reloads, and closes one second later.
 */
package com.beldanix.cloud.module.pair.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pair.model.PairChangeEvent;
import com.beldanix.cloud.module.pair.model.PairTaskResponse;
import com.beldanix.cloud.module.pair.presenter.PairTaskCreatePresenter;
import com.beldanix.cloud.module.pair.view.PairTaskCreateView;
import com.beldanix.cloud.widget.OnPickDateClickListener;
import com.beldanix.cloud.widget.OnPickYearClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairTaskCreateActivity extends BaseActivity<PairTaskCreatePresenter> implements PairTaskCreateView {
    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;
    @BindView(R.id.yearEdit)
    TextInputEditText yearEdit;

    @BindView(R.id.startDate)
    TextInputEditText startDateEdit;
    @BindView(R.id.endDate)
    TextInputEditText endDateEdit;

    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;

    @BindView(R.id.nameEditSum)
    TextView nameEditSum;
    @BindView(R.id.textSum)
    TextView textSum;

    @BindView(R.id.createPair)
    TextView createPair;

    /**
     * Server id of the task being edited; 0 means a new task and selects create over update, both
     * in save and in the title.
     */
    private int id;

    @Override
    protected PairTaskCreatePresenter initPresenter() {
        return new PairTaskCreatePresenter();
    }

    @Override
    protected void initView() {
        PairTaskResponse.DataBean data = null;
        // The extra is optional: without it data stays null, id stays 0 and the form starts empty.
        if (getIntent().getSerializableExtra("PIGEON_PAIR_DATA") != null) {
            data = (PairTaskResponse.DataBean) getIntent().getSerializableExtra("PIGEON_PAIR_DATA");
        }

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Shows the current length against the limit, e.g. a 5-character name reads
                    // 5/16.
                    nameEditSum.setText(s.toString().length() + "/16");
                }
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
                if (s != null) {
                    textSum.setText(s.toString().length() + "/255");
                }
            }
        });

        // The pickers write the chosen value into the tapped field; save reads the text back and
        // parses the dates as yyyy-MM-dd.
        yearEdit.setOnClickListener(new OnPickYearClickListener(getContext(), yearEdit, false));

        startDateEdit.setOnClickListener(new OnPickDateClickListener(getContext(), startDateEdit, false));
        endDateEdit.setOnClickListener(new OnPickDateClickListener(getContext(), endDateEdit, false));

        createPair.setOnClickListener(view -> {
            save();
        });

        // Fields are filled after the watchers are attached, so setText also updates both counters
        // for the prefilled text.
        if (data != null) {
            id = data.id;
            nameEdit.setText(data.name);
            yearEdit.setText(data.year + "");
            startDateEdit.setText(data.start);
            endDateEdit.setText(data.end);
            textareaDes.setText(data.comment);
        }

        if(id == 0){
            abc.getTitleTextView().setText("添加配对计划");
        }else {
            abc.getTitleTextView().setText("修改配对计划");
        }
    }

    private void save(){
        // Values are trimmed, so a field holding only spaces counts as empty.
        String nameEt = nameEdit.getText().toString().trim();
        String year = yearEdit.getText().toString().trim();
        String start = startDateEdit.getText().toString().trim();
        String end = endDateEdit.getText().toString().trim();
        String comment = textareaDes.getText().toString().trim();

        // Checks run in form order and stop at the first missing value, so only one toast shows at
        // a time.
        if (TextUtils.isEmpty(nameEt)) {
            ToastMaker.showShort("请输入计划名称");
            return;
        }

        if (TextUtils.isEmpty(year)) {
            ToastMaker.showShort("请选择配对年份");
            return;
        }

        if (TextUtils.isEmpty(start)) {
            ToastMaker.showShort("请选择开始日期");
            return;
        }

        if (TextUtils.isEmpty(end)) {
            ToastMaker.showShort("请选择结束日期");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = format.parse(start);
            Date endDate = format.parse(end);
            // Only an end strictly before the start is refused; an end on the same day as the
            // start passes.
            if (endDate.before(startDate)) {
                ToastMaker.showShort("结束日期不能早于开始日期");
                return;
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // id picks create or update; the year text is parsed to an int for both calls.
        if (id == 0) {
            presenter.createPair(nameEt, Integer.parseInt(year), start, end, comment);
        } else {
            presenter.updatePair(id, nameEt, Integer.parseInt(year), start, end, comment);
        }
    }

    @Override
    public void createPairTaskSuccess(String msg) {
        ToastMaker.showShort(msg);
        // Posting the event lets PairTaskActivity reload its list; finish then runs one second
        // later through a Handler on the current thread's looper.
        new PairChangeEvent().post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void createPairTaskFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void updatePairTaskSuccess(String msg) {
        ToastMaker.showShort(msg);
        // Same steps as a create success, so the list also reloads after an edit.
        new PairChangeEvent().post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void updatePairTaskFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pair_task_create;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen only posts PairChangeEvent and has no subscriber method, so it does not
        // register.
        return false;
    }

    /**
     * Nothing to fetch here; all starting data comes from the intent extra in initView.
     */
    @Override
    protected void loadData() {

    }
}
