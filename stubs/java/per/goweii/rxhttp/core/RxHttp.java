// Stand-in for goweii RxHttp (per.goweii.rxhttp), written for this project.
package per.goweii.rxhttp.core;

import android.content.Context;

import per.goweii.rxhttp.request.Api;
import per.goweii.rxhttp.request.setting.RequestSetting;

/** Holds the application context and the request setting that Api builds its client from. */
public final class RxHttp {

    private static Context sAppContext;
    private static RequestSetting sRequestSetting;

    private RxHttp() {
    }

    public static void init(Context context) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        if (sAppContext == null) {
            throw new IllegalStateException("RxHttp.init(Context) has not been called");
        }
        return sAppContext;
    }

    public static void initRequest(RequestSetting setting) {
        sRequestSetting = setting;
        Api.reset();
    }

    public static RequestSetting getRequestSetting() {
        if (sRequestSetting == null) {
            throw new IllegalStateException("RxHttp.initRequest(RequestSetting) has not been called");
        }
        return sRequestSetting;
    }
}
