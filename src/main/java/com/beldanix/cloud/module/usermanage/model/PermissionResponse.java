/*
 * Gson model of a permission tree, split into web and app lists. Each PermissionBean holds
 * ChildrenBean groups, each group holds ChildrenBean1 entries, and each entry holds ChildrenBean2
 * leaves. These four levels are fixed by the types, so deeper JSON nesting is dropped. Only leaves
 * take checked from JSON. allChecked on ChildrenBean1 has no SerializedName.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PermissionResponse extends BaseBean {


    @SerializedName("web")
    public List<PermissionBean> web;
    @SerializedName("app")
    public List<PermissionBean> app;

    public static class PermissionBean {
        @SerializedName("key")
        public String key;
        @SerializedName("title")
        public String title;
        @SerializedName("children")
        public List<ChildrenBean> children;

        /**
         * PermissionListFragment.setData takes a list of this type.
         */
        public static class ChildrenBean {
            @SerializedName("key")
            public String key;
            @SerializedName("title")
            public String title;
            @SerializedName("children")
            public List<ChildrenBean1> children;

            public static class ChildrenBean1 {
                @SerializedName("key")
                public String key;
                @SerializedName("title")
                public String title;
                @SerializedName("children")
                public List<ChildrenBean2> children;
                public boolean allChecked;

                public static class ChildrenBean2 {
                    @SerializedName("key")
                    public String key;
                    @SerializedName("title")
                    public String title;
                    @SerializedName("checked")
                    public boolean checked;
                }
            }
        }
    }
}
