/*
 * Event with no data; its type alone is the signal.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.beldanix.cloud.event.BaseEvent;

public class RefreshEvent extends BaseEvent {
}
