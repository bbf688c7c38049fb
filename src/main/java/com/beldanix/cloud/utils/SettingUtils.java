package com.beldanix.cloud.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.cloud.common.KaierApp;

/**
 * New-generation settings in the private preferences file "app_setting": agreement, guide,
 * login state, the login token and the pigeonry uuid sent with every request.
 */
public class SettingUtils {

    private static final String SP_NAME = "app_setting";
    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_HTTP_PIGEONRY = "HTTP_PIGEONRY";

    private static class Holder {
        private static final SettingUtils INSTANCE = new SettingUtils();
    }

    public static SettingUtils getInstance() {
        return Holder.INSTANCE;
    }

    /** Looked up on each use, so the file always belongs to the running application. */
    private SharedPreferences sp() {
        return KaierApp.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean IsAgree() {
        return sp().getBoolean(AppConstants.IS_AGREE, false);
    }

    public void setIsAgree(boolean agree) {
        sp().edit().putBoolean(AppConstants.IS_AGREE, agree).apply();
    }

    public void setIsGuide(boolean guide) {
        sp().edit().putBoolean(AppConstants.IS_GUIDE, guide).apply();
    }

    public boolean getLoginState() {
        return sp().getBoolean(AppConstants.Login.LOGIN_STATE, false);
    }

    public void setLoginState(boolean login) {
        sp().edit().putBoolean(AppConstants.Login.LOGIN_STATE, login).apply();
    }

    public String getToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        sp().edit().putString(KEY_TOKEN, token).apply();
    }

    public String getHttpPigeonry() {
        return sp().getString(KEY_HTTP_PIGEONRY, "");
    }

    public void setHttpPigeonry(String uuid) {
        sp().edit().putString(KEY_HTTP_PIGEONRY, uuid).apply();
    }
}
