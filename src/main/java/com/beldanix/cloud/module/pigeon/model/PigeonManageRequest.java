/*
 * Static entry points for the pigeon list, detail, create, update and delete calls, plus a role
 * permission lookup. Each builds its parameters, gets the matching call from WanApi.api() and
 * passes it to the inherited request helper together with the listener. Create and update send the
 * whole PigeonDataBean as it is; the others send small maps. Each returns the helper's Disposable,
 * so the caller can cancel the call.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.module.role.model.RolePermission;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PigeonManageRequest extends BaseRequest {

    public static Disposable getPigeonList(int page, String query,
                                           RequestListener<PigeonListResponse> requestListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("query", query);
        // Fixed at 50 per page, half the page size of the options lookup.
        params.put("size", 50);
        return request(WanApi.api().getPigeonList(params), requestListener);
    }

    public static Disposable getPermission(int roleId, RequestListener<RolePermission> requestListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", roleId);
        // The type is always "role", so this method only ever asks for permissions by role id,
        // never by any other subject.
        params.put("type", "role");
        return request(WanApi.api().getRolePermission(params), requestListener);
    }

    public static Disposable createPigeon(PigeonDataBean data, RequestListener<String> requestListener) {
        return request(WanApi.api().createPigeon(data), requestListener);
    }

    /**
     * The server takes a list of ids; this wraps the single id in a one-element list, so a call
     * always deletes one pigeon.
     */
    public static Disposable deletePigeon(long id, RequestListener<String> requestListener) {
        Map<String, Object> params = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        params.put("ids", ids);
        return request(WanApi.api().deletePigeon(params), requestListener);
    }

    public static Disposable updatePigeon(PigeonDataBean data, RequestListener<String> requestListener) {
        return request(WanApi.api().updatePigeon(data), requestListener);
    }

    public static Disposable getPigeonDetail(long id, RequestListener<PigeonDataBean> requestListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return request(WanApi.api().getPigeonDetail(params), requestListener);
    }
}
