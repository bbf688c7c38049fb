/*
 * Keeps the logged-in user profile and the selected pigeonry in memory, lazily restoring each from
 * SPUtils as JSON and saving it back whenever it is set. The login token and login flag live in
 * SettingUtils; this class writes them through setLoginState and clears them on logout.
 * setLoginEntity also chooses the active pigeonry, whose uuid is pushed to
 * SettingUtils.setHttpPigeonry, so the profile should be set after login before pigeonry-dependent
 * calls run.
 */
package com.beldanix.cloud.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.SPUtils;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.event.LoginEvent;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.search.db.DbDao;

/**
 * 用户信息操作，用户信息管理（登录、退出、设置等）
 */
public class UserUtils {

    private static final String SHOW_GUID = "SHOW_GUID";

    /**
     * The JVM initializes this nested class only when getInstance first reads INSTANCE, and does
     * so once, so the singleton is created lazily without explicit locking.
     */
    private static class Holder {
        private static final UserUtils INSTANCE = new UserUtils();
    }

    public static UserUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Memory cache of the stored profile; null means not yet loaded or no user.
     */
    private UserInfoBean mUserEntity = null;
    private static final String KEY_LOGIN_USER_ENTITY = "KEY_LOGIN_USER_ENTITY";
    private static final String KEY_PIGEONRY_ENTITY = "KEY_PIGEONRY_ENTITY";

    private UserInfoBean.PigeonriesBean pigeonry;

    private UserUtils() {
        // Warms the cache so the first getLoginUser call does not have to read storage.
        getLoginUser();
    }


    public UserInfoBean getLoginUser() {
        if (mUserEntity == null) {
            String userJsonStr = SPUtils.getInstance().get(KEY_LOGIN_USER_ENTITY, "");
            if (!TextUtils.isEmpty(userJsonStr)) {
                // A stored string that fails to parse is ignored, leaving the cache null, so the
                // method returns null as if no user were saved.
                try {
                    mUserEntity = new Gson().fromJson(userJsonStr, UserInfoBean.class);
                } catch (Exception e) {
                }
            }
        }
        return mUserEntity;
    }

    public void setLoginEntity(UserInfoBean userEntity) {
        mUserEntity = userEntity;


        // Keeps an already chosen pigeonry; only when none is cached or stored is the first in the
        // list picked. For example, a user with pigeonries [A, B] and nothing stored gets A, and
        // A's uuid is sent to SettingUtils.
        if (userEntity != null)
            if (userEntity.pigeonries != null && userEntity.pigeonries.size() > 0) {
                setPigeonry(getPigeonry() == null ? userEntity.pigeonries.get(0) : getPigeonry());
            }


        // Saving an empty string for a null user clears the stored profile.
        SPUtils.getInstance().save(KEY_LOGIN_USER_ENTITY, mUserEntity == null ? "" : mUserEntity.toJson());
    }

    public void logout() {
        mUserEntity = null;
        SettingUtils.getInstance().setToken("");
        SettingUtils.getInstance().setHttpPigeonry("");
        // The login event is posted only on a real change, so calling logout twice posts it once;
        // the token, pigeonry header and local DbDao data are cleared every time.
        if (SettingUtils.getInstance().getLoginState()) {
            SettingUtils.getInstance().setLoginState(false);
            new LoginEvent(false).post();
        }
        new DbDao(KaierApp.getAppContext()).deleteData();
    }

    public void setPigeonry(UserInfoBean.PigeonriesBean pigeonry) {
        this.pigeonry = pigeonry;
        SettingUtils.getInstance().setHttpPigeonry(pigeonry.uuid);
        LogUtils.d("setPigeonry", pigeonry.toJson());
        SPUtils.getInstance().save(KEY_PIGEONRY_ENTITY, pigeonry.toJson());
    }

    public UserInfoBean.PigeonriesBean getPigeonry() {
        if (pigeonry == null) {
            String jsonStr = SPUtils.getInstance().get(KEY_PIGEONRY_ENTITY, "");
            LogUtils.d("setPigeonry", jsonStr);
            pigeonry = new Gson().fromJson(jsonStr, UserInfoBean.PigeonriesBean.class);
        }
        return pigeonry;
    }

    /**
     * Unlike setLoginEntity, this replaces the profile without revisiting the pigeonry choice.
     */
    public void update(UserInfoBean userEntity) {
        mUserEntity = userEntity;
        SPUtils.getInstance().save(KEY_LOGIN_USER_ENTITY, mUserEntity.toJson());
    }

    /**
     * 存入登陆状态
     *
     * @param key 登录 token，为空则视为未登录
     */
    public void setLoginState(String key) {
        SettingUtils.getInstance().setToken(key);
        // TextUtils.isEmpty treats null and "" alike, so either marks the user as logged out.
        SettingUtils.getInstance().setLoginState(!TextUtils.isEmpty(key));
    }

    /**
     * 获取登陆状态
     */
    public boolean isLogin() {
        // Reads only the stored flag; it does not check that a profile is cached.
        return SettingUtils.getInstance().getLoginState();
    }

    /**
     * 获取登陆用户的 id ；
     * 用户没有登陆，则返回 0；
     */
    public int getWanId() {
        UserInfoBean userInfoEntity = getLoginUser();
        if (userInfoEntity == null) {
            return 0;
        }
        return userInfoEntity.me.id;
    }

    /**
     * The context is not used; the result is simply isLogin().
     */
    public boolean doIfLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        return false;
    }

    public void setShowGuid(boolean showGuid) {
        SPUtils.getInstance().save(SHOW_GUID, showGuid);
    }

    public boolean getShowGuid() {
        // Defaults to false until setShowGuid has stored a value.
        return SPUtils.getInstance().get(SHOW_GUID, false);
    }
}
