package com.beldanix.cloud.common;

import android.app.Application;
import android.text.TextUtils;

import com.beldanix.basic.core.utils.InitTask;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.utils.SettingUtils;

import java.util.HashMap;
import java.util.Map;

import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.request.setting.RequestSetting;

/**
 * Configures the WanApi requests: the base URL is the system property "wan.base.url" when set,
 * otherwise WanApi.ApiConfig.BASE_URL. Every request carries "Authorization: Bearer &lt;token&gt;"
 * and "Pigeonry: &lt;uuid&gt;" from SettingUtils, each only when set.
 */
public class RxHttpInitTask extends InitTask {
    @Override
    public void init(Application application) {
        RxHttp.init(application);
        RxHttp.initRequest(new RequestSetting() {
            @Override
            public String getBaseUrl() {
                String url = System.getProperty("wan.base.url");
                return TextUtils.isEmpty(url) ? WanApi.ApiConfig.BASE_URL : url;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String token = SettingUtils.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Authorization", "Bearer " + token);
                }
                String pigeonry = SettingUtils.getInstance().getHttpPigeonry();
                if (!TextUtils.isEmpty(pigeonry)) {
                    headers.put("Pigeonry", pigeonry);
                }
                return headers;
            }
        });
    }
}
