/*
 * Gson-mapped pigeon detail response. It holds one base record plus lists for info pairs, orders,
 * tournaments, breeding, pedigree, blood, fitness and the preview log. Any section whose key is
 * absent stays null, so callers must null-check each list before use. Several base fields come as
 * a numeric or code value paired with a display string ending in _name.
 */
package com.beldanix.cloud.module.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The superclass is written fully qualified because inside this class the simple name BaseBean
 * means the nested class below, which is also the type of the base field.
 */
public class PigeonDetailResponse extends per.goweii.rxhttp.request.base.BaseBean {

    @SerializedName("pedigree")
    public String pedigree;
    @SerializedName("poster")
    public String poster;
    /**
     * Refers to the nested BaseBean record, not the rxhttp base class.
     */
    @SerializedName("base")
    public BaseBean base;
    @SerializedName("info")
    public List<InfoBean> info;
    @SerializedName("order")
    public List<OrderBean> order;
    /**
     * Tournaments arrive as plain strings with no structure of their own.
     */
    @SerializedName("tournament")
    public List<String> tournament;
    @SerializedName("breed")
    public List<BreedBean> breed;
    /**
     * A flat list of summary nodes, not the nested tree used by BloodBookResponse.
     */
    @SerializedName("pedigree_list")
    public List<PedigreeListBean> pedigreeList;
    /**
     * Same fields as PigeonDetailBlood.BloodBean but a separate type, so values must be copied
     * field by field to move between them.
     */
    @SerializedName("blood")
    public List<BloodBean> blood;
    @SerializedName("fitness")
    public List<FitnessBean> fitness;
    @SerializedName("preview_log")
    public List<PreviewLogBean> previewLog;

    /**
     * The pigeon's core record. Primitive fields such as shed, saleState, father and id default to
     * 0 or false when their keys are absent.
     */
    public static class BaseBean {
        @SerializedName("band")
        public String band;
        @SerializedName("inventory")
        public boolean inventory;
        @SerializedName("age")
        public String age;
        @SerializedName("shed")
        public int shed;
        @SerializedName("gid")
        public String gid;
        @SerializedName("gender")
        public String gender;
        @SerializedName("blood")
        public String blood;
        @SerializedName("deputy")
        public String deputy;
        @SerializedName("deleted")
        public boolean deleted;
        @SerializedName("comment")
        public String comment;
        /**
         * A numeric code; saleStateName below carries its display text.
         */
        @SerializedName("sale_state")
        public int saleState;
        @SerializedName("fertility")
        public String fertility;
        @SerializedName("snare")
        public String snare;
        @SerializedName("eyes")
        public String eyes;
        @SerializedName("photo3")
        public String photo3;
        /**
         * Prices and transaction figures use long, while intro_price uses int, so they cannot be
         * summed without widening.
         */
        @SerializedName("presell_price")
        public long presellPrice;
        @SerializedName("photo2")
        public String photo2;
        @SerializedName("code")
        public String code;
        @SerializedName("recommend_price")
        public long recommendPrice;
        @SerializedName("feather")
        public String feather;
        @SerializedName("health")
        public String health;
        @SerializedName("shed_name")
        public String shedName;
        /**
         * Primitive int; an absent key reads as 0.
         */
        @SerializedName("rering")
        public int rering;
        @SerializedName("ctime")
        public String ctime;
        /**
         * father is an int here while mother is a String, so the two parents are read differently;
         * fatherGid and motherGid carry the gids for both.
         */
        @SerializedName("father")
        public int father;
        @SerializedName("band_name")
        public String bandName;
        @SerializedName("father_gid")
        public String fatherGid;
        @SerializedName("photo1")
        public String photo1;
        @SerializedName("origin")
        public String origin;
        @SerializedName("ireason")
        public int ireason;
        @SerializedName("sale_state_name")
        public String saleStateName;
        /**
         * An int, so an absent year reads as 0.
         */
        @SerializedName("compyear")
        public int compyear;
        @SerializedName("photo4")
        public String photo4;
        @SerializedName("kind")
        public String kind;
        @SerializedName("id")
        public int id;
        @SerializedName("mother")
        public String mother;
        @SerializedName("intro_price")
        public int introPrice;
        @SerializedName("mother_gid")
        public String motherGid;
        @SerializedName("blood_name")
        public String bloodName;
        @SerializedName("trans_count")
        public long transCount;
        @SerializedName("trans_price")
        public long transPrice;
        @SerializedName("usage_name")
        public String usageName;
        @SerializedName("usage")
        public int usage;
        @SerializedName("eyes_name")
        public String eyesName;
        @SerializedName("ireason_name")
        public String ireasonName;
        @SerializedName("feather_name")
        public String featherName;
        /**
         * These fields keep the snake_case names of their JSON keys, unlike the camelCase fields
         * above.
         */
        @SerializedName("pigeon_comment")
        public String pigeon_comment;
        @SerializedName("review_comment")
        public String review_comment;
        @SerializedName("pair")
        public String pair;
        @SerializedName("name")
        public String name;

