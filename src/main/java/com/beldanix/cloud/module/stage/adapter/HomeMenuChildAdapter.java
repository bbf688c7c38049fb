/*
 * Binds each home-menu child item to a title and an icon. On tap, it opens a pigeon screen chosen
 * by comparing the item's alias with four string resources. Before routing, it reads the cached
 * self-permission response from DataCenter, and if that is missing it shows a toast asking the
 * user to check the network and refresh. Pigeon search opens freely. The other three destinations
 * each need their own ":browse" permission string, and without it a no-permission toast is shown.
 */
package com.beldanix.cloud.module.stage.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.DataCenter;
import com.beldanix.cloud.module.stage.model.HomeMenuBean;
import com.beldanix.cloud.module.stage.model.PermissionSelfResponse;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

public class HomeMenuChildAdapter extends BaseQuickAdapter<HomeMenuBean.ChildrenBean, BaseViewHolder> {

    public HomeMenuChildAdapter(List<HomeMenuBean.ChildrenBean> dataList) {
        super(R.layout.rv_item_home_menu_child,dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeMenuBean.ChildrenBean item) {
        // item.res is used directly as a drawable resource id, so it must be a valid resource.
        helper.setText(R.id.titleTv,item.alias);
        helper.setImageResource(R.id.icon,item.res);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on every tap rather than at bind time, so permissions loaded after the list
                // was drawn still count.
                PermissionSelfResponse selfResponse = (PermissionSelfResponse) DataCenter.getInstance().getSelfPermissionsMap()
                        .get(AppConstants.SELFPERMISSIONS);
                // A null response means permissions have not been loaded, and no destination opens
                // until they are.
                if(selfResponse==null){
                    ToastMaker.showShort("请检查网络后刷新重试");
                    return;
                }
                // The list itself may be null, which is why each guarded branch checks for null
                // before contains.
                List<String> permissions = selfResponse.getPermissions();
                // Pigeon search has no permission check.
                if (mContext.getResources().getString(R.string.string_home_menu_1_1).equals(item.alias)) {//信鸽搜索
                    RouterMap.PIGEON_SEARCH.navigation();
                } else if (mContext.getResources().getString(R.string.string_home_menu_1_2).equals(item.alias)) {//新增信鸽
                    // Example: permissions holding "新增信鸽:browse" open the pigeon list, while a
                    // null list or one without that exact string shows the no-permission toast.
                    if (permissions!=null&&permissions.contains("新增信鸽:browse")) {
                        RouterMap.PIGEON_LIST.navigation();
                    } else {
                        ToastMaker.showShort("暂无查看权限，请联系管理员");
                    }
                } else if (mContext.getResources().getString(R.string.string_home_menu_1_3).equals(item.alias)) {//出入库
                    if (permissions!=null&&permissions.contains("出入库:browse")) {
                        RouterMap.PIGEON_INT_OUT.navigation();
                    } else {
                        ToastMaker.showShort("暂无查看权限，请联系管理员");
                    }

                } else if (mContext.getResources().getString(R.string.string_home_menu_1_4).equals(item.alias)) {//信鸽配对
                    // An alias that matches none of the four strings does nothing on tap.
                    if (permissions!=null&&permissions.contains("信鸽配对:browse")) {
                        RouterMap.PIGEON_PAIR_TASK.navigation();
                    } else {
                        ToastMaker.showShort("暂无查看权限，请联系管理员");
                    }
                }
            }
        });
    }
}
