package com.beldanix.cloud.util.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Toast显示策略
 *
 */
public interface IToastStrategy {

    /** 短吐司显示时长 */
    int SHORT_DURATION_TIMEOUT = 2000;
    /** 长吐司显示时长 */
    int LONG_DURATION_TIMEOUT = SHORT_DURATION_TIMEOUT + 1500;

    /**
     * 创建 Toast 对象
     *
     * @param application       应用上下文
     */
    Toast create(Application application);

    /**
     * 绑定Toast对象，不同的吐司策略会有不同的显示样式
     *
     * @param toast     吐司对象
     */
    void bind(Toast toast);

    /**
     * 显示Toast
     *
     * @param text      显示文本
     */
    void show(CharSequence text);

    /**
     * 取消显示
     */
    void cancel();
}
