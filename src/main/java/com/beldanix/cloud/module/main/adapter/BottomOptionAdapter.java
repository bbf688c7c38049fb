package com.beldanix.cloud.module.main.adapter;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row of filter options in the bottom filter dialogs. Tapping an option checks it
 * and unchecks the others; tapping the checked one unchecks it. The getters read the value of the
 * checked option, or a "no choice" value (-1 or "") when none is checked.
 */
public class BottomOptionAdapter extends BaseQuickAdapter<OptionsResponse.BaseOptions, BaseViewHolder> {

    /**
     * Checked flags as they were before the first tap on the current list; reset() restores them.
     */
    private List<Boolean> mDefaults;
    private List<OptionsResponse.BaseOptions> mDefaultsOf;

    public BottomOptionAdapter(List<OptionsResponse.BaseOptions> data) {
        super(R.layout.item_bottom_option, data);
        setOnItemClickListener((adapter, view, position) -> select(position));
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionsResponse.BaseOptions item) {
        helper.setText(R.id.tv_option, item.label);
        helper.setTextColor(R.id.tv_option, mContext.getResources().getColor(item.checked ? R.color.screens_new_accent : R.color.screens_new_text));
        helper.setBackgroundRes(R.id.tv_option, item.checked ? R.color.screens_new_accent_light : R.color.screens_new_option_bg);
    }

    private void select(int position) {
        if (mDefaultsOf != getData()) {
            mDefaultsOf = getData();
            mDefaults = new ArrayList<>();
            for (OptionsResponse.BaseOptions option : getData()) {
                mDefaults.add(option.checked);
            }
        }
        boolean check = !getData().get(position).checked;
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).checked = check && i == position;
        }
        notifyDataSetChanged();
    }

    public void reset() {
        if (mDefaultsOf == getData() && mDefaults != null) {
            for (int i = 0; i < getData().size() && i < mDefaults.size(); i++) {
                getData().get(i).checked = mDefaults.get(i);
            }
            notifyDataSetChanged();
        }
    }

    private OptionsResponse.BaseOptions getChecked() {
        for (OptionsResponse.BaseOptions option : getData()) {
            if (option.checked) {
                return option;
            }
        }
        return null;
    }

    public String getCheckStringValue() {
        OptionsResponse.BaseOptions option = getChecked();
        return option == null || option.value == null ? "" : String.valueOf(option.value);
    }

    public int getCheckIntValue() {
        OptionsResponse.BaseOptions option = getChecked();
        return option != null && option.value instanceof Number ? ((Number) option.value).intValue() : -1;
    }

    /**
     * Server options arrive from Gson, which reads numbers as Double.
     */
    public double getcheckDoubleValue() {
        OptionsResponse.BaseOptions option = getChecked();
        return option != null && option.value instanceof Number ? ((Number) option.value).doubleValue() : -1;
    }
}
