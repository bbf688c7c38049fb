/*
 * Adds nothing to BaseEvent; only its type identifies this event.
 */
package com.beldanix.cloud.module.role.model;

import com.beldanix.cloud.event.BaseEvent;

public class RoleUpdateEvent extends BaseEvent {
}
