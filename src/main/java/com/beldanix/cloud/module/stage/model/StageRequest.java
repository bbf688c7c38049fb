/*
 * Starts the menu request for the app platform and returns its Disposable so the caller can cancel
 * it.
 */
package com.beldanix.cloud.module.stage.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StageRequest extends BaseRequest {

    public static Disposable getMenus(RequestListener<List<StageMenuBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        // Sent as the platform parameter of getMenus.
        map.put("platform", "app");
        return request(WanApi.api().getMenus(map), listener);
    }

}
