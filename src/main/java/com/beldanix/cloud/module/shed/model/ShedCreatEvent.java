/*
 * Marker event type that carries no data beyond what BaseEvent holds.
 */
package com.beldanix.cloud.module.shed.model;

import com.beldanix.cloud.event.BaseEvent;

public class ShedCreatEvent extends BaseEvent {

}
