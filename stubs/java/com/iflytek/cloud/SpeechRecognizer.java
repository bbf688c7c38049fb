// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), written for this project.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in without a speech engine: parameters are stored, and startListening reports
 * onError "speech service not available" on the main thread, so the callers' error paths run.
 */
public class SpeechRecognizer {

    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED));
        }
        return recognizer;
    }

    /** A null value removes the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED,
                    "speech service not available")));
        }
        return ErrorCode.ERROR_ENGINE_NOT_SUPPORTED;
    }
}
