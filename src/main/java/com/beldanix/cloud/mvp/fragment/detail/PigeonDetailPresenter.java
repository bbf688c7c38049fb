/*
 * Builds the multi-item list for a pigeon detail screen by zipping the character-detail and
 * blood-book requests for one gid, and sends edits back to the server. getDetailData is the hub:
 * postCharacter and postCharacterVideos end by calling it again, and uploadVides reaches it
 * through postCharacterVideos, so the list is always rebuilt from fresh server data. The zip step
 * also stores the payload in detailData and fills characterList, which later calls read.
 * uploadVides does nothing until a load has set detailData. The HttpListener and UploadListener
 * callbacks check isViewClosed before touching the view.
 */
package com.beldanix.cloud.mvp.fragment.detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.detail.Detail1;
import com.beldanix.cloud.model.bean.detail.Detail2;
import com.beldanix.cloud.model.bean.detail.Detail3;
import com.beldanix.cloud.model.bean.detail.Detail4;
import com.beldanix.cloud.model.bean.detail.Detail5;
import com.beldanix.cloud.model.bean.detail.Detail6;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.model.response.BloodBookResponse;
import com.beldanix.cloud.model.response.CharacterDetailResponse;
import com.beldanix.cloud.upload.AliYunUploadUtil;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;

public class PigeonDetailPresenter implements PigeonDetailContract.Presenter {
    private PigeonDetailContract.View mView;
    /**
     * When true, the built list ends with a Detail5 entry if no cards exist or some remain
     * unselected. It is fixed at construction.
     */
    private boolean editPermisson;

    /**
     * Holds the last successful detail payload, set inside the zip function. getDetailData nulls
     * it first, so it stays null while a load is pending or after one fails. uploadVides changes
     * its videos in place.
     */
    CharacterDetailResponse.DataDTO detailData;
    /**
     * Holds every card of the last load, selected or not, and is handed to the view next to the
     * list. It is cleared and refilled only when the response has at least one card.
     */
    private List<Detail4> characterList = new ArrayList<>();

    public PigeonDetailPresenter(PigeonDetailContract.View view, boolean editPermisson) {
        this.mView = view;
        this.editPermisson = editPermisson;
    }

