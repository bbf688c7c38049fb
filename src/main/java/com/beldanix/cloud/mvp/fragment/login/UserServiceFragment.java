/*
 * Shows the user agreement as a static layout; onInitView binds nothing, so all content comes from
 * the layout resource.
 */
package com.beldanix.cloud.mvp.fragment.login;

import android.view.View;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;

/**
 * 用户协议
 */
public class UserServiceFragment extends BaseFragment {

    @Override
    protected void onInitView(View containerView) {

    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_user_service_layout;
    }
}
