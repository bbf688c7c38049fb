/*
 * Declares the application lifecycle callbacks an implementer receives; all but attachBaseContext
 * are handed the Application instance, and onTrimMemory also gets the trim level.
 */
package com.beldanix.basic.core.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

interface AppLike {


    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);

    void onLowMemory(Application application);

    void onTrimMemory(Application application, int level);


    void onConfigurationChanged(Application application, Configuration newConfig);
}
