package com.beldanix.cloud.event;

/**
 * 账户信息发生了更改
 *
 */
public class UserInfoUpdateEvent extends BaseEvent {
    //标识用户信息变化
}
