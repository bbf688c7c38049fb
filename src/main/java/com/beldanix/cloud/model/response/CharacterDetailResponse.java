/*
 * Gson model of a pigeon's detail: a version, a list of description cards, an attribute block, two
 * video links and an about text. DataDTO, the cards, their attributes and their selections can
 * also be sent through an Android Parcel. Each writeToParcel must write fields in exactly the
 * order its Parcel constructor reads them, or the values shift into the wrong fields. copyData
 * builds a card from a Detail4 so that PigeonDetailRequest can send it.
 */
package com.beldanix.cloud.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldanix.cloud.model.bean.ImageBean;
import com.beldanix.cloud.model.bean.detail.Detail4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CharacterDetailResponse extends BaseResponse {
    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO implements Parcelable {

        @SerializedName("Version")
        public String version;

        @SerializedName("Cards")
        public List<CardsDTO> cards;

        @SerializedName("PigeonAttributes")
        public PigeonAttributesDTO pigeonAttributes;

        @SerializedName("Videos")
        public Videos videos;


        @SerializedName("About")
        public String about;


        /**
         * Reads about, version and cards in the same order writeToParcel wrote them.
         * pigeonAttributes and videos are not in the parcel, so they are null after unparceling.
         */
        protected DataDTO(Parcel in) {
            about = in.readString();
            version = in.readString();
            cards = in.createTypedArrayList(CardsDTO.CREATOR);
        }

        /**
         * The CREATOR Parcelable needs to rebuild a DataDTO from a Parcel; newArray returns an
         * array of nulls for the framework to fill.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0, meaning the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(about);
            parcel.writeString(version);
            // writeTypedList writes each card through its own writeToParcel, which
            // createTypedArrayList later reverses with CardsDTO.CREATOR.
            parcel.writeTypedList(cards);
        }

        public static class CardsDTO implements Parcelable {
            @SerializedName("Description")
            public String description;

            @SerializedName("Attributes")
            public List<AttributesDTO> attributes;

            @SerializedName("Images")
            public List<String> imgs;

            @SerializedName("selected")
            public boolean selected;


            /**
             * Reading order: description, attributes, imgs, then selected as a byte, where any
             * nonzero byte means true.
             */
            public CardsDTO(Parcel in) {
                description = in.readString();
                attributes = in.createTypedArrayList(AttributesDTO.CREATOR);
                imgs = in.createStringArrayList();
                selected = in.readByte() != 0;
            }

            public static final Creator<CardsDTO> CREATOR = new Creator<CardsDTO>() {
                @Override
                public CardsDTO createFromParcel(Parcel in) {
                    return new CardsDTO(in);
                }

                @Override
                public CardsDTO[] newArray(int size) {
                    return new CardsDTO[size];
                }
            };

            /**
             * Empty constructor used both by Gson and by PigeonDetailRequest, which creates a card
             * before calling copyData.
             */
            public CardsDTO() {
            }


            /**
             * Both lists are always rebuilt, so a null list on the Detail4 becomes an empty list
             * here. attributes is a new list that holds the same attribute objects as the source.
             * imgs keeps only the url of each ImageBean; for example, two images become a list of
             * two URL strings.
             */
            public void copyData(Detail4 character) {
                this.description = character.description;
                this.selected = character.selected;
                attributes = new ArrayList<>();
                if (character.attributes != null)
                    attributes.addAll(character.attributes);

                imgs = new ArrayList<>();
                if (character.imgs != null) {
                    for (ImageBean imgsDTO : character.imgs) {
                        imgs.add(imgsDTO.url);
                    }
                }

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(description);
                parcel.writeTypedList(attributes);
                parcel.writeStringList(imgs);
                // The boolean is written as one byte, 1 or 0, which the constructor turns back
                // into a boolean.
                parcel.writeByte((byte) (selected ? 1 : 0));
            }

            public static class AttributesDTO implements Parcelable {
                @SerializedName("selected")
                public boolean selected;
                @SerializedName("Description")
                public String description;

                @SerializedName("Selections")
                public List<SelectionsDTO> selections;


                /**
                 * The parcel order here (description, selections, selected) differs from the field
                 * order; only the order in writeToParcel has to match.
                 */
                protected AttributesDTO(Parcel in) {
                    description = in.readString();
                    selections = in.createTypedArrayList(SelectionsDTO.CREATOR);
                    selected = in.readByte() != 0;
                }

                public static final Creator<AttributesDTO> CREATOR = new Creator<AttributesDTO>() {
                    @Override
                    public AttributesDTO createFromParcel(Parcel in) {
                        return new AttributesDTO(in);
                    }

                    @Override
                    public AttributesDTO[] newArray(int size) {
                        return new AttributesDTO[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(description);
                    parcel.writeTypedList(selections);
                    parcel.writeByte((byte) (selected ? 1 : 0));
                }

                public static class SelectionsDTO implements Parcelable {
                    @SerializedName("key")
                    public String key;
                    @SerializedName("value")
                    public String value;

                    @SerializedName("selected")
                    public boolean selected;
                    /**
                     * transient, so Gson neither reads nor writes it, and the Parcel methods skip
                     * it too; it comes back false after either trip. The JSON-backed flag is
                     * selected.
                     */
                    public transient boolean isSelected;

                    /**
                     * Reads key, value and the selected byte, matching writeToParcel; isSelected
                     * is left false.
                     */
                    protected SelectionsDTO(Parcel in) {
                        key = in.readString();
                        value = in.readString();
                        selected = in.readByte() != 0;
                    }

                    public static final Creator<SelectionsDTO> CREATOR = new Creator<SelectionsDTO>() {
                        @Override
                        public SelectionsDTO createFromParcel(Parcel in) {
                            return new SelectionsDTO(in);
                        }

                        @Override
                        public SelectionsDTO[] newArray(int size) {
                            return new SelectionsDTO[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                        parcel.writeString(key);
                        parcel.writeString(value);
                        parcel.writeByte((byte) (selected ? 1 : 0));
                    }
                }
            }
        }

        /**
         * Attribute block read only from JSON; it is not parcelable and is dropped when DataDTO
         * goes through a Parcel.
         */
        public static class PigeonAttributesDTO {
            @SerializedName("blood")
            public String blood;

            @SerializedName("blood_thumbnail")
            public String bloodThumbnail;

            @SerializedName("eye")
            public String eye;
            /**
             * The JSON key "feather" lands in a field named feature.
             */
            @SerializedName("feather")
            public String feature;
            /**
             * gender, fertility and kind are boxed Integers, so absent keys stay null.
             */
            @SerializedName("gender")
            public Integer gender;

            @SerializedName("gname")
            public String gname;
            @SerializedName("fertility")
            public Integer fertility;


            @SerializedName("age")
            public String age;

            @SerializedName("health")
            public String health;

            @SerializedName("kind")
            public Integer kind;

            @SerializedName("thumbnail")
            public String thumbnail;

        }

        /**
         * Holds two video links, each read from its own key; this class is neither Serializable
         * nor Parcelable.
         */
        public static class Videos {

            @SerializedName("pigeonBody")
            public PigeonBodyDTO pigeonBody;

            @SerializedName("pigeonEyes")
            public PigeonEyesDTO pigeonEyes;

            /**
             * Serializable holder for one video URL, read from the key "Url".
             */
            public static class VideoDTO implements Serializable {
                @SerializedName("Url")
                public String url;

                public VideoDTO(String url) {
                    this.url = url;
                }
            }

            /**
             * PigeonBodyDTO and PigeonEyesDTO add nothing to VideoDTO; the type alone tells which
             * video a link is.
             */
            public static class PigeonBodyDTO extends VideoDTO {
                public PigeonBodyDTO(String url) {
                    super(url);
                }

            }

            public static class PigeonEyesDTO extends VideoDTO {
                public PigeonEyesDTO(String url) {
                    super(url);
                }

            }
        }

    }
}
