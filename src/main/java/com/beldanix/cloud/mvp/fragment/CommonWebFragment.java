/*
 * Shows a url in a CustomeWebView inside TerminalActivity, opened through show with the title and
 * url as fragment arguments. getExtras reads those arguments, onInitView wires the toolbar,
 * progress bar, JavaScript bridge and chrome client, and onLoadNetworkData loads the page. File
 * chooser results come back through onActivityResult to the chrome client, and the WebView is
 * destroyed with the fragment's view.
 */
package com.beldanix.cloud.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.ui.view.TopActionBar;
import com.beldanix.cloud.webview.CustomePresenter;
import com.beldanix.cloud.webview.CustomeWebView;
import com.beldanix.cloud.webview.DafyWebChromeClient;
import com.beldanix.cloud.webview.JsRequest;
import com.beldanix.cloud.webview.ToH5Contract;

/**
 * In-app web page (agreements, privacy policy). The page can call the JsRequest methods through
 * the JavaScript object "android" (dial a number, address result) and pick files through
 * DafyWebChromeClient. Back goes back in the page history first. An empty title is replaced by
 * the page's own title.
 */
public class CommonWebFragment extends BaseFragment implements ToH5Contract.IToH5View {

    private static final String KEY_TITLE = "WEB_TITLE";
    private static final String KEY_URL = "WEB_URL";
    /**
     * DafyWebChromeClient starts its file chooser with this request code.
     */
    private static final int REQUEST_FILE_CHOOSER = 10011;

    /**
     * title and url stay null when the fragment has no arguments. A null title lets the page title
     * fill the toolbar, and a null url loads nothing.
     */
    private String title;
    private String url;
    private TopActionBar topActionBar;
    private ProgressBar progressBar;
    private CustomeWebView webView;
    private DafyWebChromeClient chromeClient;

    public static void show(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        TerminalActivity.showFragment(context, CommonWebFragment.class, bundle);
    }

    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            url = getArguments().getString(KEY_URL);
        }
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_common_web_layout;
    }

    @Override
    protected void onInitView(View rootView) {
        topActionBar = rootView.findViewById(R.id.toolbar);
        progressBar = rootView.findViewById(R.id.progress_bar);
        webView = rootView.findViewById(R.id.web_view);
        if (!TextUtils.isEmpty(title)) {
            topActionBar.setTitle(title);
        }
        CustomePresenter presenter = new CustomePresenter(this, getContext());
        JsRequest jsRequest = new JsRequest(getContext(), presenter);
        // Registered under the name "android", so page scripts reach the JsRequest as
        // window.android.
        webView.addJavascriptInterface(jsRequest, "android");
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        // DafyWebChromeClient also receives the JsRequest. This subclass calls super and only adds
        // the progress bar and the title fallback.
        chromeClient = new DafyWebChromeClient(webView, jsRequest) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a new load reports
                // less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title)) {
                    topActionBar.setTitle(pageTitle);
                }
            }
        };
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void onLoadNetworkData() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the host that the page history used up the back press. Only at the
        // first page does the fragment's own back handling run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the base class; the chrome client gets the
        // chooser's result code and data.
        if (requestCode == REQUEST_FILE_CHOOSER && chromeClient != null) {
            chromeClient.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // destroy frees the WebView's native resources before the view hierarchy goes.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * ToH5Contract.IToH5View: CustomePresenter has no requests yet and calls none of these, so
     * they stay empty.
     */
    @Override
    public void onSuccess(String msg, String type) {
    }

    @Override
    public void onError(int code_info, String msg, String newToken) {
    }

    @Override
    public void callbackTojs(String json) {
    }
}
