/*
 * Gson model for the menu list the stage request returns: each entry has a resource, icon, path,
 * meta object and child entries with the same fields except children, and toString prints every
 * field for logging.
 */
package com.beldanix.cloud.module.stage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class StageMenuBean extends BaseBean {

    @SerializedName("resource")
    public String resource;
    @SerializedName("icon")
    public Object icon;
    @SerializedName("path")
    public String path;
    @SerializedName("meta")
    public MetaBean meta;
    @SerializedName("children")
    public List<ChildrenBean> children;

    @Override
    public String toString() {
        return "StageMenuBean{" +
                "resource='" + resource + '\'' +
                ", icon=" + icon +
                ", path='" + path + '\'' +
                ", meta=" + meta +
                ", children=" + children +
                '}';
    }

    /**
     * Has no fields, so Gson keeps no value from inside meta; the field only shows whether meta
     * was present.
     */
    public static class MetaBean {

    }

    public static class ChildrenBean {

        @SerializedName("resource")
        public String resource;
        @SerializedName("icon")
        public String icon;
        @SerializedName("path")
        public String path;
        @SerializedName("meta")
        public MetaBean meta;

        @Override
        public String toString() {
            return "ChildrenBean{" +
                    "resource='" + resource + '\'' +
                    ", icon='" + icon + '\'' +
                    ", path='" + path + '\'' +
                    ", meta=" + meta +
                    '}';
        }

        public static class MetaBean {

        }
    }
}
