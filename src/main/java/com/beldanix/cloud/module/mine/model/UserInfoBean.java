/*
 * Gson model of the user-info response, holding a list of pigeonry entries and the current user's
 * profile under me. The presenters store it in UserUtils after a successful fetch.
 */
package com.beldanix.cloud.module.mine.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class UserInfoBean extends BaseBean {

    @SerializedName("pigeonries")
    public List<PigeonriesBean> pigeonries;
    @SerializedName("me")
    public MeBean me;

    public static class PigeonriesBean extends BaseBean {
        /**
         * This field has no annotation, so Gson matches it only to a key literally named selected;
         * if that key is absent it stays false.
         */
        public boolean selected;

        /**
         * A boxed Boolean, so a missing deleted key leaves it null rather than false; unboxing it
         * without a null check throws.
         */
        @SerializedName("deleted")
        public Boolean deleted;
        @SerializedName("uuid")
        public String uuid;
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public int id;
        @SerializedName("logo")
        public String logo;
        @SerializedName("role")
        public String role;
        @SerializedName("description")
        public String description;
    }

    public static class MeBean {
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("username")
        public String username;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("is_super")
        public Boolean isSuper;
        @SerializedName("nickname")
        public String nickname;
        /**
         * Integer here but int in PigeonriesBean, so a missing id reads as null here and as 0
         * there.
         */
        @SerializedName("id")
        public Integer id;
        @SerializedName("wechat")
        public String wechat;
        @SerializedName("delete_date")
        public String deleteDate;
    }
}
