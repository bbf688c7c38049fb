/*
 * Edits an existing pair record to mark the pair as split, with a split date and a reason chosen
 * from a fixed list. initView reads the PairRecordDetailResponse from the intent under
 * COMMON_DATA, fills the two fields from it and builds the reason dialog. save checks both fields,
 * writes them into the record along with the separate flag, and passes it to
 * SplitPairPresenter.updateRecord. The presenter answers through the SplitPairView callbacks. On
 * success the screen posts a RecordChangeEvent and closes.
 */
package com.beldanix.cloud.module.pair.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;
import com.beldanix.cloud.module.pair.model.RecordChangeEvent;
import com.beldanix.cloud.module.pair.presenter.SplitPairPresenter;
import com.beldanix.cloud.module.pair.view.SplitPairView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.widget.OnPickDateClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SplitPairActivity extends BaseActivity<SplitPairPresenter> implements SplitPairView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.splitDateEdit)
    TextInputEditText splitDateEdit;
    @BindView(R.id.splitReasonEdit)
    TextInputEditText splitReasonEdit;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Null when the intent has no COMMON_DATA; save then still checks the fields but sends
     * nothing.
     */
    PairRecordDetailResponse dataBean = null;//记录Bean
    /**
     * Reason picker, built at the end of initView, so it is set before a tap can reach the
     * listener.
     */
    private BottomListDialog<OptionsResponse.BaseOptions> bottomDialog;

    @Override
    protected SplitPairPresenter initPresenter() {
        return new SplitPairPresenter();
    }

    @Override
    protected void initView() {
        /*初始化数据*/
        if (getIntent().getSerializableExtra("COMMON_DATA") != null) {
            dataBean = (PairRecordDetailResponse) getIntent().getSerializableExtra("COMMON_DATA");
        }
        /*设置点击事件*/
        splitDateEdit.setOnClickListener(new OnPickDateClickListener(getContext(), splitDateEdit, false));
        splitReasonEdit.setOnClickListener(v -> {
            // The isShowing guard stops a second tap from reopening a dialog that is already
            // visible.
            if (bottomDialog != null && !bottomDialog.isShowing()) {
                bottomDialog.show();
            }
        });
        tvSave.setOnClickListener(v -> save());
        /*填写已有数据*/
        if (dataBean != null) {//表示[修改]
            // The stored date and reason are shown, so saving without changes resends the same
            // values.
            splitDateEdit.setText(dataBean.split_date);
            splitReasonEdit.setText(dataBean.reason);
        }
        /*初始化下拉框*/
        List<OptionsResponse.BaseOptions> mList = new ArrayList<>();
        // Reasons are plain labels with no value attached; the label text itself is what gets
        // saved.
        mList.add(new OptionsResponse.BaseOptions("正常拆对"));
        mList.add(new OptionsResponse.BaseOptions("雌鸽不下蛋"));
        mList.add(new OptionsResponse.BaseOptions("雌鸽下蛋不正常"));
        mList.add(new OptionsResponse.BaseOptions("下蛋不正常"));
        mList.add(new OptionsResponse.BaseOptions("雄鸽无精"));
        mList.add(new OptionsResponse.BaseOptions("无法生育"));
        mList.add(new OptionsResponse.BaseOptions("配对不配合"));
        mList.add(new OptionsResponse.BaseOptions("啄幼鸟"));
        mList.add(new OptionsResponse.BaseOptions("其他异常"));
        bottomDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), mList, "请选择", (integer, options) -> {
            // Choosing an entry copies only its label into the field, and save sends that text as
            // the reason.
            splitReasonEdit.setText(options.label);
        }) {
            @Override
            public void setContentData(BaseViewHolder baseViewHolder, OptionsResponse.BaseOptions options) {
                baseViewHolder.setText(R.id.btn_content, options.label);
            }
        };
    }

    /**
     * Nothing to fetch: the record and the reason list are both ready once initView has run.
     */
    @Override
    protected void loadData() {
    }

    //保存记录
    private void save() {
        String splitDate = splitDateEdit.getText().toString().trim();
        String splitReason = splitReasonEdit.getText().toString().trim();
        // Both fields are required. The date is checked first, so a missing reason is reported
        // only after a date has been chosen.
        if (TextUtils.isEmpty(splitDate)) {
            ToastMaker.showShort("请选择拆对日期");
            return;
        }
        if (TextUtils.isEmpty(splitReason)) {
            ToastMaker.showShort("请选择拆对原因");
            return;
        }
        if (dataBean != null) {//表示[修改]
            dataBean.split_date = splitDate;
            dataBean.reason = splitReason;
            // separate is set to true on every save, along with the new date and reason.
            dataBean.separate = true;
            presenter.updateRecord(dataBean);
        }
    }

    @Override
    public void updateRecordSuccess(String msg) {
        ToastMaker.showShort(msg);
        new RecordChangeEvent().post();//发射事件
        // Closes 1000 ms after the success toast. Failure only shows the message and leaves the
        // fields for another try.
        new Handler().postDelayed(() -> finish(), 1000);
    }

    @Override
    public void updateRecordFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_split_pair;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen has no @Subscribe handlers, so it does not ask to join the event bus.
        return false;
    }

}
