/*
 * Creates a speech recognizer configured for cloud dictation of Mandarin Chinese that returns JSON
 * results without punctuation, and hands it back without starting it. The init listener ignores
 * its status code, so initialization results are not reported here.
 */
package com.beldanix.cloud.utils;

import android.content.Context;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizeHelper {


    public static SpeechRecognizer initSpeechRecognizer(Context context) {
        // 1.创建SpeechRecognizer对象，第二个参数为InitListener
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(context, code -> {

        });
        // 2.设置听写参数
        mIat.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        mIat.setParameter(SpeechConstant.SUBJECT, null);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        // Language and accent together select Mandarin Chinese for the cloud engine.
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "1000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "0");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        return mIat;
    }

}
