/*
 * Row of item type 3 in a multi-type list that wraps the videos entry of a detail response;
 * copyData keeps the given object by reference, so later changes to it show through this row.
 */
package com.beldanix.cloud.model.bean.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.model.response.CharacterDetailResponse;

public class Detail3 implements MultiItemEntity {
    public CharacterDetailResponse.DataDTO.Videos videos;

    @Override
    public int getItemType() {
        return 3;
    }

    public void copyData(CharacterDetailResponse.DataDTO.Videos videos) {
        this.videos = videos;
    }
}
