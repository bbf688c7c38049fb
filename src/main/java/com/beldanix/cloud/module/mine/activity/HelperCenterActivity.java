package com.beldanix.cloud.module.mine.activity;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.mine.presenter.HelperCenterPresenter;
import com.beldanix.cloud.module.mine.view.HelperCenterView;

/**
 * Help center: static help text from the layout (HelperCenterPresenter loads nothing).
 */
public class HelperCenterActivity extends BaseActivity<HelperCenterPresenter> implements HelperCenterView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_center;
    }

    @Override
    protected HelperCenterPresenter initPresenter() {
        return new HelperCenterPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }
}
