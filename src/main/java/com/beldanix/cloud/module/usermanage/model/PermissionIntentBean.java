/*
 * Serializable holder of a user id, a type string and an edit flag, all set once through the
 * constructor.
 */
package com.beldanix.cloud.module.usermanage.model;

import java.io.Serializable;

public class PermissionIntentBean implements Serializable {
    public int id;
    public String userType;
    public boolean isEdit;

    public PermissionIntentBean(int id, String userType, boolean isEdit) {
        this.id = id;
        this.userType = userType;
        this.isEdit = isEdit;
    }
}
