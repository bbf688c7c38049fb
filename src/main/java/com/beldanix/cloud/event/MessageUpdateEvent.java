package com.beldanix.cloud.event;

/**
 * 消息更新
 */
public class MessageUpdateEvent extends BaseEvent {
}
