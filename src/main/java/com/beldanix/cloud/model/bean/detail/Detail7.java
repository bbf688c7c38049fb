/*
 * Row of item type 7 in a multi-type list holding one card attribute: its description, selected
 * flag and selection entries. copyData fills these from a response attribute; before that the list
 * is null.
 */
package com.beldanix.cloud.model.bean.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.model.response.CharacterDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class Detail7 implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 7;
    }

    public String description;
    public boolean selected;
    public List<CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO> selections;

    /**
     * Makes a new selections list instead of keeping the source one, so edits to it leave the
     * response unchanged; a null source list gives an empty list, never null.
     */
    public void copyData(CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO attributesDTOS) {
        this.description = attributesDTOS.description;
        this.selections = new ArrayList<>();
        this.selected = attributesDTOS.selected;
        if (attributesDTOS.selections != null) {
            this.selections.addAll(attributesDTOS.selections);
        }
    }
}
