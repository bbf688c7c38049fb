package com.beldanix.cloud.event;

/**
 * 选择文件夹事件
 */
public class PigeonShedSelectEvent extends BaseEvent {
}
