/*
 * Binds stage-menu child items to a title and an icon loaded through Glide. On tap, it opens a
 * screen chosen by comparing item.resource with ten string resources. Unlike the home menu, no
 * permission check is made before routing. Items whose text matches none of these strings do
 * nothing when tapped.
 */
package com.beldanix.cloud.module.stage.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.glide.GlideHelper;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.stage.model.StageMenuBean;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

public class StageMenuChildAdapter extends BaseQuickAdapter<StageMenuBean.ChildrenBean, BaseViewHolder> {

    public StageMenuChildAdapter(List<StageMenuBean.ChildrenBean> dataList) {
        super(R.layout.rv_item_home_menu_child,dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StageMenuBean.ChildrenBean item) {
        // The same resource text is both the title shown and the key used for routing on tap.
        helper.setText(R.id.titleTv,item.resource);
        ImageView view = helper.getView(R.id.icon);
        // The icon is loaded through GlideHelper from item.icon.
        GlideHelper.with(mContext).load(item.icon).into(view);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison is exact string equality with the localized resource, so a title
                // differing in any character or whitespace falls through every branch.
                if (mContext.getResources().getString(R.string.string_stage_title3_1).equals(item.resource)) {//鸽棚
                    RouterMap.SHED_LIST.navigation();
                } else if (mContext.getResources().getString(R.string.string_stage_title5_2).equals(item.resource)) {//人员
                    RouterMap.USER_CONTACT.navigation();
                }else if (mContext.getResources().getString(R.string.string_stage_title5_3).equals(item.resource)) {//角色
                    RouterMap.ROLE_LIST.navigation();
                } else if (mContext.getResources().getString(R.string.string_stage_title5_1).equals(item.resource)) {//鸽棚管理
                    RouterMap.PIGEON_HOUSE_MANAGE.navigation();
                } else if (mContext.getResources().getString(R.string.string_stage_title2_1).equals(item.resource)) {// 新增信鸽
                    RouterMap.PIGEON_LIST.navigation();
                } else if (mContext.getResources().getString(R.string.string_stage_title2_5).equals(item.resource)) {// 信鸽调棚
                    RouterMap.PIGEON_MOVE.navigation();
                } else if (mContext.getResources().getString(R.string.string_stage_title2_2).equals(item.resource)) {// 出入库
                    RouterMap.PIGEON_INT_OUT.navigation();
                }  else if (mContext.getResources().getString(R.string.string_stage_title4_3).equals(item.resource)) {//信鸽配对
                    RouterMap.PIGEON_PAIR_TASK.navigation();
                } else if (mContext.getResources().getString(R.string.string_stage_title2_6).equals(item.resource)) {
                    RouterMap.PIGEON_SHARE.navigation();
                }else if (mContext.getResources().getString(R.string.string_stage_title5_5).equals(item.resource)) {// 字典管理
                    RouterMap.DICT_MANGER.navigation();
                }
            }
        });
    }
}
