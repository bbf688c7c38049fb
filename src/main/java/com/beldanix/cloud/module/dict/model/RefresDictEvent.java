/*
 * An event type that carries no data beyond what BaseEvent defines.
 */
package com.beldanix.cloud.module.dict.model;

import com.beldanix.cloud.event.BaseEvent;

public class RefresDictEvent extends BaseEvent {
}
