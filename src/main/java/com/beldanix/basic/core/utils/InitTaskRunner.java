package com.beldanix.basic.core.utils;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects init tasks and runs them one after another, in the order added, on the calling thread.
 */
public class InitTaskRunner {

    private final Application mApplication;
    private final List<InitTask> mTasks = new ArrayList<>();

    public InitTaskRunner(Application application) {
        mApplication = application;
    }

    public InitTaskRunner add(InitTask task) {
        mTasks.add(task);
        return this;
    }

    public void run() {
        for (InitTask task : mTasks) {
            task.init(mApplication);
        }
    }
}
