/*
 * Gson-mapped response for a blood book lookup, holding an info block of display fields and a tree
 * rooted at Data. Data, Father and Mother each hold a self entry plus father and mother links, so
 * the tree nests as deep as the JSON does, with level carried alongside. A link ends where its key
 * is missing or null, which leaves that field null. Self carries the per-bird fields, and it is
 * also the element type of the flat BloodDetail list and of the nested lists that
 * PigeonSearchListRequest sends and receives when editing.
 */
package com.beldanix.cloud.module.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import per.goweii.rxhttp.request.base.BaseBean;

public class BloodBookResponse extends BaseBean {
    @SerializedName("info")
    public Info info;
    @SerializedName("tree")
    public Data tree;

    public static class Info implements Serializable {
        public Info() {
        }

        @SerializedName("address")
        public String address;
        @SerializedName("background")
        public String background;
        @SerializedName("contact")
        public String contact;
        @SerializedName("copyright")
        public String copyright;
        @SerializedName("logo")
        public String logo;
        @SerializedName("picture")
        public String picture;
        @SerializedName("qrcode")
        public String qrcode;
        /**
         * An int, so a missing or null template key leaves it at 0 rather than null.
         */
        @SerializedName("template")
        public int template;
    }

    public static class Data implements Serializable {
        public Data() {
        }

        @SerializedName("father")
        public Father father;
        @SerializedName("level")
        public int level;
        @SerializedName("mother")
        public Mother mother;
        @SerializedName("self")
        public Self self;

        /**
         * Father and Mother have identical fields. The separate types only tell which side a node
         * sits on, and each can again hold both parents.
         */
        public static class Father implements Serializable {
            public Father() {
            }

            @SerializedName("father")
            public Father father;
            /**
             * Primitive, so a node whose JSON has no level reads as 0.
             */
            @SerializedName("level")
            public int level;
            @SerializedName("mother")
            public Mother mother;
            @SerializedName("self")
            public Self self;
        }

        public static class Mother implements Serializable {
            public Mother() {
            }

            @SerializedName("father")
            public Father father;
            @SerializedName("level")
            public int level;
            @SerializedName("mother")
            public Mother mother;
            @SerializedName("self")
            public Self self;
        }

        public static class Self implements Serializable {
            public Self() {
            }

            @SerializedName("blood")
            public String blood;
            @SerializedName("blood_book_content")
            public String blood_book_content;
            @SerializedName("blood_book_picture")
            public String blood_book_picture;
            /**
             * The ids are boxed Integers, so an absent or null value stays null instead of
             * becoming 0, and equals compares them through Objects.equals.
             */
            @SerializedName("blood_id")
            public Integer blood_id;
            @SerializedName("code")
            public String code;
            @SerializedName("eyes")
            public String eyes;
            @SerializedName("eyes_id")
            public Integer eyes_id;
            @SerializedName("feather")
            public String feather;
            @SerializedName("feather_id")
            public Integer feather_id;
            @SerializedName("gender")
            public String gender;
            @SerializedName("gid")
            public String gid;
            @SerializedName("id")
            public Integer id;
            /**
             * Unlike the boxed ids, intro_price is a primitive int, so it defaults to 0 and equals
             * compares it with ==.
             */
            @SerializedName("intro_price")
            public int intro_price;
            @SerializedName("name")
            public String name;
            @SerializedName("photo")
            public String photo;
            @SerializedName("relation")
            public String relation;
            @SerializedName("shed_id")
            public Integer shed_id;
            @SerializedName("snare")
            public String snare;
            @SerializedName("vaccine")
            public List<String> vaccine;

            /**
             * This field is not excluded from Gson, so it is read and written under its own name
             * "position". The public no-arg constructor lets the initializer run, so it starts as
             * an empty map when the key is absent; an explicit null in the JSON would replace it.
             */
            public Map<Integer, Integer> position = new HashMap<>();

            /**
             * Compares 16 of the fields and leaves out shed_id, snare, vaccine and position, so
             * two nodes differing only in those count as equal. The getClass check means an
             * instance of a subclass never equals a plain Self.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                Self self = (Self) o;
                return Objects.equals(id, self.id) &&
                        Objects.equals(gid, self.gid) &&
                        Objects.equals(name, self.name) &&
                        Objects.equals(feather, self.feather) &&
                        Objects.equals(feather_id, self.feather_id) &&
                        Objects.equals(eyes, self.eyes) &&
                        Objects.equals(eyes_id, self.eyes_id) &&
                        Objects.equals(blood, self.blood) &&
                        Objects.equals(blood_id, self.blood_id) &&
                        intro_price == self.intro_price &&
                        Objects.equals(blood_book_content, self.blood_book_content) &&
                        Objects.equals(blood_book_picture, self.blood_book_picture) &&
                        Objects.equals(gender, self.gender) &&
                        Objects.equals(code, self.code) &&
                        Objects.equals(photo, self.photo) &&
                        Objects.equals(relation, self.relation);
            }

            /**
             * Hashes the same 16 fields that equals compares, keeping the two consistent. Changing
             * any of them while the object sits in a HashSet or is a HashMap key makes it
             * unreachable there.
             */
            @Override
            public int hashCode() {
                return Objects.hash(id, gid, name, feather, feather_id, eyes, eyes_id, blood, blood_id, intro_price, blood_book_content, blood_book_picture, gender, code, photo, relation);
            }
        }
    }

    /**
     * Does not extend BaseBean, unlike the outer response. It only carries the pedigree_list
     * entries as Self nodes, with their tree links unused.
     */
    public static class BloodDetail implements Serializable {
        @SerializedName("pedigree_list")
        public List<Data.Self> pedigree_list;
    }
}
