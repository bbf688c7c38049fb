/*
 * Static helpers that each build a fresh HashMap of request fields and pass it to the matching
 * WanApi call. They then hand that call, together with the caller's listener, to
 * BaseRequest.request. Each returns the Disposable from request, which a presenter can register so
 * the call is disposed along with it.
 */
package com.beldanix.cloud.module.role.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleRequest extends BaseRequest {

    public static Disposable getRoleList(int page, String query, RequestListener<RoleResponse> listener) {
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 50 rows; only the page index and the query vary per call.
        map.put("page", page);
        map.put("query", query);
        map.put("size", 50);
        return request(WanApi.api().getRoleList(map), listener);
    }

    public static Disposable getPermission(int id, RequestListener<RolePermission> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The fixed type value role goes alongside the id in every permission lookup.
        map.put("type", "role");
        return request(WanApi.api().getRolePermission(map), listener);
    }

    public static Disposable createRole(String name,
                                        String description,
                                        List<String> web_permissions,
                                        List<String> app_permissions,
                                        RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("description", description);
        // Permissions are sent as two separate string lists, web and app, each under its own key.
        map.put("web_permissions", web_permissions);
        map.put("app_permissions", app_permissions);
        return request(WanApi.api().createRole(map), listener);
    }

    public static Disposable deleteRole(int id, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        // The delete body takes a list under ids even though only one role is deleted here, so the
        // list always has exactly one element.
        List<Integer> roleIds = new ArrayList<>();
        roleIds.add(id);
        map.put("ids", roleIds);
        return request(WanApi.api().deleteRole(map), listener);
    }

    public static Disposable updateRole(int id,
                                        String name,
                                        String description,
                                        List<String> web_permissions,
                                        List<String> app_permissions,
                                        RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        // Same fields as createRole, plus the id of the role whose fields are replaced.
        map.put("id", id);
        map.put("name", name);
        map.put("description", description);
        map.put("web_permissions", web_permissions);
        map.put("app_permissions", app_permissions);
        return request(WanApi.api().updateRole(map), listener);
    }
    }
