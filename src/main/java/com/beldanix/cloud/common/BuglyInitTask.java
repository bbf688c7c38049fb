package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;
import com.beldanix.cloud.R;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts Bugly crash reporting with the app id from R.string.bugly_app_id.
 */
public class BuglyInitTask extends InitTask {
    @Override
    public void init(Application application) {
        CrashReport.initCrashReport(application, application.getString(R.string.bugly_app_id), false);
    }
}
