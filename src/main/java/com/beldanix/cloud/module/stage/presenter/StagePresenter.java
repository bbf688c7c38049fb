/*
 * Fetches the stage menu and hands the outcome to the attached KnowledgeView. getMenus first
 * checks that an HTTP pigeonry value is stored in settings, then starts StageRequest.getMenus and
 * passes its Disposable to addToRxLife. Success goes to getMenuListSuccess, while both failed
 * responses and exceptions go to getMenuListFail. getDefaultMenus builds a fixed menu from string
 * and mipmap resources.
 */
package com.beldanix.cloud.module.stage.presenter;

import android.text.TextUtils;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.stage.model.HomeMenuBean;
import com.beldanix.cloud.module.stage.model.StageMenuBean;
import com.beldanix.cloud.module.stage.model.StageRequest;
import com.beldanix.cloud.module.stage.view.KnowledgeView;
import com.beldanix.cloud.utils.SettingUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class StagePresenter extends BasePresenter<KnowledgeView> {

    /**
     * Builds five groups with 4, 5, 3, 2 and 4 children; each group title and child label comes
     * from a string resource, and each child carries a mipmap id as its icon.
     */
    public void getDefaultMenus() {
        List<HomeMenuBean> menus = new ArrayList<>();
        HomeMenuBean homeMenuBean1 = new HomeMenuBean(context.getString(R.string.string_stage_title1));
        List<HomeMenuBean.ChildrenBean> knowledgeItemBeans = new ArrayList<>();
        knowledgeItemBeans.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title1_1), R.mipmap.stage_1_1));
        knowledgeItemBeans.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title1_2), R.mipmap.stage_1_2));
        knowledgeItemBeans.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title1_3), R.mipmap.stage_1_3));
        knowledgeItemBeans.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title1_4), R.mipmap.stage_1_4));
        homeMenuBean1.setChildren(knowledgeItemBeans);
        menus.add(homeMenuBean1);

        HomeMenuBean homeMenuBean2 = new HomeMenuBean(context.getString(R.string.string_stage_title2));
        List<HomeMenuBean.ChildrenBean> knowledgeItemBeans2 = new ArrayList<>();
        knowledgeItemBeans2.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title2_1), R.mipmap.stage_2_1));
        knowledgeItemBeans2.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title2_2), R.mipmap.stage_2_2));
        knowledgeItemBeans2.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title2_3), R.mipmap.stage_2_3));
        knowledgeItemBeans2.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title2_4), R.mipmap.stage_2_4));
        knowledgeItemBeans2.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title2_5), R.mipmap.stage_2_5));
        homeMenuBean2.setChildren(knowledgeItemBeans2);
        menus.add(homeMenuBean2);

        HomeMenuBean homeMenuBean3 = new HomeMenuBean(context.getString(R.string.string_stage_title3));
        List<HomeMenuBean.ChildrenBean> knowledgeItemBeans3 = new ArrayList<>();
        knowledgeItemBeans3.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title3_1), R.mipmap.stage_3_1));
        knowledgeItemBeans3.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title3_2), R.mipmap.stage_3_2));
        knowledgeItemBeans3.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title3_3), R.mipmap.stage_3_3));
        homeMenuBean3.setChildren(knowledgeItemBeans3);
        menus.add(homeMenuBean3);

        HomeMenuBean homeMenuBean4 = new HomeMenuBean(context.getString(R.string.string_stage_title4));
        List<HomeMenuBean.ChildrenBean> knowledgeItemBeans4 = new ArrayList<>();
        knowledgeItemBeans4.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title4_1), R.mipmap.stage_4_1));
        knowledgeItemBeans4.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title4_2), R.mipmap.stage_4_2));
        homeMenuBean4.setChildren(knowledgeItemBeans4);
        menus.add(homeMenuBean4);

        HomeMenuBean homeMenuBean5 = new HomeMenuBean(context.getString(R.string.string_stage_title5));
        List<HomeMenuBean.ChildrenBean> knowledgeItemBeans5 = new ArrayList<>();
        knowledgeItemBeans5.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title5_1), R.mipmap.stage_5_1));
        knowledgeItemBeans5.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title5_2), R.mipmap.stage_5_2));
        knowledgeItemBeans5.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title5_3), R.mipmap.stage_5_3));
        knowledgeItemBeans5.add(new HomeMenuBean.ChildrenBean(context.getString(R.string.string_stage_title5_4), R.mipmap.stage_5_4));
        homeMenuBean5.setChildren(knowledgeItemBeans5);
        menus.add(homeMenuBean5);
    }

    public void getMenus() {
        // TextUtils.isEmpty is true for null or an empty string; in either case no request starts
        // and none of the view callbacks run, so a view that switched to loading stays there.
        if (TextUtils.isEmpty(SettingUtils.getInstance().getHttpPigeonry())){
            return;
        }
        // Passes the Disposable from StageRequest to addToRxLife; nothing else in this class holds
        // it.
        addToRxLife(StageRequest.getMenus(new RequestListener<List<StageMenuBean>>() {
            @Override
            public void onSuccess(int errorCode, List<StageMenuBean> data) {
                // Each callback checks isAttach before touching the view, since a reply can come
                // back after the view has detached; such a reply is dropped.
                if (isAttach()) {
                    // errorCode and data are passed on as received, including a null or empty
                    // list, which the view shows as empty.
                    getBaseView().getMenuListSuccess(errorCode, data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (isAttach()) {
                    getBaseView().getMenuListFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onError(ExceptionHandle eh) {
                if (isAttach()) {
                    // Exceptions reuse the failure callback with the code and message from
                    // ExceptionHandle, so the view handles both cases the same way.
                    getBaseView().getMenuListFail(eh.getCode(), eh.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        }));
    }

}
