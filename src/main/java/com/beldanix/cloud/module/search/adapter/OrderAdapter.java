/*
 * Lists the orders for a pigeon in item_pigeon_order rows. Each row shows the state, price,
 * platform, buyer name with phone, and buyer location, and the state label is then coloured.
 */
package com.beldanix.cloud.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<PigeonDetailResponse.OrderBean, BaseViewHolder> {

    public OrderAdapter(List<PigeonDetailResponse.OrderBean> data) {
        super(R.layout.item_pigeon_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PigeonDetailResponse.OrderBean item) {
        // A null item returns before any text is set.
        if (item == null) return;
        holder.setText(R.id.state,item.state);
        holder.setText(R.id.price, "订单价格: " + item.totalAmount);
        holder.setText(R.id.stage, "销售平台： " + item.salePlatform);
        // Name and phone are joined with two spaces into one line, and so are province and city.
        holder.setText(R.id.buyer_name, item.buyerName + "  " + item.buyerPhone);
        holder.setText(R.id.buyer_address, item.buyerProvince + "  " + item.buyerCity);

        // Only the exact state "正常" gets the green stroke style; null and every other state get
        // the red one.
        if("正常".equals(item.state)){
            holder.setBackgroundRes(R.id.state,R.drawable.shape_light_green_rectange_radius_2_stoke);
            holder.setTextColor(R.id.state,mContext.getResources().getColor(R.color.green_C2E7B0));
        }else{
            holder.setBackgroundRes(R.id.state,R.drawable.shape_light_red_rectange_radius_2_stoke);
            holder.setTextColor(R.id.state,mContext.getResources().getColor(R.color.red_FBC4C4));
        }
    }
}
