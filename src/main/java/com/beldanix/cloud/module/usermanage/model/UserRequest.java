/*
 * Static helpers that put each user-management request's fields into a map and pass the matching
 * WanApi call to BaseRequest.request with the caller's listener. Each returns that Disposable.
 * Both invite-code calls send an empty map.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRequest extends BaseRequest {
    public static Disposable getContactList(int page, String query, RequestListener<ContactListResponse> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("query", query);
        // Page size is fixed here at 10000; callers choose only page and query.
        map.put("size", 10000);
        return request(WanApi.api().getContactList(map), listener);
    }

    public static Disposable updateUser(int id, String nickname, int role, List<String> webPermissions, List<String> appPermissions, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("nickname", nickname);
        map.put("role", role);
        // Both permission lists go into the map as List objects, under snake_case keys.
        map.put("web_permissions", webPermissions);
        map.put("app_permissions", appPermissions);

        return request(WanApi.api().updateUser(map), listener);
    }

    public static Disposable deleteUser(int id, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        // The endpoint takes a list of ids, so the single id is wrapped, e.g. id 42 is sent as ids
        // [42].
        List<Integer> list = new ArrayList<>();
        list.add(id);
        map.put("ids", list);

        return request(WanApi.api().deleteUser(map), listener);
    }

    /**
     * type is passed through unchanged from UserManagePresenter.getPermissionList.
     */
    public static Disposable getPermissions(int id, String type, RequestListener<PermissionResponse> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);

        return request(WanApi.api().getPermissions(map), listener);
    }

    public static Disposable getInvitecode(RequestListener<InviteCodeResponse> listener) {
        Map<String, Object> map = new HashMap<>();
        return request(WanApi.api().getInvitecode(map), listener);
    }


    public static Disposable refreshInvitecode(RequestListener<InviteCodeResponse> listener) {
        Map<String, Object> map = new HashMap<>();
        return request(WanApi.api().refreshInvitecode(map), listener);
    }
}
