package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;
import com.beldanix.basic.core.utils.Utils;

/**
 * Hands the application to the basic.core helpers (KaierApp has already done so at start-up;
 * doing it again is harmless).
 */
public class CoreInitTask extends InitTask {
    @Override
    public void init(Application application) {
        Utils.init(application);
    }
}
