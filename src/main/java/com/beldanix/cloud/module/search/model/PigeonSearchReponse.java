package com.beldanix.cloud.module.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson-mapped page of pigeon search results. Each DataBean carries list fields and a checked flag
 * for selection, and it takes its identity from gid alone, so sets and lists of beans deduplicate
 * by gid.
 */
public class PigeonSearchReponse {


    @SerializedName("page")
    public int page;
    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Serializable, so beans can be passed as a list. PigeonMoveRequest reads only id from each
     * one, widening it to long.
     */
    public static class DataBean  implements Serializable {

        @SerializedName("id")
        public int id;
        @SerializedName("gid")
        public String gid;
        @SerializedName("gender")
        public String gender;
        @SerializedName("picture")
        public String picture;
        @SerializedName("name")
        public String name;
        @SerializedName("band")
        public String band;
        @SerializedName("shed")
        public String shed;
        @SerializedName("feather")
        public String feather;
        @SerializedName("blood")
        public String blood;
        @SerializedName("pair")
        public String pair;
        @SerializedName("inventory")
        public boolean inventory;
        @SerializedName("sale")
        public String sale;
        @SerializedName("health")
        public String health;



        /**
         * Not excluded from Gson, so it is read and written under the name checked. It is left out
         * of equals and hashCode, so toggling it never changes a bean's place in a set.
         */
        public boolean checked;

        @Override
        public String toString() {
            return "DataBean{" +
                    "gid='" + gid + '\'' +
                    '}';
        }

        /**
         * Equality rests on gid alone, so id and every other field are ignored. A bean whose gid
         * is null matches no object.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) return false;
            if (o instanceof DataBean) {
                return gid != null && gid.equals(((DataBean) o).gid);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: a null gid hashes to 0.
            return gid == null ? 0 : gid.hashCode();
        }
    }
}
