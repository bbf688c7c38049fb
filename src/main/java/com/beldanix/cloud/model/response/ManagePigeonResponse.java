/*
 * Gson turns a JSON response whose data array lists pigeons into one DataDTO per element. Two
 * items are equal when both name and gid match, and hashCode is built from the same two fields, so
 * hash sets and list lookups treat them as one pigeon. Blood, thumbnail and selected play no part
 * in equality.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 跨棚选择鸽子列表
 */
public class ManagePigeonResponse extends BaseResponse {

    /**
     * data : [{"gid":"g0287le29","name":"卡来克#测试名蓝黑","blood":"范邱路普 - 景来亚"},{"gid":"g0287le29","name":"卡来克#测试名蓝黑","blood":"范邱路普 - 景来亚"},{"gid":"g0287le29","name":"卡来克#测试名蓝黑","blood":"范邱路普 - 景来亚"}]
     */

    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {
        /**
         * gid : g0287le29
         * name : 卡来克#测试名蓝黑
         * blood : 范邱路普 - 景来亚
         */

        @SerializedName("gid")
        public String gid;
        @SerializedName("name")
        public String name;
        @SerializedName("blood")
        public String blood;
        @SerializedName("thumbnail")
        public String thumbnail;
        /**
         * Has no annotation, so Gson fills it only from a JSON key literally named selected;
         * otherwise it stays false and serves as local state.
         */
        public boolean selected;

        @Override
        public String toString() {
            return "DataDTO{" +
                    "gid='" + gid + '\'' +
                    ", name='" + name + '\'' +
                    ", blood='" + blood + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null){
                return false;
            }
            if(obj instanceof DataDTO){
                DataDTO other = (DataDTO)obj;
                // Only name and gid are compared, so two items that differ only in blood,
                // thumbnail or selected are still equal.
                if(name.equals(other.name) && gid.equals(other.gid)){
                    return true;
                }
            }
            return  false;
        }

        @Override
        public int hashCode() {
            // Null fields count as 0; for example, with name null and gid "a" the result is 31 * 0
            // + 97 = 97.
            return 31 * (name == null ? 0 : name.hashCode()) + (gid == null ? 0 : gid.hashCode());
        }
    }
}
