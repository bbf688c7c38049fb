/*
 * Shows the help center page in a WebView with JavaScript turned on. Its address is the fqa field
 * of the AppConfigBean passed as the extra "appConfigBean", and loadData does nothing.
 */
package com.beldanix.cloud.module.mine.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.mine.model.AppConfigBean;
import com.beldanix.cloud.module.mine.presenter.HelperCenterPresenter;
import com.beldanix.cloud.module.mine.view.HelperCenterView;

/**
 * Help center: shows the FAQ page whose address comes with the app config (extra "appConfigBean",
 * loaded by the mine tab).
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
        // The extra must be present; a missing bean makes the field read throw before any page
        // loads.
        AppConfigBean appConfigBean = (AppConfigBean) getIntent().getSerializableExtra("appConfigBean");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps links that are followed inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(appConfigBean.fqa);
    }

    @Override
    protected void loadData() {

    }
}
