/*
 * Two calls on a share code: one fetches what the code shares and the other accepts it. Both send
 * only the code and return the Disposable from the inherited request helper.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PigeonShareRequest extends BaseRequest {
    public static Disposable shareDetail(String code, RequestListener<PigeonShareResponse> requestListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return request(WanApi.api().shareDetail(params), requestListener);
    }

    /**
     * Its result carries only the task_id that the server returns on acceptance.
     */
    public static Disposable shareAccept(String code, RequestListener<PigeonAcceptResponse> requestListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return request(WanApi.api().shareAccept(params), requestListener);
    }
}
