/*
 * Event with no fields. PermissionListFragment reacts to it by re-reading its adapter's state.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.beldanix.cloud.event.BaseEvent;

public class CheckAllEvent extends BaseEvent {
}