        /**
         * Tags arrive as a list of strings and stay null when the key is absent.
         */
        @SerializedName("review_tags")
        public List<String> review_tags;
    }

    /**
     * A label and value pair, both kept as display strings.
     */
    public static class InfoBean {
        @SerializedName("label")
        public String label;
        @SerializedName("value")
        public String value;
    }

    public static class OrderBean {
        @SerializedName("id")
        public int id;
        @SerializedName("buyer_name")
        public String buyerName;
        @SerializedName("buyer_phone")
        public String buyerPhone;
        @SerializedName("buyer_province")
        public String buyerProvince;
        @SerializedName("buyer_city")
        public String buyerCity;
        /**
         * An int amount, unlike the long price fields on the base record.
         */
        @SerializedName("total_amount")
        public int totalAmount;
        @SerializedName("state")
        public String state;
        @SerializedName("sale_platform")
        public String salePlatform;
    }

    public static class BreedBean {
        @SerializedName("shed")
        public String shed;
        @SerializedName("pair_date")
        public String pairDate;
        /**
         * Typed as Object, so Gson picks the runtime type from the JSON: a string gives String, a
         * number gives Double, an object gives a map, and null or absent gives null. Callers must
         * check the type before casting.
         */
        @SerializedName("split_date")
        public Object splitDate;
        @SerializedName("male")
        public String male;
        @SerializedName("female")
        public String female;
        /**
         * The counts are primitive ints and default to 0 when absent.
         */
        @SerializedName("egg_batch")
        public int eggBatch;
        @SerializedName("egg_count")
        public int eggCount;
        @SerializedName("ring_count")
        public int ringCount;
        @SerializedName("bad_egg_count")
        public int badEggCount;
        @SerializedName("state")
        public String state;
        @SerializedName("reason")
        public String reason;
        @SerializedName("comment")
        public String comment;
        @SerializedName("id")
        public int id;
        @SerializedName("coach")
        public String coach;
    }

    /**
     * One pedigree summary node with no parent links.
     */
    public static class PedigreeListBean {
        @SerializedName("name")
        public String name;
        @SerializedName("gender")
        public String gender;
        @SerializedName("blood")
        public String blood;
        @SerializedName("blood_book_content")
        public String bloodBookContent;
        @SerializedName("gid")
        public String gid;
        @SerializedName("intro_price")
        public int introPrice;
        @SerializedName("relation")
        public String relation;
        @SerializedName("eyes")
        public String eyes;
        @SerializedName("feather")
        public String feather;
    }

    public static class BloodBean {
        @SerializedName("band")
        public String band;
        @SerializedName("blood")
        public String blood;
        @SerializedName("gender")
        public String gender;
        @SerializedName("gid")
        public String gid;
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("relation")
        public String relation;
        @SerializedName("saleable")
        public String saleable;
        @SerializedName("shed")
        public String shed;
    }

    /**
     * Mirrors PigeonDetailFitNess.FitnessBean as a separate type; recovered defaults to false when
     * absent.
     */
    public static class FitnessBean {
        @SerializedName("comment")
        public String comment;
        @SerializedName("diagnose_name")
        public String diagnoseName;
        @SerializedName("diseased_name")
        public String diseasedName;
        @SerializedName("id")
        public int id;
        @SerializedName("recover_date")
        public String recoverDate;
        @SerializedName("recovered")
        public boolean recovered;
        @SerializedName("sick_date")
        public String sickDate;
    }

    /**
     * One preview log entry, recording who performed which operation and when, with a list of
     * field-level diffs.
     */
    public static class PreviewLogBean {
        @SerializedName("date")
        public String date;
        @SerializedName("operation")
        public String operation;
        @SerializedName("user")
        public String user;
        @SerializedName("diff")
        public List<DiffBean> diff;

        /**
         * One changed field, with its source and target strings plus a value string, all in the
         * server's format.
         */
        public static class DiffBean {
            @SerializedName("source")
            public String source;
            @SerializedName("field")
            public String field;
            @SerializedName("value")
            public String value;
            @SerializedName("target")
            public String target;
        }
    }
}
