/*
 * Exposes methods to page JavaScript through a WebView bridge. Each exposed method posts its work
 * to the main thread through MainHandlerUtil, because bridge calls arrive off the UI thread.
 */
package com.beldanix.cloud.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.util.MainHandlerUtil;
import com.beldanix.cloud.util.toast.ToastUtils;

/**
 * JS交互类
 */

public class JsRequest {
    Context context;

    private Gson gson;
    private CustomePresenter customePresenter;

    public JsRequest(Context context, CustomePresenter customePresenter) {
        this.context = context;
        this.customePresenter = customePresenter;
        this.gson = new Gson();
    }

    @JavascriptInterface
    public void selectAddressResult() {
        Log.e("JsRequest", "selectAddressResult");
        MainHandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                // Shows a fixed text; the page passes no data with this call.
                ToastUtils.showWithDrawable("selectAddressResult");
            }
        });

    }

    @JavascriptInterface
    public void makingCalls(final String phone_num) {
        // The current activity is looked up when the posted task runs, not when JavaScript calls
        // in.
        MainHandlerUtil.post(() -> makingCalls(KaierApplication.getApplication().getCurrentActivity(), phone_num));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. A null number does nothing, and
     * any exception, such as no app handling the intent, is printed and dropped.
     */
    public void makingCalls(Activity activity, String phone_num) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            if (phone_num != null) {
                intent.setData(Uri.parse("tel:" + phone_num));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
