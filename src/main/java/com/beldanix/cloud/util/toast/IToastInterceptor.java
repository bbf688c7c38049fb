package com.beldanix.cloud.util.toast;

import android.widget.Toast;

/**
 * 吐司拦截器
 *
 */
public interface IToastInterceptor {

    /**
     * 拦截Toast显示
     *
     * @param toast   吐司对象
     * @param message 消息文本
     */
    boolean intercept(Toast toast, CharSequence message);
}
