/*
 * Gson target for the pigeonry info reply. info holds the pigeonry record, and desc holds a list
 * of label/value pairs. Each @SerializedName ties a field to its JSON key, so Java names such as
 * expireTime or inviteRole can differ from the snake-case keys. The class extends the rxhttp
 * BaseBean.
 */
package com.beldanix.cloud.module.pigeonhouse.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PigeonInfoResponse extends BaseBean {


    @SerializedName("info")
    public InfoBean info;
    @SerializedName("desc")
    public List<DescBean> desc;



    public static class InfoBean {

        @SerializedName("id")
        public int id;
        @SerializedName("creator")
        public int creator;
        @SerializedName("owner")
        public int owner;
        @SerializedName("owner_name")
        public String owner_name;
        @SerializedName("name")
        public String name;
        @SerializedName("logo")
        public String logo;
        @SerializedName("contact")
        public String contact;
        @SerializedName("address")
        public String address;
        @SerializedName("description")
        public String description;
        @SerializedName("comment")
        public String comment;
        @SerializedName("level")
        public String level;
        /**
         * Declared int here, while updatePigeonRy sends expire as a long. The readable end time
         * arrives separately in expire_time.
         */
        @SerializedName("expire")
        public int expire;
        @SerializedName("expire_time")
        public String expireTime;
        @SerializedName("way")
        public String way;
        @SerializedName("invite_role")
        public int inviteRole;
        @SerializedName("ctime")
        public String ctime;
        /**
         * Typed Object, so Gson keeps whatever JSON value arrives, such as null, a string or a
         * number, without a fixed type.
         */
        @SerializedName("delete_date")
        public Object deleteDate;
        @SerializedName("system")
        public boolean system;
        @SerializedName("uuid")
        public String uuid;
        @SerializedName("code")
        public String code;
        @SerializedName("blood_template")
        public int bloodTemplate;
        @SerializedName("blood_address")
        public String bloodAddress;
        @SerializedName("blood_logo")
        public String bloodLogo;
        @SerializedName("blood_contact")
        public String bloodContact;
        @SerializedName("blood_background")
        public String bloodBackground;
        @SerializedName("blood_pigeon_photo")
        public boolean bloodPigeonPhoto;


    }

    /**
     * One entry of the desc list: a label string and its value string, both read as plain text.
     */
    public static class DescBean {

        @SerializedName("label")
        public String label;
        @SerializedName("value")
        public String value;
    }
}
