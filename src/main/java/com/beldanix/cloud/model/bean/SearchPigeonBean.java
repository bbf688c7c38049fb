/*
 * Search result record that Gson fills, binding each field to the JSON key of the same name.
 * gender is a boxed Integer and stays null when its key is missing, while saleable is a primitive
 * int and stays 0.
 */
package com.beldanix.cloud.model.bean;

import com.google.gson.annotations.SerializedName;

public class SearchPigeonBean {

    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("feather")
    public String feather;
    @SerializedName("gender")
    public Integer gender;
    @SerializedName("saleable")
    public int saleable;
    @SerializedName("name")
    public String name;
    @SerializedName("blood")
    public String blood;
    @SerializedName("game")
    public String game;
    @SerializedName("gname")
    public String gname;
    @SerializedName("gid")
    public String gid;
    @SerializedName("location")
    public String location;
}
