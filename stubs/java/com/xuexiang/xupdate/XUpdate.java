// Stand-in for XUpdate (com.xuexiang.xupdate), written for this project.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;
import java.util.TreeMap;

/** Global update settings, and the entry point for update/download tasks. */
public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    /**
     * These settings and params are only stored here; in the library they shape its update checks
     * (wifi only, GET or POST, automatic mode, request parameters), but nothing in this stub reads
     * them.
     */
    private Application context;
    private boolean debug;
    private boolean wifiOnly;
    private boolean get = true;
    private boolean autoMode;
    private final Map<String, Object> params = new TreeMap<>();
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** A common request parameter for update checks. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }

    IUpdateHttpService getIUpdateHttpService() {
        return httpService;
    }

    static void onUpdateError(int code, String message) {
        OnUpdateFailureListener listener = INSTANCE.failureListener;
        if (listener != null) {
            listener.onFailure(new UpdateError(code, message));
        }
    }
}
