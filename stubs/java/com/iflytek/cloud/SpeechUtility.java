// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), written for this project.
package com.iflytek.cloud;

import android.content.Context;

/** Plain stand-in: records the app's parameters; no speech service is started. */
public class SpeechUtility {

    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }
}
