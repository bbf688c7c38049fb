/*
 * Edits a pigeon's stock details: whether it is in the loft, the reason it came in or went out,
 * shed, usage, years of use and caging date. The stock state comes from a fixed two-item bottom
 * list. That choice sets the inventory flag, shows or hides the shed row, clears the reason and
 * rebuilds the reason dialog from either the inbound or the outbound list held in the options data
 * passed to setOptionData. Shed and usage are picked on a separate options screen, and the result
 * returns as an OptionSelectEvent over EventBus. setData fills the form from an existing record,
 * and seSubmit writes the form back into a PigeonDataBean, with -1 meaning nothing was picked.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
import com.beldanix.cloud.module.pigeon.activity.PigeonUpdateActivity;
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

/**
 * 鸽子库存信息
 */
public class StockInfoUpdateFragment extends BaseFragment<BasePresenter> {
    @BindView(R.id.stockStateEdit)
    TextInputEditText stockStateEdit;
    @BindView(R.id.reasonEdit)
    TextInputEditText reasonEdit;
    @BindView(R.id.shedEdit)
    TextInputEditText shedEdit;
    @BindView(R.id.useyearEdit)
    TextInputEditText useyearEdit;    //使用年龄
    @BindView(R.id.useEdit)
    TextView useEdit;
    @BindView(R.id.snareTime)
    TextInputEditText snareTime;     //上笼时间
    @BindView(R.id.shedLayout)
    LinearLayout shedLayout;
    @BindView(R.id.reasonLayout)
    LinearLayout reasonLayout;
    @BindView(R.id.tv_reason_text)
    TextView tv_reason_text;

