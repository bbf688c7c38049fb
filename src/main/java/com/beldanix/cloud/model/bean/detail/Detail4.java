package com.beldanix.cloud.model.bean.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.model.bean.ImageBean;
import com.beldanix.cloud.model.response.CharacterDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable row of item type 4: copyData fills it from a response card, and the Parcel methods
 * let it be passed between components. The reading constructor and writeToParcel must handle the
 * same seven fields in the same order; a field added to only one side shifts every later read.
 * copyData leaves gid, index and isSelected at their defaults unless they are assigned elsewhere.
 */
public class Detail4 implements MultiItemEntity, Parcelable {
    public String gid;
    public int index;
    public String description;
    public List<CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO> attributes;
    public List<ImageBean> imgs;
    public boolean selected;
    public boolean isSelected;

    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * Reads in the exact order writeToParcel writes; the two lists are rebuilt with the CREATORs
     * of AttributesDTO and ImageBean, and each boolean comes back true for any nonzero byte.
     */
    protected Detail4(Parcel in) {
        gid = in.readString();
        index = in.readInt();
        description = in.readString();
        attributes = in.createTypedArrayList(CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.CREATOR);
        imgs = in.createTypedArrayList(ImageBean.CREATOR);
        selected = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    public Detail4() {

    }

    public static final Creator<Detail4> CREATOR = new Creator<Detail4>() {
        @Override
        public Detail4 createFromParcel(Parcel in) {
            return new Detail4(in);
        }

        @Override
        public Detail4[] newArray(int size) {
            return new Detail4[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeInt(index);
        dest.writeString(description);
        dest.writeTypedList(attributes);
        dest.writeTypedList(imgs);
        // Each boolean goes out as a single byte, 1 or 0, matching how the reading constructor
        // decodes it.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Builds fresh lists, so adding to or removing from them leaves the card's lists unchanged
     * though elements are shared; null source lists become empty ones. For imgs ["a.jpg", "b.jpg"]
     * it adds two ImageBeans, each with only url set.
     */
    public void copyData(CharacterDetailResponse.DataDTO.CardsDTO cardsDTO) {
        this.description = cardsDTO.description;
        this.selected = cardsDTO.selected;
        this.attributes = new ArrayList<>();
        if (cardsDTO.attributes != null) {
            this.attributes.addAll(cardsDTO.attributes);
        }

        this.imgs = new ArrayList<>();
        if (cardsDTO.imgs != null) {
            for (String url : cardsDTO.imgs) {
                ImageBean imageBean = new ImageBean();
                imageBean.url = url;
                imgs.add(imageBean);
            }
        }
    }
}
