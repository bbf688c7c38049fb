/*
 * Binds one row of a province ranking list from a HomeOrderBean.ProvinceOrderBean, showing the
 * province name, its buyer count and its order amount in 万元. The row's layout position decides the
 * rank badge: positions 0, 1 and 2 show the ic_top1, ic_top2 and ic_top3 images, and later
 * positions show a 1-based rank number.
 */
package com.beldanix.cloud.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.home.model.HomeOrderBean;

import java.util.List;

public class AreaRankAdapter extends BaseQuickAdapter<HomeOrderBean.ProvinceOrderBean, BaseViewHolder> {

    public AreaRankAdapter() {
        super(R.layout.item_area_rank);
    }

    @Override
    public void setNewData(List<HomeOrderBean.ProvinceOrderBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeOrderBean.ProvinceOrderBean item) {
        if (item != null){
            holder.setText(R.id.tv_province, item.getName());
            holder.setText(R.id.tv_user_num, "客户总量："+item.getBuyer_count());
            holder.setText(R.id.tv_amount, item.getOrder_amount()+" 万元");

            ImageView iv_left = holder.getView(R.id.iv_left);
            TextView tv_left = holder.getView(R.id.tv_left);
            // Every branch sets the visibility of both iv_left and tv_left because a recycled
            // holder keeps whatever the previous row left there. For example, position 3 hides the
            // image and shows "4". A null item leaves the row exactly as it was last bound.
            if (holder.getLayoutPosition()==0){
                iv_left.setImageResource(R.mipmap.ic_top1);
                iv_left.setVisibility(View.VISIBLE);
                tv_left.setVisibility(View.GONE);
            }else if (holder.getLayoutPosition() == 1){
                iv_left.setImageResource(R.mipmap.ic_top2);
                iv_left.setVisibility(View.VISIBLE);
                tv_left.setVisibility(View.GONE);
            }else if (holder.getLayoutPosition() == 2){
                iv_left.setImageResource(R.mipmap.ic_top3);
                iv_left.setVisibility(View.VISIBLE);
                tv_left.setVisibility(View.GONE);
            }else {
                tv_left.setText((holder.getLayoutPosition()+1)+"");
                iv_left.setVisibility(View.GONE);
                tv_left.setVisibility(View.VISIBLE);
            }
        }
    }

}
