/*
 * Builds the parameter maps for the login-related calls and passes each to the shared request
 * helper. It returns that helper's Disposable so presenters can cancel the call. Four flows share
 * one login endpoint and differ only in login_type and the fields they send. For example,
 * login("user1", hash, l) posts {identity=user1, password=hash, login_type=password}.
 */
package com.beldanix.cloud.module.login.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest {


    /**
     * Description: 忘记密码
     */
    public static Disposable resetPassword(String identity, String code, String md5password, RequestListener<LoginBean> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("identity", identity);
        map.put("password", md5password);
        map.put("code", code);
        map.put("login_type", "reset");
        return request(WanApi.api().login(map), l);
    }

    /**
     * Description: 验证码登录
     */
    public static Disposable verifyLogin(String identity, String code, RequestListener<LoginBean> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("identity", identity);
        map.put("code", code);
        map.put("login_type", "mobile");
        return request(WanApi.api().login(map), l);
    }

    /**
     * Description: 登录
     */
    public static Disposable login(String identity, String md5password, RequestListener<LoginBean> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("identity", identity);
        map.put("password", md5password);
        map.put("login_type", "password");
        return request(WanApi.api().login(map), l);
    }

    /**
     * Description: 微信登录
     */
    public static Disposable weChatLogin(String identity, RequestListener<LoginBean> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("identity", identity);
        map.put("login_type", "wechat");
        map.put("platform", "app");
        return request(WanApi.api().login(map), l);
    }


    /**
     * Description: 获取验证码
     */
    public static Disposable getVerifyCode(String mobile, RequestListener<VerifyCodeResponse> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        return request(WanApi.api().getVerifyCode(map), l);
    }

    /**
     * Description: 微信绑定手机登录
     */
    public static Disposable bindingWechat(String source, String identity, String code, RequestListener<BindingWechatResponse> l) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("kind", "login");
        map.put("identity", identity);
        map.put("code", code);
        map.put("platform", "app");
        return request(WanApi.api().bindingWechat(map), l);
    }
}
