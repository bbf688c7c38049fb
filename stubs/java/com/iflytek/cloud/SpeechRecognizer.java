// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), written for this project.
package com.iflytek.cloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in without a speech engine: parameters are stored, and startListening shows a small
 * dialog with a text field; OK hands the typed text back as the recognised result (dictation JSON
 * {"ws":[{"cw":[{"w":text}]}]}, one result with isLast). Without an Activity to show the dialog in,
 * it reports onError "speech service not available".
 */
public class SpeechRecognizer {

    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AlertDialog dialog;

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(ErrorCode.SUCCESS));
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
        if (listener == null) {
            return ErrorCode.SUCCESS;
        }
        if (!(context instanceof Activity)) {
            handler.post(() -> listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED,
                    "speech service not available")));
            return ErrorCode.ERROR_ENGINE_NOT_SUPPORTED;
        }
        EditText input = new EditText(context);
        dialog = new AlertDialog.Builder(context)
                .setTitle("语音输入")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    listener.onEndOfSpeech();
                    listener.onResult(new RecognizerResult(toJson(input.getText().toString())), true);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onEndOfSpeech())
                .show();
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    /** Closes an open input dialog. */
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void destroy() {
        cancel();
    }

    private static String toJson(String text) {
        try {
            JSONObject word = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", text)));
            return new JSONObject().put("ws", new JSONArray().put(word)).put("ls", true).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
