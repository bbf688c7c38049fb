/*
 * Event with no fields; subscribers act on its type alone.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.beldanix.cloud.event.BaseEvent;

public class UserUpdateEvent extends BaseEvent {
}
