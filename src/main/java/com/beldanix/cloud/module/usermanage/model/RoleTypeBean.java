package com.beldanix.cloud.module.usermanage.model;

/**
 * A permission group tag: name is the text before ':' and type is 1 for web, 0 for app. Two beans
 * are equal when name and type are equal, so a group shows once per platform.
 */
public class RoleTypeBean {
    public String name;
    public int type;

    public RoleTypeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoleTypeBean)) return false;
        RoleTypeBean that = (RoleTypeBean) o;
        return type == that.type && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        return 31 * (name == null ? 0 : name.hashCode()) + type;
    }
}
