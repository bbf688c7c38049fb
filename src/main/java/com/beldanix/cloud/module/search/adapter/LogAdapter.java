/*
 * Shows a pigeon's log entries in item_pigeon_log rows. Each row has the date, the user, and the
 * entry's lines of text joined into one block.
 */
package com.beldanix.cloud.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;

import java.util.List;

public class LogAdapter extends BaseQuickAdapter<PigeonDetailLog.DataBean, BaseViewHolder> {

    public LogAdapter(List<PigeonDetailLog.DataBean> data) {
        super(R.layout.item_pigeon_log, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PigeonDetailLog.DataBean item) {
        // A null item returns early and leaves the recycled row unchanged.
        if (item == null) return;

        // The icon alternates by adapter position: positions 0, 2 and 4 get the green icon, and 1,
        // 3 and 5 the red one. The colour follows the row's place in the list, not the entry's
        // content.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.setImageResource(R.id.icon_log, R.mipmap.log_green);
        } else {
            holder.setImageResource(R.id.icon_log, R.mipmap.log_red);
        }

        holder.setText(R.id.time, item.date);
        holder.setText(R.id.user, item.user);
        // Each value is followed by a newline, including the last one, so ["a","b"] becomes
        // "a\nb\n". A null or empty list clears the text.
        if (item.value != null && !item.value.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < item.value.size(); i++) {
                stringBuilder.append(item.value.get(i));
                stringBuilder.append('\n');
            }
            holder.setText(R.id.logtext, stringBuilder);
        } else {
            holder.setText(R.id.logtext, "");
        }
    }
}
