/*
 * Gson model of a paged contact list. page, size and total describe the page, and data holds one
 * DataBean per user, with role, profile and web and app permission keys. DataBean is Serializable.
 * indexTag and checked have no SerializedName, so Gson fills them only from JSON keys with exactly
 * those names; otherwise they keep null and false.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class ContactListResponse extends BaseBean {

    @SerializedName("page")
    public int page;
    @SerializedName("data")
    public List<DataBean> data;
    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;

    public static class DataBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("role_name")
        public String roleName;
        @SerializedName("role")
        public int role;
        @SerializedName("ctime")
        public String ctime;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("mobile")
        public String mobile;
        public String indexTag;
        @SerializedName("avatar")
        public String avatar;
        /**
         * Boxed Boolean, so an absent key leaves null here and in current, and unboxing would
         * throw.
         */
        @SerializedName("owner")
        public Boolean owner;
        @SerializedName("current")
        public Boolean current;
        public boolean checked;
        @SerializedName("web_permissions")
        public List<String> webPermissions;
        @SerializedName("app_permissions")
        public List<String> appPermissions;

        /**
         * checked is not part of this text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", userId=" + userId +
                    ", roleName='" + roleName + '\'' +
                    ", role=" + role +
                    ", ctime='" + ctime + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", indexTag='" + indexTag + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", owner=" + owner +
                    ", current=" + current +
                    ", webPermissions=" + webPermissions +
                    ", appPermissions=" + appPermissions +
                    '}';
        }
    }
}
