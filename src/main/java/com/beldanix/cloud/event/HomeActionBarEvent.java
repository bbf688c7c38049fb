package com.beldanix.cloud.event;

/**
 * Home action bar configuration; carries no data yet.
 */
public class HomeActionBarEvent extends BaseEvent {
}
