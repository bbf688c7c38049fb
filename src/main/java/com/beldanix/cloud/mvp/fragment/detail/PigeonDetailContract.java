/*
 * Defines the contract between a pigeon detail view and its presenter. The presenter loads details
 * by gid, posts an edited card together with removed image URLs, and uploads a video. The view
 * then receives the list items and image cards, or shows an empty state.
 */
package com.beldanix.cloud.mvp.fragment.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.base.presenter.IBasePresenter;
import com.beldanix.cloud.base.view.IBaseView;
import com.beldanix.cloud.model.bean.detail.Detail4;
import com.beldanix.cloud.model.response.CharacterDetailResponse;

import java.util.Collection;
import java.util.List;

public interface PigeonDetailContract {

    interface View extends IBaseView<Presenter> {

        void onSuccess(Collection<? extends MultiItemEntity> items, List<Detail4> imageList);

        void setEmptyView();
    }

    interface Presenter extends IBasePresenter {
        void getDetailData(String gid);

        void postCharacter(Detail4 cards, List<String> deleteImgs);

        void uploadVides(CharacterDetailResponse.DataDTO.Videos.VideoDTO video, String gid);


    }
}
