/*
 * Lists past search strings and reports taps through posted events rather than callbacks. The
 * delete view posts a delete event, and the whole row posts a select event; each event carries the
 * row's position.
 */
package com.beldanix.cloud.module.search.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.PigeonSarchHisDeleteEvent;
import com.beldanix.cloud.event.PigeonSarchHisSelectEvent;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.search_item);
    }

    @Override
    public void setNewData(List<String> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Empty entries clear the row's text and listeners.
        if (!TextUtils.isEmpty(item)) {
            holder.setText(R.id.tv_record, item);
            holder.getView(R.id.tv_delete).setOnClickListener(v -> {
                // The layout position is read when the click happens, not captured at bind, so it
                // stays correct after earlier rows are removed.
                new PigeonSarchHisDeleteEvent(holder.getLayoutPosition()).post();
            });
            holder.itemView.setOnClickListener(v -> {
                new PigeonSarchHisSelectEvent(holder.getLayoutPosition()).post();
            });
        } else {
            holder.setText(R.id.tv_record, "");
            holder.getView(R.id.tv_delete).setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }
}
