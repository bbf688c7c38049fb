/*
 * Gson model of one pairing record with full details, not paged: ids of the male, female, shed and
 * coach with their display fields, the pair and split dates, a score and notes.
 * PairRequest.getRecordDetail fills it, and createRecord and updateRecord copy it back into
 * request maps. A field added here reaches the server only if one of those maps includes it.
 */
package com.beldanix.cloud.module.pair.model;

import com.google.gson.annotations.SerializedName;

import per.goweii.rxhttp.request.base.BaseBean;

public class PairRecordDetailResponse extends BaseBean {

    /**
     * id : 0
     * task_id : 0
     * shed : 0
     * shed_name : 无
     * male : 1
     * male_gid : 无
     * male_gender : 雄性
     * male_name : 无
     * male_saleable : 可售
     * female : 1
     * female_gid : 无
     * female_gender : 雌性
     * female_name : 无
     * female_saleable : 可售
     * separate : false
     * comment : 无
     * coach : 0
     * coach_name : 无
     * egg_batch : 无
     * pair_date : 1987-10-18
     * split_date : 1987-10-18
     * reason : 无
     * score : 0
     * focus : 无
     * children_trend : 无
     * children_price : 0
     * nominate : 无
     */


    @SerializedName("female_gender")
    public String female_gender;
    @SerializedName("female_gid")
    public String female_gid;
    /**
     * Here male and female are numeric ids, unlike PairResponse.DataBean, which holds display
     * names under the same keys.
     */
    @SerializedName("female")
    public int female;
    @SerializedName("female_name")
    public String female_name;
    @SerializedName("female_saleable")
    public String female_saleable;
    @SerializedName("female_shed")
    public String female_shed;
    @SerializedName("id")
    public int id;
    /**
     * createRecord sends task_id under the key "task", while updateRecord names the record by id.
     */
    @SerializedName("task_id")
    public int task_id;
    @SerializedName("male")
    public int male;
    @SerializedName("male_gid")
    public String male_gid;
    @SerializedName("male_gender")
    public String male_gender;
    @SerializedName("male_name")
    public String male_name;
    @SerializedName("male_saleable")
    public String male_saleable;
    @SerializedName("male_shed")
    public String male_shed;
    @SerializedName("shed")
    public int shed;
    /**
     * Only updateRecord sends separate, split_date and reason; createRecord leaves all three out.
     */
    @SerializedName("separate")
    public boolean separate;
    @SerializedName("comment")
    public String comment;
    @SerializedName("coach")
    public int coach;
    @SerializedName("coach_name")
    public String coach_name;
    @SerializedName("egg_batch")
    public String egg_batch;
    @SerializedName("pair_date")
    public String pair_date;
    @SerializedName("split_date")
    public String split_date;
    @SerializedName("reason")
    public String reason;
    @SerializedName("score")
    public int score;
    @SerializedName("focus")
    public String focus;
    @SerializedName("children_trend")
    public String children_trend;
    @SerializedName("children_price")
    public int children_price;
    @SerializedName("nominate")
    public String nominate;
    @SerializedName("shed_name")
    public String shed_name;
}
