/*
 * Fills each row of item_shed_list from one shed item: its name, the formatted count, and a coach
 * line shown only when coachName is non-empty. The delete button is registered as a child click,
 * so the activity's item-child listener receives it. Tapping the name opens the SHED_CREATE route
 * with the item attached under "COMMON_DATA".
 */
package com.beldanix.cloud.module.shed.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

public class ShedListAdapter extends BaseQuickAdapter<ShedListResponse.DataBean, BaseViewHolder> {

    public ShedListAdapter() {
        super(R.layout.item_shed_list);
    }

    @Override
    public void setNewData(List<ShedListResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShedListResponse.DataBean item) {
        helper.setText(R.id.memberName, item.name);
        helper.setText(R.id.bookNum, ResUtils.getString(R.string.book_sum, item.count));
        helper.setVisible(R.id.area, !TextUtils.isEmpty(item.coachName));
        // The text is set even when the row hides this view, so an empty coachName still goes
        // through the format string.
        helper.setText(R.id.area, ResUtils.getString(R.string.shed_name_owner, item.coachName));
        helper.addOnClickListener(R.id.tv_delete);
        // A new listener is set on each bind, so a recycled row always opens the item it currently
        // shows.
        helper.getView(R.id.memberName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterMap.SHED_CREATE.navigationWithBean(new BeanParam("COMMON_DATA", item));
            }
        });
    }

}
