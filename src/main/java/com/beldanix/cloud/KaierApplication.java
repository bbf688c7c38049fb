/*
 * Sets up process-wide services when the app starts and tracks foreground state through activity
 * lifecycle callbacks. onCreate stores the static instance, marks a cold start, sets up toasts and
 * registers the callbacks. It then gives each process other than the main one its own WebView data
 * directory, starts speech and crash reporting only once SettingManager reports agreement, and
 * configures the update checker. The callbacks count started activities, record the resumed
 * activity as current, and clear the cold-start flag when the count falls to zero; isAppStart and
 * isInForeground read that shared state. getProxy lazily builds one shared video cache proxy.
 */
package com.beldanix.cloud;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.iflytek.cloud.SpeechUtility;
import com.beldanix.cloud.service.OKHttpUpdateHttpService;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.SettingManager;
import com.beldanix.cloud.util.toast.ToastUtils;
import com.beldanix.cloud.util.toast.style.ToastWhiteStyle;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import qiu.niorgai.StatusBarCompat;

public class KaierApplication extends Application {


    /**
     * Set on resume and cleared on pause, so it is null between one activity pausing and the next
     * resuming.
     */
    private volatile Activity mCurrentActivity;
    private static KaierApplication instance;

    private HttpProxyCacheServer proxy;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, and reset to zero
     * whenever it drops to zero or below.
     */
    private int activityCount;//在前台显示的activity数量
    //应用启动区分冷启动&热启动
    private boolean isAppStart = false;

    /**
     * True from onCreate until every activity has stopped for the first time; while true, the
     * first started activity is logged as a cold start.
     */
    public boolean isAppStart() {
        return isAppStart;
    }

    public boolean isInForeground() {
        return activityCount > 0;
    }

    public static KaierApplication getApplication(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isAppStart = true;
        ToastUtils.init(this, new ToastWhiteStyle(this));//白色toast简单定制
        registerActivityLifecycleCallbacks(new CCActivityLifecycleCallbacks());

        // From API 28 WebView cannot share one data directory across processes of the same app, so
        // any process whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The speech and crash-report SDKs start only after SettingManager reports agreement;
        // otherwise neither is started during this run of onCreate.
        if (SettingManager.getInstance().isAgree()){
            SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }

        initUpdate();
    }

    /**
     * Configures the global XUpdate instance for GET checks on any network in manual mode, sending
     * versionCode and the package name with every check; init(this) must run after all builder
     * settings.
     */
    private void initUpdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)//不限制只在wifi下检查版本更新
                .isGet(true)//默认设置使用get请求检查版本
                .isAutoMode(false)//默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this)) //设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(error -> {
                    error.printStackTrace();
                    //设置异常错误监听，可根据不同的错误做出不同的提示
                    if (error.getCode() != 2004) {
                        ToastUtils.show(error.toString());
                    }
                })
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);     //这个必须初始化
    }

    /**
     * Finds this process's name by matching the current pid among running app processes; returns
     * null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public synchronized void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    private class CCActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The image picker and crop screens get a white status bar with dark icons so they
            // match the app's light style.
            if (activity instanceof MatisseActivity || activity instanceof UCropActivity) {
                StatusBarCompat.setStatusBarColor(activity, Color.parseColor("#ffffff"));
                StatusBarCompat.changeToLightStatusBar(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            // Only the step from zero to one started activity is logged: it is a cold start while
            // isAppStart is still set from onCreate, otherwise a return from background.
            if (activityCount == 1 && isAppStart) {
                LogUtil.d("ActivityLifecycleCallbacks onActivityStarted", "冷启动");
            } else if (activityCount == 1) {
                LogUtil.d("ActivityLifecycleCallbacks onActivityStarted", "热启");
            }

        }

        @Override
        public void onActivityResumed(Activity activity) {
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            setCurrentActivity(null);
        }

        @Override
        public void onActivityStopped(Activity activity) {

            // When the count reaches zero, the clamp to zero keeps the counter from going
            // negative, and clearing isAppStart makes the next first start log as a warm start.
            activityCount--;
            if (activityCount <= 0) {
                //从页面切到后台
                LogUtil.d("ActivityLifecycleCallbacks onActivityStopped", "退后台");
                activityCount = 0;
                isAppStart = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Builds the HttpProxyCacheServer on the first call and returns that same object afterwards;
     * this depends on instance having been set in onCreate.
     */
    public static HttpProxyCacheServer getProxy() {
        KaierApplication app = KaierApplication.instance;
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
}
