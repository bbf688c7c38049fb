/*
 * Carries chosen app and web permission key lists together. The constructor keeps the given list
 * references, so later changes by the sender show through.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.beldanix.cloud.event.BaseEvent;

import java.util.List;

public class PermissionEvents extends BaseEvent {

    public List<String> appPermissions;
    public List<String> webPermissions;

    public PermissionEvents(List<String> appPermissions, List<String> webPermissions) {
        this.appPermissions = appPermissions;
        this.webPermissions = webPermissions;
    }
}
