package com.beldanix.cloud.event;

//数据同步
public class PigeonDataSyncEvent extends BaseEvent {
}
