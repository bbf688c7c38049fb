/*
 * Treats a toast as intercepted when its message is null or its text is empty; anything else
 * passes.
 */
package com.beldanix.cloud.util.toast;

import android.widget.Toast;

/**
 * 吐司拦截器
 *
 */
public class ToastInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(Toast toast, CharSequence message) {
        return message == null || "".equals(message.toString());
    }
}
