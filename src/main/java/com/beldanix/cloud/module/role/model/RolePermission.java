/*
 * Gson model of a role's permission tree, returned by the role permission request. The app and web
 * sections have the same shape but use separate nested classes. Each has a top node, two levels of
 * grouping nodes and a leaf, and every node carries a key and a title and links down through its
 * children list. Only the leaf carries a checked flag.
 */
package com.beldanix.cloud.module.role.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RolePermission {

    @SerializedName("app")
    public List<AppBean> app;
    @SerializedName("web")
    public List<WebBean> web;



    /**
     * Top level of the app tree. The full depth runs AppBean, ChildrenBean, ChildrenBeanD, then
     * ChildrenBeanDD, which has no children.
     */
    public static class AppBean {

        @SerializedName("key")
        public String key;
        @SerializedName("title")
        public String title;
        @SerializedName("children")
        public List<ChildrenBean> children;



        public static class ChildrenBean {

            @SerializedName("key")
            public String key;
            @SerializedName("title")
            public String title;
            @SerializedName("children")
            public List<ChildrenBeanD> children;



            public static class ChildrenBeanD {

                @SerializedName("key")
                public String key;
                @SerializedName("title")
                public String title;
                @SerializedName("children")
                public List<ChildrenBeanDD> children;




                public static class ChildrenBeanDD {

                    /**
                     * This is a boxed Boolean, so Gson leaves it null when the JSON omits the
                     * field, and unboxing it directly would then throw.
                     */
                    @SerializedName("checked")
                    public Boolean checked;


                    @SerializedName("key")
                    public String key;
                    @SerializedName("title")
                    public String title;

                }
            }
        }
    }

    /**
     * Mirrors AppBean level for level. The web classes are distinct types, so an app node cannot
     * be stored in a web list.
     */
    public static class WebBean {

        @SerializedName("key")
        public String key;
        @SerializedName("title")
        public String title;
        @SerializedName("children")
        public List<ChildrenBean> children;



        public static class ChildrenBean {

            @SerializedName("key")
            public String key;
            @SerializedName("title")
            public String title;
            @SerializedName("children")
            public List<ChildrenBeanD> children;



            public static class ChildrenBeanD {

                @SerializedName("key")
                public String key;
                @SerializedName("title")
                public String title;
                @SerializedName("children")
                public List<ChildrenBeanDD> children;




                public static class ChildrenBeanDD {

                    @SerializedName("checked")
                    public Boolean checked;


                    @SerializedName("key")
                    public String key;
                    @SerializedName("title")
                    public String title;

                }
            }
        }
    }

}
