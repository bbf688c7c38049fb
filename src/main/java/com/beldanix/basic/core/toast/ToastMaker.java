package com.beldanix.basic.core.toast;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.beldanix.basic.core.utils.MainHandlerUtil;
import com.beldanix.basic.core.utils.Utils;

/**
 * Short toasts on the application context; callable from any thread. Empty text shows nothing.
 */
public class ToastMaker {

    public static void showShort(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandlerUtil.post(() -> showShort(msg));
            return;
        }
        Toast.makeText(Utils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
