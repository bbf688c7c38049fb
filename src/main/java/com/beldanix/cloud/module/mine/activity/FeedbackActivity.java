/*
 * Shows the feedback web page in a WebView with JavaScript turned on. Its address is the feedback
 * field of the AppConfigBean passed as an extra, and loadData does nothing.
 */
package com.beldanix.cloud.module.mine.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.mine.model.AppConfigBean;
import com.beldanix.cloud.module.mine.presenter.FeedbackPresenter;
import com.beldanix.cloud.module.mine.view.FeedbackView;

/**
 * Feedback: shows the feedback page whose address comes with the app config (extra
 * "appConfigBean", loaded by the mine tab).
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initView() {
        // The extra must be present; a missing bean makes the field read throw before any page
        // loads.
        AppConfigBean appConfigBean = (AppConfigBean) getIntent().getSerializableExtra("appConfigBean");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps link navigation inside the WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(appConfigBean.feedback);
    }

    @Override
    protected void loadData() {

    }
}
