/*
 * Request body that sends a pigeon's gid, poster image, one card of descriptive info and its
 * videos, each under the JSON key given by its annotation.
 */
package com.beldanix.cloud.model.request;

import com.google.gson.annotations.SerializedName;
import com.beldanix.cloud.model.bean.detail.Detail4;
import com.beldanix.cloud.model.response.CharacterDetailResponse;

public class PigeonDetailRequest {
    @SerializedName("gid")
    public String gid;

    @SerializedName("poster_image")
    public String postImage;

    @SerializedName("info")
    public CharacterDetailResponse.DataDTO.CardsDTO info;

    @SerializedName("videos")
    public CharacterDetailResponse.DataDTO.Videos videos;

    /**
     * Fills only gid and info; postImage and videos keep their values. info is always replaced by
     * a new card that copyData fills from the Detail4.
     */
    public void copyCardData(Detail4 character) {
        this.gid = character.gid;
        info = new CharacterDetailResponse.DataDTO.CardsDTO();
        info.copyData(character);
    }

}
