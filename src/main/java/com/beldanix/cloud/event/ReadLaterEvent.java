package com.beldanix.cloud.event;

/**
 * 稍后阅读相关事件
 *
 */
public class ReadLaterEvent extends BaseEvent {
}
