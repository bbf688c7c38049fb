/*
 * Collects a pigeon's stock details and writes them into a PigeonDataBean through seSubmit: in or
 * out of the shed, stock reason, shed, usage, use year, snare date and re-ring flag. Stock state
 * is picked from a local bottom dialog. Usage and shed are picked on a separate options screen and
 * come back as OptionSelectEvent on the main thread. The reason dialog is built from the
 * OptionsResponse passed to setOptionData, which may run before or after initView; whichever of
 * the two runs second builds it. Each stock-state change clears the reason and rebuilds the dialog
 * from the inbound or outbound list.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeon.activity.PigeonCreateActivity;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.OnPickDateClickListener;
import com.beldanix.cloud.widget.OnPickYearClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockInfoFragment extends BaseFragment<BasePresenter> {

    @BindView(R.id.stockStateEdit)
    TextInputEditText stockStateEdit;

    @BindView(R.id.reasonEdit)
    TextInputEditText reasonEdit;

    @BindView(R.id.shedEdit)
    TextInputEditText shedEdit;

    @BindView(R.id.useyearEdit)
    TextInputEditText useyearEdit;

    @BindView(R.id.useEdit)
    TextView useEdit;

    @BindView(R.id.snareTime)
    TextInputEditText snareTime;

    @BindView(R.id.cb_snare)
    CheckBox snarRb;

    @BindView(R.id.shedLayout)
    LinearLayout shedLayout;

    @BindView(R.id.reasonLayout)
    LinearLayout reasonLayout;
    @BindView(R.id.tv_reason_text)
    TextView tv_reason_text;


    /**
     * -1 means nothing chosen; seSubmit passes these through unchanged, so an unchosen shed, usage
     * or reason reaches the bean as -1.
     */
    private int shedValue = -1;
    private int usageValue = -1;
    private int iReasonValue = -1;
    /**
     * Selects the ireason or oreason list and shows or hides shedLayout. It starts true, so the
     * inbound reason labels are used until a stock state is picked.
     */
    private boolean inventory = true;
    /**
     * Set only by setOptionData and used as the reason dialog's context, which is why that dialog
     * can't exist before setOptionData.
     */
    private Context mContext;

    // 底部Dialog
    private BottomListDialog<String> bottomListDialog;
    private OptionsResponse optionsData;
    /**
     * Null until setBottomDialogReason runs; until then taps on reasonEdit do nothing.
     */
    private BottomListDialog<OptionsResponse.BaseOptions> iReasonDialog;

    /**
     * optionsKey echoes the key sent from onClick2, and other keys are ignored. The value is read
     * through Number, so a Double 3.0 becomes 3; a non-numeric value throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionsData(OptionSelectEvent event) {
        LogUtils.d(" iReasonValue  ", event.data.label + event.data.value);
        switch (event.optionsKey) {
            case "usage":
                useEdit.setText(event.data.label);
                usageValue = ((Number) event.data.value).intValue();
                break;
            case "shed":
                shedEdit.setText(event.data.label);
                shedValue = ((Number) event.data.value).intValue();
                break;
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pigeon_stock_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        List<String> stockList = new ArrayList<>();
        // The second entry is the exact string tested in onContentClick to mark the pigeon as out
        // of the shed. Renaming it without changing that equals check would leave inventory always
        // true.
        stockList.add("在棚");
        stockList.add("不在棚");

        bottomListDialog = new BottomListDialog<String>(getActivity(), stockList, "库存状态选择", new BottomListDialog.OnClickListener<String>() {
            @Override
            public void onContentClick(Integer position, String data) {
                stockStateEdit.setText(data);
                // Hiding the shed row doesn't reset shedValue, so a shed picked earlier still
                // reaches seSubmit after switching out.
                if ("不在棚".equals(data)) {
                    inventory = false;
                    shedLayout.setVisibility(View.GONE);
                } else {
                    inventory = true;
                    shedLayout.setVisibility(View.VISIBLE);
                }
                // The old reason came from the other list, so its text is cleared and its value
                // goes back to -1.
                reasonEdit.setText("");
                iReasonValue = -1;
                bottomListDialog.dismiss();
                // optionsData may not have been set by setOptionData yet; until then only the
                // label is switched.
                if (optionsData != null) {
                    setBottomDialogReason();
                } else {
                    setDefaultReasonText();
                }
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder holder, String data) {
                holder.setText(R.id.btn_content, data);
            }
        };
        // These pickers write straight into their fields; getUseYear and seSubmit read the text
        // back.
        useyearEdit.setOnClickListener(new OnPickYearClickListener(getContext(), useyearEdit, false));
        snareTime.setOnClickListener(new OnPickDateClickListener(getContext(), snareTime, false));
        // setOptionData skips building while tv_reason_text is still null, so when options arrived
        // first, the reason dialog is built here instead.
        if (optionsData != null) {
            setBottomDialogReason();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    public boolean getInventory() {
        return inventory;
    }

    /**
     * Returns -1 until a reason is picked, and again after every stock-state change.
     */
    public int getIreason() {
        return iReasonValue;
    }

    public int getShed() {
        return shedValue;
    }

    public String getUseYear() {
        // Returns an empty string when no year was picked, whereas seSubmit turns that case into
        // null.
        return useyearEdit.getText().toString();
    }

    public String getUse() {
        return useEdit.getText().toString();
    }

    /**
     * The four clickable fields reach this handler through the binding and pass on to the base
     * class; the per-view handling is in onClick2.
     */
    @OnClick({R.id.stockStateEdit, R.id.shedEdit, R.id.useEdit, R.id.reasonEdit})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.stockStateEdit:
                // The isShowing check keeps repeated taps from showing the same dialog again.
                if (!bottomListDialog.isShowing()) {
                    bottomListDialog.show();
                }
                break;
            case R.id.useEdit:
                // The key passed here comes back as event.optionsKey and selects the branch in
                // receiveOptionsData.
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "usage"));
                break;
            case R.id.shedEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "shed"));
                break;
            case R.id.reasonEdit:
                // Null before setOptionData has supplied options, in which case the tap is
                // ignored.
                if (iReasonDialog != null && !iReasonDialog.isShowing()) {
                    iReasonDialog.show();
                }
                break;
        }
    }

    /**
     * Both callers check that optionsData is non-null first. Uses ireason when inventory is true,
     * otherwise oreason. A pick sets reasonEdit to the label and iReasonValue to the value as an
     * int.
     */
    private void setBottomDialogReason() {
        if (inventory) {
            setDefaultReasonText();
            // The label and hint are refreshed in both branches, so they always name the list
            // being offered.
            iReasonDialog = new BottomListDialog<OptionsResponse.BaseOptions>(mContext, optionsData.ireason, "请选择入库原因", (position, data) -> {
                LogUtils.d(" iReasonValue  ", data.label + data.value);
                reasonEdit.setText(data.label);
                iReasonValue = ((Number) data.value).intValue();
            }) {
                @Override
                public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions data) {
                    holder.setText(R.id.btn_content, data.label);
                }
            };
        } else {
            setDefaultReasonText();
            iReasonDialog = new BottomListDialog<OptionsResponse.BaseOptions>(mContext, optionsData.oreason, "请选择出库原因", (position, data) -> {
                LogUtils.d(" iReasonValue  ", data.label + data.value);
                reasonEdit.setText(data.label);
                iReasonValue = ((Number) data.value).intValue();
            }) {
                @Override
                public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions data) {
                    holder.setText(R.id.btn_content, data.label);
                }
            };
        }

    }

    private void setDefaultReasonText() {
        // For example, inventory false gives the outbound label and the outbound hint together.
        tv_reason_text.setText(inventory ? "入库原因" : "出库原因");
        reasonEdit.setHint(inventory ? "请选择入库原因" : "请选择出库原因");
    }

    /**
     * Requires pigeonDataBean and its pigeon to be non-null. Names are read from the visible text,
     * so right after a stock-state change ireasonName is empty and ireason is -1. Empty snare and
     * use-year text become null, and rering is 1 when the box is checked, else 0.
     */
    public void seSubmit(PigeonDataBean pigeonDataBean) {
        pigeonDataBean.pigeon.inventory = inventory;
        pigeonDataBean.pigeon.ireason = iReasonValue;
        pigeonDataBean.pigeon.ireasonName = reasonEdit.getText().toString();
        pigeonDataBean.pigeon.usage = usageValue;
        pigeonDataBean.pigeon.usageName = useEdit.getText().toString();
        pigeonDataBean.pigeon.shed = shedValue;
        pigeonDataBean.pigeon.shedName = shedEdit.getText().toString();
        pigeonDataBean.pigeon.snare = TextUtils.isEmpty(snareTime.getText().toString()) ? null : snareTime.getText().toString();
        pigeonDataBean.pigeon.rering = snarRb.isChecked() ? 1 : 0;
        pigeonDataBean.pigeon.compyear = TextUtils.isEmpty(useyearEdit.getText().toString()) ? null : useyearEdit.getText().toString();
    }

    /**
     * Stores the options and context, then builds the reason dialog for the current inventory
     * state (at once, or in initView if the view is not created yet). Later state changes reuse
     * both.
     */
    public void setOptionData(PigeonCreateActivity mContext, OptionsResponse optionsData) {
        this.optionsData = optionsData;
        this.mContext = mContext;
        // tv_reason_text serves as the sign that views are bound; before that, initView builds the
        // dialog from the stored fields.
        if (tv_reason_text != null) {
            setBottomDialogReason();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either dialog may be null or unshown. Dismissing both keeps neither attached to the
        // window after the fragment is destroyed.
        if (bottomListDialog != null) {
            bottomListDialog.dismiss();
        }
        if (iReasonDialog != null) {
            iReasonDialog.dismiss();
        }
    }
}
