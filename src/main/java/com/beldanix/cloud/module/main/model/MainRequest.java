package com.beldanix.cloud.module.main.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the main screen.
 */
public class MainRequest extends BaseRequest {

    /**
     * Version check: app/config with kind "update" (same platform value as MineRequest.getAppConfig).
     */
    public static Disposable update(RequestListener<UpdateBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "Phone");
        params.put("kind", "update");
        return request(WanApi.api().update(params), listener);
    }
}
