/*
 * Static helpers that put each call's arguments under the server's field names and hand the WanApi
 * call to BaseRequest.request along with the caller's listener. Each helper returns the resulting
 * Disposable so the caller can cancel the request. Create, update and join send string-keyed maps,
 * the info call sends an empty map, and the upload sends one multipart file part.
 */
package com.beldanix.cloud.module.pigeonhouse.model;

import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.module.usermanage.model.InviteCode;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *
 * 鸽房管理相关接口
 */
public class PigeonHouseRequest extends BaseRequest {


    /**
     * 创建鸽房
     * @param name
     * @param description
     * @param logo
     * @return
     */
    public static Disposable ceatePigeonRy(String name,String description,String logo,RequestListener<InviteCode> listener){
        // HashMap accepts null values, so a null name, description or logo still goes into the map
        // as an entry.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("description", description);
        params.put("logo", logo);
        return  request(WanApi.api().ceatePigeonRy(params),listener);
    }

    /**
     * 修改鸽房信息
     * @param name
     * @param owner
     * @param description
     * @param way
     * @param expire
     * @param inviteRole
     * @param logo
     * @return
     */
    public static Disposable updatePigeonRy(String name,int owner,String description
                                            ,String way,long expire,int inviteRole
                                            ,String logo, RequestListener<String> listener){
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("owner", owner);
        params.put("description", description);
        params.put("way", way);
        // expire is a long and inviteRole an int; both are boxed into the Object map, inviteRole
        // under the key invite_role.
        params.put("expire", expire);
        params.put("invite_role", inviteRole);
        params.put("logo", logo);
        return  request(WanApi.api().updatePigeonRy(params),listener);
    }

    public static Disposable getPigeonRyInfo(RequestListener<PigeonInfoResponse> listener){

        // No parameters are added; the call still passes an empty map.
        HashMap<String, Object> params = new HashMap<>();
        return  request(WanApi.api().getPigeonryInfo(params),listener);
    }

    /**
     * 获得邀请码后加入鸽房
     * @param code      邀请码
     * @param listener
     * @return
     */
    public static Disposable joinPigeonRy(String code,RequestListener<InviteCode> listener){
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return  request(WanApi.api().joinPigeonRy(params),listener);
    }

    public static Disposable uploadImage(String path, RequestListener<UploadResponse> listener){

        File file = new File(path);
        // File.length returns 0 for a path that does not exist, so this log shows 0 rather than
        // failing.
        LogUtils.d("upload",file.length());
        // The body is always labeled image/png and sent under the form field "file", named by the
        // file's last path segment.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return request(WanApi.api().uploadImg(part), listener);

    }




}
