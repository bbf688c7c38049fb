/*
 * Singleton wrapper over the private SharedPreferences file "setting", holding login state,
 * account details, tokens, request timestamps, agreement and permission flags. One editor, created
 * in the constructor, is shared by every setter, and each write is committed synchronously before
 * the setter returns. Getters fall back to "", false or 0 when a key is absent. Login state and
 * account type are kept consistent: clearing the login resets the type to 0, and setting a
 * non-zero type marks the user as logged in.
 */
package com.beldanix.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.model.AppConstants;

public class SettingManager {


    private static SettingManager instance = null;

    private Context appContext;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Synchronized so that concurrent first calls build only one instance; construction needs
     * KaierApplication.getApplication() to be available.
     */
    public static synchronized SettingManager getInstance() {
        if (instance == null) {
            instance = new SettingManager();
        }
        return instance;
    }

    public void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * Private, so getInstance is the only entry point; the file name "setting" and MODE_PRIVATE
     * fix where every value below is stored.
     */
    private SettingManager() {
        this.appContext = KaierApplication.getApplication();
        this.sharedPreferences = appContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    public boolean containsKey(String key) {
        return sharedPreferences.contains(key);
    }

    public void setIdentify(boolean showIdentify) {
        editor.putBoolean("isShowIdentify", showIdentify).commit();
    }
    public boolean isShowIdentify(){
        return sharedPreferences.getBoolean("isShowIdentify", false);
    }

    private static final String LOGIN_STATE = "LOGIN_STATE";
    public void setLoginState(boolean loginState) {
        // On logout the account type is reset first. setLoginAccountType(0) does not call back
        // into this method, because it only does so for non-zero types, so the two methods never
        // loop.
        if (!loginState)
        //登出清除账户类型
        setLoginAccountType(0);
        editor.putBoolean(LOGIN_STATE, loginState).commit();
    }

    public boolean isLogin() {
        return sharedPreferences.getBoolean(LOGIN_STATE, false);
    }

    //登录账户类型

    private static final String LOGIN_TYTP = "LOGIN_TYTP";
    public void setLoginAccountType(int type) {
        // A non-zero type also records the logged-in flag. For example, setLoginAccountType(2)
        // calls setLoginState(true), which skips the reset branch, and then 2 is stored.
        if (type != 0)
            setLoginState(true);
        editor.putInt(LOGIN_TYTP, type).commit();
    }

    public int getLoginAccountType() {
        return sharedPreferences.getInt(LOGIN_TYTP, 0);
    }


    public void setCurrentLoginTime(long currentLoginTime) {
        editor.putLong("CURRNT_ACCOUNT_TIME", currentLoginTime).commit();
    }
    /**
     * Generic long writer used by the request-time setters; getLong reads 0 for keys that were
     * never written.
     */
    public void puLong(String key,long value){
        editor.putLong(key,value).commit();
    }


    public long getLong(String key){
        return sharedPreferences.getLong(key,0L);
    }

    public long getCurrentLoginTime() {
        return sharedPreferences.getLong("CURRNT_ACCOUNT_TIME", 0);
    }

    public void setCurrentAccount(String currentAcount) {
        editor.putString("CURRENT_ACCOUNT", currentAcount).commit();
    }

    public String getCurrentAccount() {
        return sharedPreferences.getString("CURRENT_ACCOUNT", "");
    }

    public boolean isRemenberPsd(){
        return sharedPreferences.getBoolean("REMENBER_PASSWORD", false);
    }

    public void setRemenberPsd(boolean rem){
        editor.putBoolean("REMENBER_PASSWORD", rem).commit();
    }

    public void setCurrentpassword(String key,String password) {
        editor.putString(key,password).commit();
    }

    public String getCurrentpassword(String key) {
        return sharedPreferences.getString(key,"");
    }

    /**
     * Always stores true under the given key; nothing in this class writes false back to it.
     */
    public void setGuideShowStatus(String type ){
        editor.putBoolean(type,true).commit();
    }

    public String getImel(){
        return sharedPreferences.getString("DEVICE_ID","");
    }

    public void setImel(String imei){
        editor.putString("DEVICE_ID",imei).commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }
    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }


    public void setAccessToken(String accessToken) {
        // A null token is ignored, so the stored one stays in place; the log line does not include
        // the token value.
        if (accessToken != null) {
            LogUtil.d("setAccessToken", "access token updated");
            putString(AppConstants.accessToken_, accessToken);
        }
    }

    public String getAccessToken() {
        return getString(AppConstants.accessToken_);
    }
    public void setRequestTime(long time){
        puLong("REQUEST_TIME",time);
    }

    /**
     * Returns getLong boxed, so an unset time comes back as 0, not null.
     */
    public Long getRequestTime(){
       return getLong("REQUEST_TIME");
    }
    public void setSellRequestTime(long time){
        puLong("REQUEST_TIME_SELL",time);
    }
    public Long getSellRequestTime(){
         return getLong("REQUEST_TIME_SELL");
    }

    public void setAgree(boolean isAgree) {
        editor.putBoolean("_IS_AGREE_", isAgree).commit();
    }

    public boolean isAgree() {
        return sharedPreferences.getBoolean("_IS_AGREE_", false);
    }




    // 登录保持 记住用户名信息
    public void setUserName(String userName) {
        // Null names are ignored and leave any stored name unchanged; setUserRole below follows
        // the same rule for its argument.
        if (userName == null) {
            return;
        }
        editor.putString(AppConstants.userName, userName).commit();
    }

    public String getUserName() {
        return sharedPreferences.getString(AppConstants.userName, "");
    }

    public void setUserRole(String userName) {
        if (userName == null) {
            return;
        }
        editor.putString(AppConstants.userRole, userName).commit();
    }

    public String getUserRole() {
        return sharedPreferences.getString(AppConstants.userRole, "");
    }



    public void editPigeonPermission(boolean hasPermission){
        // The key includes the current access token, so the flag is kept per token. After the
        // token changes, getEditPigeonPermission reads a new key and returns false until the flag
        // is set again. With no token stored, getAccessToken gives "" and the key is just
        // "PIGEON_EDITOR".
        editor.putBoolean("PIGEON_EDITOR"+getAccessToken(),hasPermission).commit();
    }

    public void deletePigeonPermission(boolean hasPermission){
        // Unlike the edit flag, the delete flag uses one fixed key for every token.
        editor.putBoolean("PIGEON_DELETE",hasPermission).commit();
    }
    public boolean getDeletePigeonPermission(){
        return sharedPreferences.getBoolean("PIGEON_DELETE",false);
    }
    public boolean getEditPigeonPermission(){
       return sharedPreferences.getBoolean("PIGEON_EDITOR"+getAccessToken(),false);
    }
}
