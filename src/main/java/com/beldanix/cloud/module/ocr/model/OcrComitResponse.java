/*
 * Holds one ring record as Gson maps it from JSON, with each field bound to the key in its
 * SerializedName. The same type serves both for OCR scan results and for ring-list entries.
 */
package com.beldanix.cloud.module.ocr.model;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

public class OcrComitResponse extends BaseBean {

    /**
     * Numeric ids are boxed Integer, so a key missing from the JSON leaves them null rather than
     * 0.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("gid")
    public String gid;
    @SerializedName("gender")
    public String gender;
    @SerializedName("color")
    public String color;
    @SerializedName("kind")
    public String kind;
    @SerializedName("blood")
    public String blood;
    @SerializedName("blood_id")
    public Integer blood_id;
    @SerializedName("shed")
    public String shed;
    @SerializedName("shed_id")
    public Integer shed_id;

    @SerializedName("eyes")
    public String eyes;
    @SerializedName("eyes_id")
    public Integer eyes_id;
    @SerializedName("feather")
    public String feather;
    @SerializedName("feather_id")
    public Integer feather_id;
    @SerializedName("blood_book_content")
    public String blood_book_content;
    @SerializedName("ocr_blood_book_content")
    public String ocr_blood_book_content;
    @SerializedName("exist_blood_book_content")
    public String exist_blood_book_content;
    /**
     * A missing exist key leaves this primitive false, which RingListAdapter treats as needing a
     * tag.
     */
    @SerializedName("exist")
    public boolean exist;

}
