package com.beldanix.cloud.common;

import android.app.Application;

import com.beldanix.basic.core.utils.InitTask;
import com.beldanix.cloud.R;
import com.iflytek.cloud.SpeechUtility;

/**
 * Starts the iFlytek speech SDK with the app id from R.string.speech_app_id.
 */
public class SpeechInitTask extends InitTask {
    @Override
    public void init(Application application) {
        SpeechUtility.createUtility(application, "appid=" + application.getString(R.string.speech_app_id));
    }
}
