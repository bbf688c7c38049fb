/*
 * Static helpers that build a parameter map for each user-account endpoint on WanApi. Each passes
 * the resulting call and the caller's listener to the inherited request method and returns its
 * Disposable, which the caller may register for cleanup. updateProfile, updatePhone and
 * updatePassword all hit the same updateProfile endpoint and differ only in the keys they send.
 * Each of those three wraps the single user id in a one-element ids list. No state is kept between
 * calls.
 */
package com.beldanix.cloud.module.mine.model;

import android.text.TextUtils;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.module.login.model.BindingWechatResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于我
 */
public class MineRequest extends BaseRequest {

    /**
     * 获取用户信息
     */
    public static Disposable getUserInfo(RequestListener<UserInfoBean> listener) {
        return request(WanApi.api().getUserInfo()
                , listener);
    }

    /**
     * appconfig
     */
    public static Disposable getAppConfig(String kind, RequestListener<AppConfigBean> listener) {
        Map<String, Object> params = new HashMap<>();
        // The platform value is hard-coded here, while bindingWechat sends a different literal,
        // app.
        params.put("platform", "Phone");
        params.put("kind", kind);
        return request(WanApi.api().getAppConfig(params)
                , listener);
    }

    /**
     * 删除用户
     */
    public static Disposable delteUser(RequestListener<String> listener) {

        // The map goes out empty, but the endpoint method still takes a params argument.
        HashMap<String, Object> params = new HashMap<>();
        return request(WanApi.api().unRegisterUser(params)
                , listener);
    }

    /**
     * 恢复用户
     */
    public static Disposable recoverUser(RequestListener<String> listener) {


        // As with delteUser, the request carries no parameters.
        HashMap<String, Object> params = new HashMap<>();
        return request(WanApi.api().recoverUser(params)
                , listener);
    }

    /**
     * 更新资料：ids, nickname, username（为空时不传）, avatar
     */
    public static Disposable updateProfile(long id, String nickName, String userName, String avatar, RequestListener<String> listener) {

        Map<String, Object> params = new HashMap<>();
        // The endpoint takes a list of ids, so a single id such as 42 is sent as [42].
        List<Long> ids = new ArrayList<>();
        ids.add(id);

        params.put("ids", ids);
        params.put("nickname", nickName);
        // username is left out entirely when it is null or empty, so no blank username is sent.
        // nickname and avatar are always put into the map, even when they are null.
        if (!TextUtils.isEmpty(userName)) {
            params.put("username", userName);
        }
        params.put("avatar", avatar);
        return request(WanApi.api().updateProfile(params)
                , listener);
    }

    /**
     * 验证码 new_mobile 更新电话
     *
     * @param id
     * @param verifyCode
     * @param accountId
     * @param listener
     */
    public static Disposable updatePhone(long id, String verifyCode, String accountId, RequestListener<String> listener) {

        Map<String, Object> params = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        ids.add(id);

        params.put("ids", ids);
        params.put("code", verifyCode);
        // Despite its name, accountId carries the new mobile number;
        // ChangeProfilePresenter.updatePhone passes its newMobile argument here.
        params.put("new_mobile", accountId);

        return request(WanApi.api().updateProfile(params)
                , listener);
    }

    /**
     * 验证码  更新密码
     *
     * @param id
     * @param code
     * @param password
     * @param listener
     */
    public static Disposable updatePassword(long id, String code, String password, RequestListener<String> listener) {

        Map<String, Object> params = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        ids.add(id);

        params.put("ids", ids);
        params.put("code", code);
        // The password is sent exactly as given; ChangeProfilePresenter hashes it with MD5Coder
        // before calling.
        params.put("new_password", password);

        return request(WanApi.api().updateProfile(params)
                , listener);
    }

    /**
     * 绑定微信
     * <p>
     * source, kind, identity, platform
     *
     * @param code
     * @param listener
     */
    public static Disposable bindingWechat(String code, String account, RequestListener<BindingWechatResponse> listener) {

        Map<String, Object> params = new HashMap<>();
        // The WeChat authorization code goes under source and the account under identity, and kind
        // is fixed to update.
        params.put("source", code);
        params.put("kind", "update");
        params.put("identity", account);
        params.put("platform", "app");

        return request(WanApi.api().bindingWechat(params)
                , listener);
    }

    /**
     * 解除绑定微信
     *
     * @param listener
     */
    public static Disposable unbindWechat(RequestListener<String> listener) {


        // The endpoint call takes no parameters, so no map is built.
        return request(WanApi.api().unbindWechat()
                , listener);
    }
}
