package com.beldanix.cloud.util.toast;

/**
 * 吐司样式
 *
 */
public interface IToastStyle {

    /**
     * 获取吐司背景颜色
     */
    int getBackgroundColor();

    /**
     * 获取消息文本颜色
     */
    int getTextColor();

    /**
     * 获取消息文本大小
     */
    float getTextSize();

    /**
     * 获取最大行数
     */
    int getMaxLines();

    /**
     * 获取内间距
     */
    int getPaddingStart();

    /**
     * 获取内间距
     */
    int getPaddingTop();

    /**
     * 获取内间距
     */
    int getPaddingEnd();

    /**
     * 获取内间距
     */
    int getPaddingBottom();

    /**
     * 获取对齐方式
     */
    int getGravity();

    /**
     * 获取 X 轴偏移量
     */
    int getXOffset();

    /**
     * 获取 Y 轴偏移量
     */
    int getYOffset();

    /**
     * 获取四个圆角半径
     */
    int getCornerRadius();

    /**
     * 获取 Z 轴坐标
     */
    int getZ();
}
