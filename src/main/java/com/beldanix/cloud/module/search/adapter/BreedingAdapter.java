/*
 * Binds breeding records from PigeonDetailResponse.BreedBean into item_pigeon_breed rows. The pair
 * date is split into a year field and a month/day field, the state label is styled by its value,
 * and the reason and comment lines appear only when they have text.
 */
package com.beldanix.cloud.module.search.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;

import java.util.List;

public class BreedingAdapter extends BaseQuickAdapter<PigeonDetailResponse.BreedBean, BaseViewHolder> {

    public BreedingAdapter(List<PigeonDetailResponse.BreedBean> data) {
        super(R.layout.item_pigeon_breed, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PigeonDetailResponse.BreedBean item) {
        if (item == null) return;

        String pairDate = item.pairDate;
        // A pairDate like "YYYY-MM-DD" fills year with "YYYY" and day with "MM月DD日". Values
        // without "-" leave both fields blank.
        holder.setText(R.id.year, "");
        holder.setText(R.id.day, "");
        if (pairDate != null && pairDate.contains("-")) {
            String[] split = pairDate.split("-");
            // The length check matters because "-" alone splits into an empty array. A value with
            // two parts, such as "YYYY-MM", fills only the year.
            if (split.length > 0) {
                holder.setText(R.id.year, split[0]);
            }
            if (split.length > 2) {
                holder.setText(R.id.day, split[1] + "月" + split[2] + "日");
            }
        }
        TextView textView = holder.getView(R.id.state);
        // On the first bind, the label's layout-defined text colours and background are saved in a
        // view tag keyed by R.id.state. A recycled label that showed the green "配对中" style can
        // then be restored for any other state.
        Object[] layoutStyle = (Object[]) textView.getTag(R.id.state);
        if (layoutStyle == null) {
            layoutStyle = new Object[]{textView.getTextColors(), textView.getBackground()};
            textView.setTag(R.id.state, layoutStyle);
        }
        if (TextUtils.equals(item.state, "配对中")) {
            textView.setTextColor(textView.getContext().getColor(R.color.green_4F9D00));
            textView.setBackground(textView.getContext().getDrawable(R.drawable.shape_light_green_rectange_radius_6));
        } else {
            textView.setTextColor((ColorStateList) layoutStyle[0]);
            textView.setBackground((Drawable) layoutStyle[1]);
        }
        holder.setText(R.id.state, item.state);
        holder.setText(R.id.male, item.male);
        holder.setText(R.id.female, item.female);
        holder.setText(R.id.tv_name, item.shed);
        holder.setText(R.id.tv_coach, item.coach);
        // Concatenating with "" hands setText a String rather than the raw field value.
        holder.setText(R.id.egg_batch, "" + item.eggBatch);
        holder.setText(R.id.egg_count, "" + item.eggCount);
        if (TextUtils.isEmpty(item.reason)) {
            holder.setGone(R.id.reason, false);
        } else {
            // The reason is shown after a fixed prefix, and the line is collapsed with GONE when
            // the reason is null or empty.
            holder.setText(R.id.reason, "拆对原因：" + item.reason);
            holder.setGone(R.id.reason, true);
        }
        if (TextUtils.isEmpty(item.comment)) {
            holder.setGone(R.id.comment, false);
        } else {
            holder.setText(R.id.comment, item.comment);
            holder.setGone(R.id.comment, true);
        }
    }
}
