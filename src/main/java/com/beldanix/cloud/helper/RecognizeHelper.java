/*
 * Builds an iFlytek speech recognizer set up for cloud dictation of Mandarin Chinese, returning
 * JSON results without punctuation.
 */
package com.beldanix.cloud.helper;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizeHelper {

    public static SpeechRecognizer initSpeechRecognizer(Context context){
        // The init listener passed to createRecognizer has an empty body, so the initialization
        // result code is not used here.
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int code) {

            }
        });
        recognizer.setParameter("cloud_grammar", null);
        recognizer.setParameter("subject", null);
        // With result_type set to json, each recognition result arrives as a JSON string that the
        // caller has to parse.
        recognizer.setParameter("result_type", "json");
        // 设置听写引擎
        recognizer.setParameter("engine_type", "cloud");
        // 设置语言
        recognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        recognizer.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos", "1000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", "0");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter("asr_ptt", "0");
        return recognizer;
    }
}
