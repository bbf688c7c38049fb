/*
 * Collects a pigeon's prices, remark and sale state for the creation flow and copies them into a
 * PigeonDataBean on submit. setOptionData must be called with the sale-state options before a tap
 * on the saleState field can open the picker dialog. The dialog writes the chosen label into the
 * field and keeps the numeric value in saleStateValue, which seSubmit later stores as an int
 * alongside the parsed prices.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeon.activity.PigeonCreateActivity;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;

import java.util.List;

public class PriceInfoFragment extends BaseFragment<BasePresenter> {
    @BindView(R.id.remarkEdit)
    TextInputEditText remarkEdit;
    @BindView(R.id.intro_price)
    TextInputEditText intro_price;
    @BindView(R.id.recommend_price)
    TextInputEditText recommend_price;
    @BindView(R.id.presell_price)
    TextInputEditText presell_price;
    @BindView(R.id.trans_price)
    TextInputEditText trans_price;
    @BindView(R.id.saleState)
    TextInputEditText saleState;

    /**
     * Holds the chosen sale state and stays 0 until an option is picked. seSubmit truncates it to
     * int, so 2.0 is submitted as 2.
     */
    private double saleStateValue = 0;

    /**
     * Stays null until setOptionData runs, and onClick2 and onDestroy both check for that.
     */
    private BottomListDialog<OptionsResponse.SaleStateBean> saleStateDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pigeon_price_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Each call builds a new dialog that replaces the previous one, using createActivity as its
     * context and listing the options in the given order.
     */
    public void setOptionData(PigeonCreateActivity createActivity, List<OptionsResponse.SaleStateBean> saleState) {
        saleStateDialog = new BottomListDialog<OptionsResponse.SaleStateBean>(createActivity, saleState, "请选择销售状态", new BottomListDialog.OnClickListener<OptionsResponse.SaleStateBean>() {
            @Override
            public void onContentClick(Integer position, OptionsResponse.SaleStateBean bean) {
                PriceInfoFragment.this.saleState.setText(bean.label);
                // bean.value is unboxed as a Double, so the option's value must arrive as a Double
                // or this cast throws.
                saleStateValue = (Double) bean.value;
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder helper, OptionsResponse.SaleStateBean bean) {
                helper.setText(R.id.btn_content, bean.label);
            }
        };
    }

    @Override
    @OnClick({R.id.saleState})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.saleState:
                // A tap before setOptionData is ignored rather than failing.
                if (saleStateDialog != null) {
                    saleStateDialog.show();
                }
                break;
        }
    }

    /**
     * pigeon.price must already be non-null. A field whose view is null contributes 0, or an empty
     * string for the remark.
     */
    public void seSubmit(PigeonDataBean pigeon) {
        pigeon.price.introPrice = getPrice(intro_price != null ? intro_price.getText() : null);
        pigeon.price.recommendPrice = getPrice(recommend_price != null ? recommend_price.getText() : null);
        pigeon.price.presellPrice = getPrice(presell_price != null ? presell_price.getText() : null);
        pigeon.price.transPrice = getPrice(trans_price != null ? trans_price.getText() : null);
        pigeon.price.comment = remarkEdit != null ? remarkEdit.getText().toString() : "";
        pigeon.price.saleState = (int) saleStateValue;
    }

    /**
     * Null or empty text gives 0, and "12.5" gives 12.5. Text that Double.parseDouble can't read
     * throws NumberFormatException out of seSubmit.
     */
    private double getPrice(Editable text) {
        return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it doesn't stay on screen after the fragment is
        // destroyed.
        if (saleStateDialog != null)
            saleStateDialog.dismiss();
    }
}
