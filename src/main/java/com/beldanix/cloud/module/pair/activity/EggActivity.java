/*
 * Form for one egg record: a batch number picked from 1 to 50, an egg count clamped to 1..4, a
 * bad-egg count capped at that count, and one date per egg. initView reads a record list from the
 * intent extras. With the edit list, the item flagged isEdit is loaded into the form and removed
 * from the list. With the create list, dates are defaulted ahead of today. Either way, the batch
 * dialog is then built from the batches the list does not already use. Text watchers and focus
 * listeners keep the fields in range and show only as many date rows as the count. save copies the
 * fields into the target bean and hands it to EggPresenter, whose success callbacks post EggEvent
 * and close the screen after one second.
 */
package com.beldanix.cloud.module.pair.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pair.model.EggEvent;
import com.beldanix.cloud.module.pair.model.EggResponse;
import com.beldanix.cloud.module.pair.presenter.EggPresenter;
import com.beldanix.cloud.module.pair.view.EggView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.widget.OnPickDateClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class EggActivity extends BaseActivity<EggPresenter> implements EggView {


    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.eggBatchEdit)
    TextInputEditText eggBatchEdit;
    @BindView(R.id.eggCountEdit)
    TextInputEditText eggCountEdit;
    @BindView(R.id.badEggCountEdit)
    TextInputEditText badEggCountEdit;
    @BindView(R.id.eggDate1Edit)
    TextInputEditText eggDate1Edit;
    @BindView(R.id.eggDate2Edit)
    TextInputEditText eggDate2Edit;
    @BindView(R.id.eggDate3Edit)
    TextInputEditText eggDate3Edit;
    @BindView(R.id.eggDate4Edit)
    TextInputEditText eggDate4Edit;
    @BindView(R.id.layoutDate1)
    LinearLayout layoutDate1;
    @BindView(R.id.layoutDate2)
    LinearLayout layoutDate2;
    @BindView(R.id.layoutDate3)
    LinearLayout layoutDate3;
    @BindView(R.id.layoutDate4)
    LinearLayout layoutDate4;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Built by setBatchDialog; it stays null unless one of the intent extras carried a data list,
     * and until then tapping the batch field does nothing.
     */
    private BottomListDialog<OptionsResponse.BaseOptions> bottomDialog;
    //单个编辑鸽蛋
    EggResponse eggEditData = null;
    //初始化所有鸽蛋
    EggResponse eggData = null;
    EggResponse.DataBean editUpdateBean = null;//即将要编辑的鸽蛋

    @Override
    protected EggPresenter initPresenter() {
        return new EggPresenter();
    }

    @Override
    protected void initView() {
        // Edit mode: the loop below takes the item flagged isEdit from this list as the record to
        // change.
        if (getIntent().getSerializableExtra("COMMON_DATA") != null)
            eggEditData = (EggResponse) getIntent().getSerializableExtra("COMMON_DATA");

        // Create mode: save overwrites the first item of this list and sends it as a new record.
        if (getIntent().getSerializableExtra("OPTIONS_DATA") != null)
            eggData = (EggResponse) getIntent().getSerializableExtra("OPTIONS_DATA");

        //日期选择
        eggDate1Edit.setOnClickListener(new OnPickDateClickListener(getContext(), eggDate1Edit, true));
        eggDate2Edit.setOnClickListener(new OnPickDateClickListener(getContext(), eggDate2Edit, false));
        eggDate3Edit.setOnClickListener(new OnPickDateClickListener(getContext(), eggDate3Edit, false));
        eggDate4Edit.setOnClickListener(new OnPickDateClickListener(getContext(), eggDate4Edit, false));

        //批次选择
        eggBatchEdit.setOnClickListener(v -> {
            // The guard means a tap while the dialog is already open, or before it exists, does
            // nothing.
            if (bottomDialog != null && !bottomDialog.isShowing()) {
                bottomDialog.show();
            }
        });
        //保存
        tvSave.setOnClickListener(v -> {
            save();
        });
        //初始化蛋数
        eggCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone here; the focus listener fills in 1 when the field
                // loses focus.
                if (TextUtils.isEmpty(s.toString())) return;
                // Counts outside 1..4 are clamped. setText re-enters this watcher with the clamped
                // value, which then takes the first branch and updates the date rows. For example,
                // typing 7 sets "4", and the re-entry shows all four rows and caps the bad count
                // at 4.
                if (Integer.parseInt(s.toString()) >= 1 && Integer.parseInt(s.toString()) <= 4) {
                    setDateLayoutFromCount(s.toString());
                    checkBadEdit(s.toString());
                } else if (Integer.parseInt(s.toString()) < 1) {
                    eggCountEdit.setText("1");
                    checkBadEdit("1");
                } else if (Integer.parseInt(s.toString()) > 4) {
                    eggCountEdit.setText("4");
                    checkBadEdit("4");
                }
                // Every value that survives this method is a single digit, so index 1 puts the
                // cursor after it.
                eggCountEdit.setSelection(1);
            }
        });
        //初始化坏蛋数
        badEggCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) return;
                String content = eggCountEdit.getText().toString();
                // Caps the bad-egg count at the egg count: 3 bad with 2 eggs becomes 2, and the
                // re-entered call then finds no excess. No cap applies while the egg count is
                // empty.
                if (!TextUtils.isEmpty(content) && Integer.parseInt(s.toString()) > Integer.parseInt(content)) {
                    badEggCountEdit.setText(content);
                }
                badEggCountEdit.setSelection(1);
            }
        });
        // On blur, an empty egg count becomes 1, the lowest allowed value; save relies on this by
        // clearing focus before it parses.
        eggCountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && TextUtils.isEmpty(eggCountEdit.getText().toString())) {
                    eggCountEdit.setText("1");
                }
            }
        });
        // On blur, an empty bad count becomes 0.
        badEggCountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && TextUtils.isEmpty(badEggCountEdit.getText().toString())) {
                    badEggCountEdit.setText("0");
                }
            }
        });
        //初始化编辑数据
        if (eggEditData != null && eggEditData.data != null) {
            // Taking the edited record out of the list keeps its own batch number selectable in
            // the batch dialog, while the remaining items mark the batches already in use. Every
            // flagged item is removed, and the last one flagged ends up in editUpdateBean.
            Iterator<EggResponse.DataBean> iterator = eggEditData.data.iterator();
            while (iterator.hasNext()) {
                EggResponse.DataBean item = iterator.next();
                if (item.isEdit) {
                    editUpdateBean = item;
                    eggBatchEdit.setText(item.batch + "");
                    // Setting the count fires the count watcher, which updates the bad-count hint
                    // and the date rows for this value.
                    eggCountEdit.setText(item.count + "");
                    badEggCountEdit.setText(item.bad + "");

                    eggDate1Edit.setText(item.lay_date1);
                    eggDate2Edit.setText(item.lay_date2);
                    eggDate3Edit.setText(item.lay_date3);
                    eggDate4Edit.setText(item.lay_date4);
                    iterator.remove();
                }
            }
            setBatchDialog(eggEditData.data, false);
        }
        //初始化创建数据
        if (eggData != null && eggData.data != null) {
            // Eggs 2 to 4 default to today plus 2, 4 and 6 days; egg 1's date is not set here.
            eggDate2Edit.setText(getDateLater(2));
            eggDate3Edit.setText(getDateLater(4));
            eggDate4Edit.setText(getDateLater(6));
            // true makes the dialog preselect the lowest free batch.
            setBatchDialog(eggData.data, true);
        }
        // Applied once more for the initial count text. An empty value falls to the branch that
        // shows all four rows.
        setDateLayoutFromCount(eggCountEdit.getText().toString());


    }

    /**
     * Offers batches 1 to 50, minus those already used by items in data, in ascending order. For
     * example, if data holds batches 1 and 3, the options start 2, 4, 5. The pick callback writes
     * the chosen label into the batch field, and with isFirst the first free batch is written
     * there at once.
     */
    private void setBatchDialog(List<EggResponse.DataBean> data, boolean isFirst) {
        //所有批次
        List<Integer> allIndexList = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            allIndexList.add(i);
        }
        //可用的批次
        List<OptionsResponse.BaseOptions> optionsBeans = new ArrayList<>();
        Iterator<Integer> iterator = allIndexList.iterator();
        while (iterator.hasNext()) {
            int curIndex = iterator.next();
            // Removing through the iterator keeps the outer loop valid while each number is
            // checked against every item.
            for (EggResponse.DataBean item : data) {
                if (item.batch == curIndex) {
                    iterator.remove();
                }
            }
        }
        for (int curIndex : allIndexList) {
            OptionsResponse.BaseOptions optionsBean = new OptionsResponse.BaseOptions(curIndex + "");
            optionsBeans.add(optionsBean);
        }

        bottomDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), optionsBeans, "请选择窝次", (isConfirm, b) -> {
            eggBatchEdit.setText(b.label);
        }) {
            @Override
            public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions data) {
                holder.setText(R.id.btn_content, data.label);
            }
        };
        if (isFirst) {
            eggBatchEdit.setText(optionsBeans.get(0).label);
        }

    }

    /**
     * Sets the hint to the range 0..s and lowers an existing bad count that now exceeds s; for
     * example, bad 3 with the count changed to 2 becomes 2.
     */
    private void checkBadEdit(String s) {
        badEggCountEdit.setHint("请输入坏蛋数量（0~" + s + ")");
        if (!TextUtils.isEmpty(badEggCountEdit.getText().toString()) && Integer.parseInt(badEggCountEdit.getText().toString()) > Integer.parseInt(s)) {
            badEggCountEdit.setText(s);
        }
    }

    /**
     * Shows the first s date rows and hides the rest; any value other than 1, 2 or 3, including
     * empty, shows all four.
     */
    private void setDateLayoutFromCount(String s) {
        if (s.equals("1")) {
            showViews(layoutDate1);
            hideViews(layoutDate2, layoutDate3, layoutDate4);
        } else if (s.equals("2")) {
            showViews(layoutDate1, layoutDate2);
            hideViews(layoutDate3, layoutDate4);
        } else if (s.equals("3")) {
            showViews(layoutDate1, layoutDate2, layoutDate3);
            hideViews(layoutDate4);
        } else {
            showViews(layoutDate1, layoutDate2, layoutDate3, layoutDate4);
        }
    }

    /**
     * Returns today plus n days as year-month-day, with month and day padded to two digits. The
     * padding test uses the raw Calendar month, so raw 8 prints "09" and raw 9 prints "10"; a day
     * of 5 prints "05".
     */
    private String getDateLater(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, n);
        int year = calendar.get(Calendar.YEAR);
        //月份从零开始，所以加一
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        if (month < 9) {
            sb.append(0);
        }
        sb.append(month + 1).append("-");
        if (day <= 9) {
            sb.append(0);
        }
        sb.append(day);
        return sb.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_egg;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    /**
     * 显示View
     */
    public void showViews(View... views) {
        for (View item : views) {
            item.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏View
     */
    public void hideViews(View... views) {
        for (View item : views) {
            item.setVisibility(View.GONE);
        }
    }

    private void save() {

        // Clearing focus fires the focus listeners, so blank counts become 1 and 0 before they are
        // parsed below.
        eggCountEdit.clearFocus();
        badEggCountEdit.clearFocus();

        String batch = eggBatchEdit.getText().toString().trim();
        String count = eggCountEdit.getText().toString().trim();
        String bad = badEggCountEdit.getText().toString().trim();
        String date1 = eggDate1Edit.getText().toString().trim();
        String date2 = eggDate2Edit.getText().toString().trim();
        String date3 = eggDate3Edit.getText().toString().trim();
        String date4 = eggDate4Edit.getText().toString().trim();
        //保存新创建的鸽蛋
        if (eggData != null) {
            // Only the first count date fields are copied into the bean; its later date fields
            // keep whatever they already held.
            EggResponse.DataBean data = eggData.data.get(0);
            data.batch = Integer.parseInt(batch);
            data.count = Integer.parseInt(count);
            data.bad = Integer.parseInt(bad);

            if (data.count == 1) {
                data.lay_date1 = date1;
            } else if (data.count == 2) {
                data.lay_date1 = date1;
                data.lay_date2 = date2;
            } else if (data.count == 3) {
                data.lay_date1 = date1;
                data.lay_date2 = date2;
                data.lay_date3 = date3;
            } else if (data.count == 4) {
                data.lay_date1 = date1;
                data.lay_date2 = date2;
                data.lay_date3 = date3;
                data.lay_date4 = date4;
            }
            presenter.createEgg(data);
        }
        //更新出来的编辑的鸽蛋
        if (eggEditData != null) {
            editUpdateBean.batch = Integer.parseInt(batch);
            editUpdateBean.count = Integer.parseInt(count);
            editUpdateBean.bad = Integer.parseInt(bad);

            if (editUpdateBean.count == 1) {
                editUpdateBean.lay_date1 = date1;
            } else if (editUpdateBean.count == 2) {
                editUpdateBean.lay_date1 = date1;
                editUpdateBean.lay_date2 = date2;
            } else if (editUpdateBean.count == 3) {
                editUpdateBean.lay_date1 = date1;
                editUpdateBean.lay_date2 = date2;
                editUpdateBean.lay_date3 = date3;
            } else if (editUpdateBean.count == 4) {
                editUpdateBean.lay_date1 = date1;
                editUpdateBean.lay_date2 = date2;
                editUpdateBean.lay_date3 = date3;
                editUpdateBean.lay_date4 = date4;
            }

            presenter.updateEgg(editUpdateBean);
        }

    }

    /**
     * Shows the server message, posts EggEvent, then finishes after a 1000 ms delay on a Handler.
     */
    @Override
    public void createEggSuccess(String message) {
        ToastMaker.showShort(message);
        new EggEvent().post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    /**
     * Failure only shows the message and keeps the form open for another save.
     */
    @Override
    public void createEggFailed(String message) {
        ToastMaker.showShort(message);

    }

    /**
     * Same sequence as createEggSuccess: message, EggEvent, finish after 1000 ms.
     */
    @Override
    public void updateEggSuccess(String message) {
        ToastMaker.showShort(message);
        new EggEvent().post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void updateEggFailed(String message) {
        ToastMaker.showShort(message);
    }
}
