/*
 * Shows one web page in a WebView with JavaScript and DOM storage turned on. The extras "url" and
 * "title" take priority over the query parameters of "ROUTER_URL". A title from either source
 * stays fixed; without one, the page's own title fills the action bar. With no address at all the
 * screen closes at once, and back steps through the page history before leaving.
 */
package com.beldanix.cloud.module.main.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * In-app web page. The address comes from the extra "url" (title: extra "title"), or from the
 * "url"/"title" query parameters of the router's "ROUTER_URL" extra.
 */
public class WebActivity extends BaseActivity<BasePresenter> {

    private WebView webView;
    private ActionBarCommon abc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        abc = findViewById(R.id.abc);
        webView = findViewById(R.id.web_view);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String routerUrl = getIntent().getStringExtra("ROUTER_URL");
        // Router parameters only fill gaps; for example, an extra url with ROUTER_URL
        // "...?url=a&title=T" keeps the extra's url and takes the title T.
        if (!TextUtils.isEmpty(routerUrl)) {
            Uri uri = Uri.parse(routerUrl);
            if (TextUtils.isEmpty(url)) {
                url = uri.getQueryParameter("url");
            }
            if (TextUtils.isEmpty(title)) {
                title = uri.getQueryParameter("title");
            }
        }
        if (!TextUtils.isEmpty(title)) {
            abc.getTitleTextView().setText(title);
        }
        // Kept final so the chrome client below can read it; a title set here stops page titles
        // from replacing it.
        final boolean fixedTitle = !TextUtils.isEmpty(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!fixedTitle && pageTitle != null) {
                    abc.getTitleTextView().setText(pageTitle);
                }
            }
        });
        // Neither source gave an address, so the screen closes without loading anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and only then leaves the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's resources when the screen goes away.
            webView.destroy();
        }
        super.onDestroy();
    }
}