    private BottomListDialog<String> stockStateDialog;   //库存状态
    private BottomListDialog<OptionsResponse.BaseOptions> oReasonDialog;  //入库/出库原因
    /**
     * -1 means no shed was picked; only receiveOptionsData and setData change it, and seSubmit
     * writes it out as it is.
     */
    private int shedValue = -1;
    private int usageValue = -1;
    private int iReasonValue = -1;
    /**
     * True for "在棚"; it chooses the ireason or the oreason list, the reason label and hint, and
     * whether the shed row shows.
     */
    private boolean inventory = true;
    /**
     * Kept so that later stock-state changes can rebuild the reason dialog; null until
     * setOptionData runs.
     */
    private OptionsResponse optionsData;
    private Context mContext;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pigeon_stock_info_update;
    }


    @Override
    protected void loadData() {
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Registration is needed so that receiveOptionsData gets the shed and usage picks from the
     * options screen.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        List<String> stockStateData = new ArrayList<>();
        stockStateData.add("在棚");
        stockStateData.add("不在棚");
        stockStateDialog = new BottomListDialog<String>(getActivity(), stockStateData,
                "库存状态选择", (integer, content) -> {
            stockStateEdit.setText(content);
            // Only the exact label "不在棚" switches to out of stock; any other pick counts as in
            // stock.
            if ("不在棚".equals(content)) {
                inventory = false;
                shedLayout.setVisibility(View.GONE);
            } else {
                inventory = true;
                shedLayout.setVisibility(View.VISIBLE);
            }
            // A reason from the previous list may not exist in the other list, so both the text
            // and the value are reset to -1.
            reasonEdit.setText("");
            iReasonValue = -1;
            stockStateDialog.dismiss();
            // The dialog needs optionsData and mContext from setOptionData; until then only the
            // label is switched.
            if (optionsData != null) {
                setBottomDialogReason();
            } else {
                setDefaultReasonText();
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder holder, String content) {
                holder.setText(R.id.btn_content, content);
            }
        };
        useyearEdit.setOnClickListener(new OnPickYearClickListener(getContext(), useyearEdit, false));
        snareTime.setOnClickListener(new OnPickDateClickListener(getContext(), snareTime, false));
        // Handles setOptionData having run before the view existed, when it could not build the
        // dialog itself.
        if (optionsData != null) {
            setBottomDialogReason();
        }

    }

    public boolean getInventory() {
        return inventory;
    }

    public int getIreason() {
        return iReasonValue;
    }

    public int getShed() {
        return shedValue;
    }

    public String getUseYear() {
        return useyearEdit.getText().toString();
    }

    public String getUse() {
        return useEdit.getText().toString();
    }


    /**
     * Butter Knife binds the four clickable views to this method, which hands the click to the
     * base class; the branching by view id is in onClick2.
     */
    @Override
    @OnClick({R.id.stockStateEdit, R.id.reasonEdit, R.id.shedEdit, R.id.useEdit})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.stockStateEdit:
                if (!stockStateDialog.isShowing()) {
                    stockStateDialog.show();
                }
                break;
            case R.id.reasonEdit:
                // The reason dialog is null until options data and context arrive, so a tap before
                // then does nothing.
                if (oReasonDialog != null && !oReasonDialog.isShowing()) {
                    oReasonDialog.show();
                }
                break;
            case R.id.shedEdit:
                // The key string is sent back as OptionSelectEvent.optionsKey and matched in
                // receiveOptionsData.
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "shed"));
                break;
            case R.id.useEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "usage"));
                break;
        }
    }


    /**
     * The reason, usage and shed names are taken from the visible text. An empty caging date or
     * years-of-use field becomes null rather than an empty string.
     */
    public void seSubmit(PigeonDataBean o) {
        o.pigeon.inventory = inventory;
        o.pigeon.ireason = iReasonValue;
        o.pigeon.ireasonName = reasonEdit.getText().toString();
        o.pigeon.usage = usageValue;
        o.pigeon.usageName = useEdit.getText().toString();
        o.pigeon.shed = shedValue;
        o.pigeon.shedName = shedEdit.getText().toString();
        o.pigeon.snare = TextUtils.isEmpty(snareTime.getText().toString()) ? null : snareTime.getText().toString();
        o.pigeon.compyear = TextUtils.isEmpty(useyearEdit.getText().toString()) ? null : useyearEdit.getText().toString();
    }


    /**
     * This must run before a reason can be picked. It builds the first reason dialog for the
     * current inventory state (in initView if the view is not created yet).
     */
    public void setOptionData(PigeonUpdateActivity context, OptionsResponse optionsData) {
        this.optionsData = optionsData;
        this.mContext = context;
        // A non-null bound view shows that initView has already run.
        if (tv_reason_text != null) {
            setBottomDialogReason();
        }
    }

    /**
     * A new dialog replaces the old one on each call. A pick sets the reason text and converts the
     * option value through Number, so a value held as 2.0 becomes 2.
     */
    private void setBottomDialogReason() {
        if (inventory) {
            setDefaultReasonText();
            oReasonDialog = new BottomListDialog<OptionsResponse.BaseOptions>(mContext, optionsData.ireason,
                    "请选择入库原因", (positions, content) -> {
                LogUtils.d(" iReasonValue  ", content.label + content.value);
                reasonEdit.setText(content.label);
                iReasonValue = ((Number) content.value).intValue();
            }) {
                @Override
                public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions content) {
                    holder.setText(R.id.btn_content, content.label);
                }
            };
        } else {
            setDefaultReasonText();
            oReasonDialog = new BottomListDialog<OptionsResponse.BaseOptions>(mContext, optionsData.oreason,
                    "请选择出库原因", (positions, content) -> {
                LogUtils.d(" iReasonValue  ", content.label + content.value);
                reasonEdit.setText(content.label);
                iReasonValue = ((Number) content.value).intValue();
            }) {
                @Override
                public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions content) {
                    holder.setText(R.id.btn_content, content.label);
                }
            };
        }
    }


    /**
     * Writes straight into the bound views, so it needs the view to exist. The stock-state label
     * comes from the flag, and the reason dialog is rebuilt only when options data is present;
     * otherwise only the label and hint change.
     */
    public void setData(PigeonDataBean.PigeonBean data) {
        inventory = data.inventory;
        iReasonValue = data.ireason;
        reasonEdit.setText(data.ireasonName);
        usageValue = data.usage;
        useEdit.setText(data.usageName);
        shedValue = data.shed;
        shedEdit.setText(data.shedName);
        snareTime.setText(data.snare);
        useyearEdit.setText(data.compyear);
        stockStateEdit.setText(inventory ? "在棚" : "不在棚");
        if (optionsData != null) {
            setBottomDialogReason();
        } else {
            setDefaultReasonText();
        }
        if (inventory) {
            shedLayout.setVisibility(View.VISIBLE);
        } else {
            shedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The label and hint follow the inventory flag, so switching state swaps between the inbound
     * and outbound wording.
     */
    private void setDefaultReasonText() {
        tv_reason_text.setText(inventory ? "入库原因" : "出库原因");
        reasonEdit.setHint(inventory ? "请选择入库原因" : "请选择出库原因");
    }


    /**
     * 接收选项选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionsData(OptionSelectEvent event) {
        LogUtils.d(" iReasonValue  ", event.data.label + event.data.value);
        switch (event.optionsKey) {
            case "shed":
                shedEdit.setText(event.data.label);
                shedValue = ((Number) event.data.value).intValue();
                break;
            case "usage":
                useEdit.setText(event.data.label);
                usageValue = ((Number) event.data.value).intValue();
                break;
        }
    }
    /**
     * Dismisses any dialog still showing so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (stockStateDialog != null) {
            stockStateDialog.dismiss();
        }
        if (oReasonDialog != null) {
            oReasonDialog.dismiss();
        }
    }

}
