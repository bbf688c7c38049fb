package com.beldanix.basic.core.utils;

import android.app.Application;

/**
 * One start-up initialisation step, run by InitTaskRunner on the calling thread.
 */
public abstract class InitTask {

    public abstract void init(Application application);
}
