/*
 * Details of one share code as returned by shareDetail: who created it and when, when it expires,
 * whether it has been used, and the pigeons it covers. Times stay as the server's strings and are
 * not parsed here.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PigeonShareResponse extends BaseBean {

    @SerializedName("comment")
    public String comment;
    @SerializedName("code")
    public String code;
    @SerializedName("ctime")
    public String ctime;
    @SerializedName("expire_time")
    public String expire_time;
    @SerializedName("id")
    public int id;
    @SerializedName("creator")
    public int creator;
    @SerializedName("creator_name")
    public String creator_name;
    @SerializedName("pigeonry")
    public String pigeonry;
    @SerializedName("system")
    public boolean system;
    /**
     * Used and system are plain booleans, so a missing key reads as false.
     */
    @SerializedName("used")
    public boolean used;
    /**
     * Each shared pigeon carries only its gid, name, gender and blood name, fewer fields than the
     * list summaries.
     */
    @SerializedName("pigeons")
    public List<DataBean> pigeons;

    public static class DataBean {
        @SerializedName("gid")
        public String gid;
        @SerializedName("name")
        public String name;
        @SerializedName("gender")
        public String gender;
        @SerializedName("blood_name")
        public String blood_name;
    }
}
