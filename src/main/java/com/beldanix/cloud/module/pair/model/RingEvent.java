/*
 * Empty BaseEvent subclass; it carries nothing beyond its own type.
 */
package com.beldanix.cloud.module.pair.model;

import com.beldanix.cloud.event.BaseEvent;

public class RingEvent extends BaseEvent {
}