    @Override
    public void getDetailData(String gid) {
        // A null or empty gid returns at once, without showing loading.
        if (TextUtils.isEmpty(gid))
            return;
        mView.showLoading();
        detailData = null;
        // zip waits for both responses and combines them once. If either response is unsuccessful
        // or lacks data, the combiner returns null, and onSuccess then only hides the loading.
        Observable.zip(HttpLoader.getInstance().getCharacterDetail(gid),
                        HttpLoader.getInstance().getBloodBookData(gid),
                        (detailResponse, bookResponse) -> {
                            if (HttpResponseUtils.isSuccess(detailResponse) && detailResponse.data != null &&
                                    HttpResponseUtils.isSuccess(bookResponse) && bookResponse.data != null) {
                                detailData = detailResponse.data;
                                return getDetailDataList(gid, detailResponse.data, bookResponse.data);
                            }
                            return null;
                        })
                .subscribe(new HttpListener<Collection<? extends MultiItemEntity>>() {
                    @Override
                    public void onError(String msg) {
                        if (isViewClosed())
                            return;
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(Collection<? extends MultiItemEntity> list) {
                        if (isViewClosed())
                            return;
                        mView.hideLoading();
                        if (list != null) {
                            mView.onSuccess(list, characterList);
                        }
                    }
                });
    }

    /**
     * Builds the list in fixed order: Detail1 from attributes, Detail6, Detail2 with the blood
     * book and gid, Detail3 from videos, the selected cards as Detail4, then possibly Detail5. The
     * first four entries are added even when their source field is null, and then keep their
     * defaults.
     */
    private Collection<? extends MultiItemEntity> getDetailDataList(String gid, CharacterDetailResponse.DataDTO detailData, BloodBookResponse.DataDTO bloodBook) {
        List<MultiItemEntity> list = new ArrayList<>();

        Detail1 detail1 = new Detail1();
        if (detailData.pigeonAttributes != null) {
            detail1.copyData(detailData.pigeonAttributes);
        }
        list.add(detail1);
        list.add(new Detail6());
        Detail2 detail2 = new Detail2();
        if (bloodBook != null) {
            detail2.dataDTO = bloodBook;
            detail2.gid = gid;
        }
        list.add(detail2);
        Detail3 detail3 = new Detail3();
        if (detailData.videos != null) {
            detail3.copyData(detailData.videos);
        }
        list.add(detail3);
        // Counts the selected cards so each shown Detail4 gets a 1-based position. For cards
        // [selected, unselected, selected], the shown cards get indices 1 and 2. The middle card
        // keeps its default index but still goes into characterList.
        int index = 0;
        if (detailData.cards != null && !detailData.cards.isEmpty()) {
            characterList.clear();
            for (int i = 0; i < detailData.cards.size(); i++) {
                CharacterDetailResponse.DataDTO.CardsDTO cardsData = detailData.cards.get(i);
                Detail4 detail4 = new Detail4();
                detail4.copyData(cardsData);
                detail4.gid = gid;
                if (cardsData.selected) {
                    list.add(detail4);
                    index++;
                    detail4.index = index;
                }
                characterList.add(detail4);
            }
        }
        //如果没有配置卡片数据或已选择的卡片小于可选范围
        if (editPermisson && (detailData.cards == null || detailData.cards.isEmpty()
                || index < detailData.cards.size())) {
            list.add(new Detail5());
        }
        return list;
    }

    @Override
    public void postCharacter(Detail4 detail4, List<String> deleteVides) {
        mView.showLoading();
        HttpLoader.getInstance().postCharacter(detail4, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String msg) {
                if (isViewClosed())
                    return;
                mView.hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (isViewClosed())
                    return;
                mView.hideLoading();
                if (deleteVides != null && !deleteVides.isEmpty()) {
                    AliYunUploadUtil.getInstance().deleteFile(deleteVides, (request, result) -> {
                        LogUtil.d("Oss", "delete  = " + result);
                        getDetailData(detail4.gid);
                    });
                } else {
                    getDetailData(detail4.gid);
                }
            }
        });
    }

    @Override
    public void uploadVides(CharacterDetailResponse.DataDTO.Videos.VideoDTO videoDTO, String gid) {
        if (this.detailData == null)
            return;
        mView.showLoading();
        String videoName = "xgyun/poster-videos/" + gid + "_" + System.currentTimeMillis() + ".mp4";
        AliYunUploadUtil.getInstance().uploadFile(videoName, videoDTO.url, new AliYunUploadUtil.UploadListener() {
            @Override
            public void UploadSuccess(String url) {
                if (isViewClosed())
                    return;
                mView.hideLoading();
                // Only body and eyes videos get the new url. Any other subtype still posts the
                // videos unchanged. A detail without videos, or without that entry, gets one.
                if (detailData.videos == null) {
                    detailData.videos = new CharacterDetailResponse.DataDTO.Videos();
                }
                if (videoDTO instanceof CharacterDetailResponse.DataDTO.Videos.PigeonBodyDTO) {
                    detailData.videos.pigeonBody = new CharacterDetailResponse.DataDTO.Videos.PigeonBodyDTO(url);
                } else if (videoDTO instanceof CharacterDetailResponse.DataDTO.Videos.PigeonEyesDTO) {
                    detailData.videos.pigeonEyes = new CharacterDetailResponse.DataDTO.Videos.PigeonEyesDTO(url);
                }
                postCharacterVideos(detailData.videos, gid);
            }

            @Override
            public void Uploaddefeated(String mes) {
                if (isViewClosed())
                    return;
                mView.hideLoading();
            }
        });
    }

    /**
     * True only when the presenter was given a null view. No method here sets mView afterwards.
     */
    public boolean isViewClosed() {
        return mView == null;
    }

    /**
     * Sends the whole videos object, not just the changed entry, so entries already in
     * detailData.videos are resubmitted as they are. On success the detail is reloaded, which also
     * replaces detailData.
     */
    public void postCharacterVideos(CharacterDetailResponse.DataDTO.Videos videos, String gid) {
        mView.showLoading();
        HttpLoader.getInstance().postCharacterVideo(videos, gid, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String msg) {
                if (isViewClosed())
                    return;
                mView.hideLoading();

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (isViewClosed())
                    return;
                mView.hideLoading();
                getDetailData(gid);
            }
        });
    }

    /**
     * These lifecycle hooks from the contract hold no work here.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
