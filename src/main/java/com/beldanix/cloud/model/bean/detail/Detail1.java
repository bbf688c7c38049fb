/*
 * Row of item type 1 in a multi-type list, holding a pigeon's basic attributes as public fields.
 * copyData fills them from the attributes object of a parsed detail response; until then every
 * field is null.
 */
package com.beldanix.cloud.model.bean.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.model.response.CharacterDetailResponse;

public class Detail1 implements MultiItemEntity {
    public String thumbnail;
    public String bloodThumbnail;
    public String blood;
    public Integer gender;
    public String feature;
    public Integer kind;
    public String health;
    public Integer fertility;
    public String age;
    public String gname;
    public String eye;

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Copies all eleven fields one to one, replacing earlier values; references are copied, not
     * cloned, and a null argument throws NullPointerException.
     */
    public void copyData(CharacterDetailResponse.DataDTO.PigeonAttributesDTO pigeonAttributesDTO) {
        this.thumbnail = pigeonAttributesDTO.thumbnail;
        this.bloodThumbnail = pigeonAttributesDTO.bloodThumbnail;
        this.blood = pigeonAttributesDTO.blood;
        this.gender = pigeonAttributesDTO.gender;
        this.feature = pigeonAttributesDTO.feature;
        this.kind = pigeonAttributesDTO.kind;
        this.health = pigeonAttributesDTO.health;
        this.fertility = pigeonAttributesDTO.fertility;
        this.age = pigeonAttributesDTO.age;
        this.gname = pigeonAttributesDTO.gname;
        this.eye = pigeonAttributesDTO.eye;
    }
}
