/*
 * Binds a mixed list of pigeon detail entries to a RecyclerView, giving each item type constant
 * its own row layout and filling each row in convert. Pedigree rows fill a fixed tree of
 * BloodItemContentView slots from nested father and mother nodes. Video rows switch between a
 * placeholder and a thumbnail. Characteristic rows build nested image and attribute lists with
 * DetailImgAdapter and DetailCharacterAdapter. User actions go to the optional
 * onCharacterEventClick listener, and each call to it is guarded by a null check. onBindViewSync
 * is a second binding path that passes asyn as true, which loads images from saved local files and
 * hides edit controls.
 */
package com.beldanix.cloud.adapter;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.bean.ImageBean;
import com.beldanix.cloud.model.bean.detail.Detail1;
import com.beldanix.cloud.model.bean.detail.Detail2;
import com.beldanix.cloud.model.bean.detail.Detail3;
import com.beldanix.cloud.model.bean.detail.Detail4;
import com.beldanix.cloud.model.bean.detail.Detail7;
import com.beldanix.cloud.model.bean.detail.Detail9;
import com.beldanix.cloud.model.response.BloodBookResponse;
import com.beldanix.cloud.model.response.CharacterDetailResponse;
import com.beldanix.cloud.mvp.fragment.detail.BloodItemContentView;
import com.beldanix.cloud.mvp.fragment.pigeon.BloodbookFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.ImageViewShowFragment;
import com.beldanix.cloud.util.GlideUtils;
import com.beldanix.cloud.util.ResourceUtil;
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_1 = 1;//鸽子信息
    public static final int TYPE_2 = 2;//血统
    public static final int TYPE_3 = 3;//视频
    public static final int TYPE_4 = 4;//特征
    public static final int TYPE_5 = 5;//添加特征
    public static final int TYPE_6 = 6;//赛季
    /**
     * Set only in the constructor. It decides whether the eye and body delete icons and the
     * characteristic edit and delete buttons are shown.
     */
    private boolean editPermission;

    /**
     * Each TYPE_ constant is mapped to a layout here. convert casts items by the holder's view
     * type, so an item reporting TYPE_n must be the matching DetailN class (TYPE_1 is Detail1, and
     * so on).
     */
    public DetailAdapter(boolean editPermisson, List<MultiItemEntity> data) {
        super(data);
        this.editPermission = editPermisson;
        addItemType(TYPE_1, R.layout.item_detail_base_info);
        addItemType(TYPE_2, R.layout.item_blood_book_layout);
        addItemType(TYPE_3, R.layout.item_detail_video);
        addItemType(TYPE_4, R.layout.item_detail_list_item);
        addItemType(TYPE_5, R.layout.item_detail_character_add_layout);
        addItemType(TYPE_6, R.layout.item_detail_competation_season);
    }

    /**
     * When isloadShow is true, a loading layout is installed as the empty view. It shows until
     * rows arrive or until setEmptyView() replaces it.
     */
    public void bindToRecyclerView(RecyclerView recyclerView, boolean isloadShow) {
        super.bindToRecyclerView(recyclerView);
        if (isloadShow){
            setEmptyView(R.layout.view_loading_content, recyclerView);
        }
    }

    /**
     * Clears the data and notifies before installing the empty layout, so the list has no rows
     * when the empty view is set and the empty view is what appears.
     */
    public void setEmptyView(){
        getData().clear();
        notifyDataSetChanged();
        setEmptyView(R.layout.view_empty_content,getRecyclerView());
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // TYPE_5 and TYPE_6 bind no data and only attach listeners. Both of them, like the other
        // callbacks, read the listener field at tap time.
        switch (helper.getItemViewType()) {
            case TYPE_1: //鸽子信息
                Detail1 detailData1 = (Detail1) item;
                showSeasonContent(detailData1, helper,false);
                break;
            case TYPE_2: //血统
                Detail2 detailData2 = (Detail2) item;
                setBloodBookData(((Detail2) item).dataDTO, helper);
                // Tapping anywhere on the pedigree row opens BloodbookFragment for this item's
                // gid.
                helper.itemView.setOnClickListener(view -> BloodbookFragment.show(mContext,detailData2.gid));
                break;
            case TYPE_3: //视频
                Detail3 detailData3 = (Detail3) item;
                showVideoContent(detailData3, helper);
                break;
            case TYPE_4: //单个特征 包括description 与Selections children;
                Detail4 detailData4 = (Detail4) item;
                showCharacterRistic(detailData4, helper, false);
                break;
            case TYPE_5: //添加特征
                helper.getView(R.id.iv_add).setOnClickListener(view -> {
                    if (onCharacterEventClick != null) {
                        onCharacterEventClick.onAddClick();
                    }
                });
                helper.getView(R.id.tv_add_character).setOnClickListener(view -> {
                    if (onCharacterEventClick != null) {
                        onCharacterEventClick.onAddClick();
                    }
                });
                break;
            case TYPE_6: //赛季
                helper.getView(R.id.card_season).setOnClickListener(view -> {
                    if (onCharacterEventClick != null) {
                        onCharacterEventClick.seasonClick();
                    }
                });
                break;
        }
    }

    /**
     * Fills fifteen slots: the subject, two parents, four grandparents and eight
     * great-grandparents. A slot is set only when every node on its path and that node's info are
     * non-null, so a missing ancestor leaves its slot unset. The dataDTO argument itself is
     * dereferenced without a check and must be non-null. Great-grandparent slots use the
     * setContent overload with the extra argument 2.
     */
    private void setBloodBookData(BloodBookResponse.DataDTO dataDTO, BaseViewHolder helper) {
        if (dataDTO.info != null) {
            // The header shows the gid and name on two lines.
            helper.setText(R.id.name_tv, String.format("%s\n%s", dataDTO.info.gid, dataDTO.info.name));
        }
        BloodItemContentView current = helper.getView(R.id.current_info);
        BloodItemContentView father = helper.getView(R.id.father_info);
        BloodItemContentView mother = helper.getView(R.id.mother_info);
        BloodItemContentView grandPa1 = helper.getView(R.id.grandfather_info);
        BloodItemContentView grandMa1 = helper.getView(R.id.grandmother_info);
        BloodItemContentView grandPa2 = helper.getView(R.id.grandfather_info1);
        BloodItemContentView grandMa2 = helper.getView(R.id.grandmother_info1);
        BloodItemContentView grandGreatPa1 = helper.getView(R.id.greate_grandfather_info);
        BloodItemContentView grandGreatMa1 = helper.getView(R.id.greate_grandmother_info);
        BloodItemContentView grandGreatPa2 = helper.getView(R.id.greate_grandfather_info1);
        BloodItemContentView grandGreatMa2 = helper.getView(R.id.greate_grandmother_info1);
        BloodItemContentView grandGreatPa3 = helper.getView(R.id.greate_grandfather_info2);
        BloodItemContentView grandGreatMa3 = helper.getView(R.id.greate_grandmother_info2);
        BloodItemContentView grandGreatPa4 = helper.getView(R.id.greate_grandfather_info3);
        BloodItemContentView grandGreatMa4 = helper.getView(R.id.greate_grandmother_info3);
        if (dataDTO.info != null) {
            current.setContent(dataDTO.info);
        }
        if (dataDTO.father != null && dataDTO.father.info != null) {
            father.setContent(dataDTO.father.info);
        }
        if (dataDTO.mother != null && dataDTO.mother.info != null) {
            mother.setContent(dataDTO.mother.info);
        }
        // Paternal side: the father's father feeds grandPa1 and the great-grandparent slots ending
        // in no suffix. The father's mother feeds grandMa1 and the slots ending in 1. For example,
        // father.mother.father goes to greate_grandfather_info1.
        if (dataDTO.father != null) {
            if (dataDTO.father.father != null) {
                if (dataDTO.father.father.info != null) {
                    grandPa1.setContent(dataDTO.father.father.info);
                }
                if (dataDTO.father.father.father != null && dataDTO.father.father.father.info != null) {
                    grandGreatPa1.setContent(dataDTO.father.father.father.info, 2);
                }
                if (dataDTO.father.father.mother != null && dataDTO.father.father.mother.info != null) {
                    grandGreatMa1.setContent(dataDTO.father.father.mother.info, 2);
                }
            }

            if (dataDTO.father.mother != null) {
                if (dataDTO.father.mother.info != null) {
                    grandMa1.setContent(dataDTO.father.mother.info);
                }
                if (dataDTO.father.mother.father != null && dataDTO.father.mother.father.info != null) {
                    grandGreatPa2.setContent(dataDTO.father.mother.father.info, 2);
                }
                if (dataDTO.father.mother.mother != null && dataDTO.father.mother.mother.info != null) {
                    grandGreatMa2.setContent(dataDTO.father.mother.mother.info, 2);
                }
            }
        }

        // Maternal side mirrors the paternal side. The mother's father feeds grandPa2 and the
        // slots ending in 2, and the mother's mother feeds grandMa2 and the slots ending in 3.
        if (dataDTO.mother != null) {
            if (dataDTO.mother.father != null) {
                if (dataDTO.mother.father.info != null) {
                    grandPa2.setContent(dataDTO.mother.father.info);
                }
                if (dataDTO.mother.father.father != null && dataDTO.mother.father.father.info != null) {
                    grandGreatPa3.setContent(dataDTO.mother.father.father.info, 2);
                }
                if (dataDTO.mother.father.mother != null && dataDTO.mother.father.mother.info != null) {
                    grandGreatMa3.setContent(dataDTO.mother.father.mother.info, 2);
                }
            }

            if (dataDTO.mother.mother != null) {
                if (dataDTO.mother.mother.info != null) {
                    grandMa2.setContent(dataDTO.mother.mother.info);
                }
                if (dataDTO.mother.mother.father != null && dataDTO.mother.mother.father.info != null) {
                    grandGreatPa4.setContent(dataDTO.mother.mother.father.info, 2);
                }
                if (dataDTO.mother.mother.mother != null && dataDTO.mother.mother.mother.info != null) {
                    grandGreatMa4.setContent(dataDTO.mother.mother.mother.info, 2);
                }
            }
        }
    }

    /**
     * The eye and the body are handled the same way. A non-empty url hides the default mask and
     * loads the thumbnail through Glide. Otherwise the mask is shown and the thumbnail is made
     * INVISIBLE, so it keeps its layout space, and the delete icon is hidden. In the url branch
     * the delete icon is only made visible when editPermission is true, and is otherwise left
     * untouched.
     */
    private void showVideoContent(Detail3 detailData, BaseViewHolder helper) {
        ImageView eyeVideo = helper.getView(R.id.eye_frame);
        ImageView bodyVideo = helper.getView(R.id.body_frame);
        ImageView defaultEyeMask = helper.getView(R.id.eye_default);
        ImageView defaultBodyMask = helper.getView(R.id.pigeon_body_default);
        ImageView eyeDelete = helper.getView(R.id.iv_delete_eye);
        ImageView bodyDelete = helper.getView(R.id.iv_delete_body);
        //判断是否存在眼睛视频
        if (detailData.videos != null && detailData.videos.pigeonEyes != null
                && !TextUtils.isEmpty(detailData.videos.pigeonEyes.url)) {
            defaultEyeMask.setVisibility(View.GONE);
            if (editPermission) {
                eyeDelete.setVisibility(View.VISIBLE);
            }
            eyeVideo.setVisibility(View.VISIBLE);
            GlideUtils.loadUrl(mContext, detailData.videos.pigeonEyes.url, eyeVideo);
        } else {
            defaultEyeMask.setVisibility(View.VISIBLE);
            eyeDelete.setVisibility(View.GONE);
            eyeVideo.setVisibility(View.INVISIBLE);
        }

        if (detailData.videos != null && detailData.videos.pigeonBody != null
                && !TextUtils.isEmpty(detailData.videos.pigeonBody.url)) {
            defaultBodyMask.setVisibility(View.GONE);
            bodyVideo.setVisibility(View.VISIBLE);
            if (editPermission) {
                bodyDelete.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadUrl(mContext, detailData.videos.pigeonBody.url, bodyVideo);
        } else {
            bodyVideo.setVisibility(View.INVISIBLE);
            bodyDelete.setVisibility(View.GONE);
            defaultBodyMask.setVisibility(View.VISIBLE);
        }

        // Tapping a placeholder asks the listener to add a video. It passes an empty DTO of the
        // matching kind and a from value of 60 for the eye and 120 for the body.
        defaultEyeMask.setOnClickListener(v -> {
            if (onCharacterEventClick != null) {
                onCharacterEventClick.addVideo(new CharacterDetailResponse.DataDTO.Videos.PigeonEyesDTO(""), 60);
            }
        });

        defaultBodyMask.setOnClickListener(v -> {
            if (onCharacterEventClick != null) {
                onCharacterEventClick.addVideo(new CharacterDetailResponse.DataDTO.Videos.PigeonBodyDTO(""), 120);
            }
        });
        // The play and delete handlers check the url again when tapped. They read the detailData
        // captured at bind time, so an action only fires if that object still holds a url.
        eyeVideo.setOnClickListener(v -> {
            if (onCharacterEventClick != null && detailData.videos.pigeonEyes != null && !TextUtils.isEmpty(detailData.videos.pigeonEyes.url)) {
                onCharacterEventClick.onplayVideo(detailData.videos.pigeonEyes);
            }
        });

        bodyVideo.setOnClickListener(v -> {
            if (onCharacterEventClick != null && detailData.videos.pigeonBody != null && !TextUtils.isEmpty(detailData.videos.pigeonBody.url)
            ) {
                onCharacterEventClick.onplayVideo(detailData.videos.pigeonBody);
            }
        });

        // Both delete icons pass the url being removed together with the same videos object.
        eyeDelete.setOnClickListener(v -> {
            if (onCharacterEventClick != null && detailData.videos.pigeonEyes != null && !TextUtils.isEmpty(detailData.videos.pigeonEyes.url)) {
                String url = detailData.videos.pigeonEyes.url;
                onCharacterEventClick.onDeleteVideo(url,detailData.videos);
            }
        });
        bodyDelete.setOnClickListener(v -> {
            if (onCharacterEventClick != null && detailData.videos.pigeonBody != null && !TextUtils.isEmpty(detailData.videos.pigeonBody.url)) {
                String url = detailData.videos.pigeonBody.url;
                onCharacterEventClick.onDeleteVideo(url,detailData.videos);
            }
        });

    }

    /**
     * With asyn true, the edit and delete buttons are hidden whatever editPermission is. Their
     * listeners are still attached.
     */
    private void showCharacterRistic(Detail4 data, BaseViewHolder helper, boolean asyn) {
            helper.setText(R.id.title, data.description);
            helper.setText(R.id.tv_index, String.valueOf(data.index));
            helper.setVisible(R.id.tv_edit, editPermission && !asyn);
            helper.setVisible(R.id.tv_delete, editPermission && !asyn);
            helper.getView(R.id.tv_edit).setOnClickListener(v -> {
                if (onCharacterEventClick != null) {
                    onCharacterEventClick.onEditClick(data);
                }

            });
            helper.getView(R.id.tv_delete).setOnClickListener(v -> {
                if (onCharacterEventClick != null) {
                    onCharacterEventClick.onDeleteClick(data);
                }
            });
            RecyclerView rvimage = helper.getView(R.id.character_img_rl);
            // A single image uses one column; zero or two or more use a two-column grid. With null
            // imgs the image list is cleared.
            if (data.imgs != null) {
                if (data.imgs.size() == 1) {
                    rvimage.setLayoutManager(new LinearLayoutManager(mContext));
                } else {
                    rvimage.setLayoutManager(new GridLayoutManager(mContext, 2));
                }

                // Each ImageBean url is wrapped in a Detail9. A new DetailImgAdapter is created on
                // every bind and receives the listener value current at this moment plus asyn, so
                // nested images use the same loading path as this row.
                List<Detail9> imgsItems = new ArrayList<>();
                for (ImageBean imageStr : data.imgs) {
                    Detail9 entity = new Detail9(imageStr.url);
                    imgsItems.add(entity);
                }
                DetailImgAdapter adapter = new DetailImgAdapter(R.layout.item_detail_character_img, imgsItems, data.description, onCharacterEventClick, asyn);
                adapter.bindToRecyclerView(rvimage, false);
            } else {
                rvimage.setAdapter(null);
            }
            RecyclerView rvList = helper.getView(R.id.character_rl_expand);
            // Only attributes with selected true are listed. A null or empty list clears the
            // nested list.
            if (data.attributes != null && !data.attributes.isEmpty()) {
                rvList.setLayoutManager(new LinearLayoutManager(mContext));
                List<Detail7> Lists = new ArrayList<>();
                for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO attributesDTO : data.attributes) {
                    // Only selected attributes become rows. For attributes flagged true, false,
                    // true, the nested list gets two Detail7 rows. If none are selected, an
                    // adapter with an empty list is still bound.
                    if (attributesDTO.selected) {
                        Detail7 fater = new Detail7();
                        fater.copyData(attributesDTO);
                        Lists.add(fater);
                    }
                }
                DetailCharacterAdapter adapter = new DetailCharacterAdapter(R.layout.item_detail_character_layout_nodelete, Lists, data.description);
                adapter.bindToRecyclerView(rvList, false);
            } else {
                rvList.setAdapter(null);
            }
    }

    private void deleteImg(int position) {
        remove(position);
    }

    /**
     * Tapping the image opens ImageViewShowFragment through TerminalActivity with the thumbnail
     * url in the bundle, or shows a toast when there is no thumbnail. With asyn true, saveTolocal
     * returns a local path that is decoded into a bitmap. An empty path leaves the image as it
     * was.
     */
    private void showSeasonContent(Detail1 detailData1, BaseViewHolder helper, boolean asyn) {
        ImageView image = helper.getView(R.id.image);
        image.setOnClickListener(view -> {
            if (TextUtils.isEmpty(detailData1.thumbnail)) {
                ToastUtils.show(ResourceUtil.getString(R.string.string_no_detail_img));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.IMG_URL, detailData1.thumbnail);
            TerminalActivity.showFragment(mContext, ImageViewShowFragment.class, bundle);
        });

        if (asyn) {
            String path = GlideUtils.saveTolocal(mContext, detailData1.thumbnail);
            if (!TextUtils.isEmpty(path)) {
                image.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        } else {
            GlideUtils.loadUrl(mContext, detailData1.thumbnail, image);
        }
        // Gender 1 maps to male, 0 to female, and anything else to unknown; gender must be
        // non-null for intValue. kind and fertility index into AppConstants arrays, and an index
        // at or past the array length gives an empty string. For example, if kinds had length 3
        // and kind were 5, the text would become "", which is then shown as "--".
        initInfoList(helper,
                detailData1.gender.intValue() == 1 ? mContext.getResources().getString(R.string.string_male) :
                        detailData1.gender.intValue() == 0 ? mContext.getResources().getString(R.string.string_female) : mContext.getResources().getString(R.string.string_unknow),
                detailData1.feature,
                AppConstants.kinds.length > detailData1.kind.intValue() ? AppConstants.kinds[detailData1.kind.intValue()] : "",
                detailData1.health,
                AppConstants.fertilitys.length > detailData1.fertility.intValue() ? AppConstants.fertilitys[detailData1.fertility] : "",
                detailData1.age,
                detailData1.gname,
                detailData1.eye);


    }

    /**
     * Values arrive in the order the views are listed. feature goes to the feather colour view,
     * and gname goes to the ring identity view.
     */
    private void initInfoList(BaseViewHolder helper, String gender, String feather, String kind, String healthy, String fertility, String age, String identity, String eye) {
        TextView tvGender = helper.getView(R.id.tv_gender);
        TextView tvFeather = helper.getView(R.id.tv_feather_color);
        TextView tvKind = helper.getView(R.id.tv_kind);
        TextView tvHealthy = helper.getView(R.id.tv_healthy);
        TextView tvFertility_status = helper.getView(R.id.tv_fertility_status);
        TextView tvAge = helper.getView(R.id.tv_pigeon_age);
        TextView tvIded = helper.getView(R.id.tv_ring_identify);
        TextView tvEye = helper.getView(R.id.tv_eye);

        setTextWithDefault(tvGender, gender);
        setTextWithDefault(tvFeather, feather);
        setTextWithDefault(tvKind, kind);
        setTextWithDefault(tvHealthy, healthy);
        setTextWithDefault(tvFertility_status, fertility);
        setTextWithDefault(tvAge, age);
        setTextWithDefault(tvIded, identity);
        setTextWithDefault(tvEye, eye);
    }


    /**
     * Null or empty content is shown as "--". A missing view, for example when a layout lacks the
     * id, is skipped instead of throwing.
     */
    public void setTextWithDefault(TextView textView, CharSequence content) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(content) ? "--" : content);
        }
    }

    /**
     * Implemented by the screen hosting this list. onShowImage is invoked only from
     * DetailImgAdapter, and the other methods only from this adapter.
     */
    public interface onCharacterEventClick {
        void onAddClick();

        void seasonClick();

        void addVideo(CharacterDetailResponse.DataDTO.Videos.VideoDTO video, int from);

        void onDeleteVideo(String url, CharacterDetailResponse.DataDTO.Videos videos);

        void onplayVideo(CharacterDetailResponse.DataDTO.Videos.VideoDTO video);

        void onEditClick(Detail4 data);

        void onDeleteClick(Detail4 data);

        void onShowImage(String url);
    }


    /**
     * May stay null. Handlers in this adapter read it when tapped, but each DetailImgAdapter keeps
     * the value it was given at bind time, so a listener set later only reaches images in rows
     * bound afterwards.
     */
    private onCharacterEventClick onCharacterEventClick;


    public void setonCharacterEventClickListener(com.beldanix.cloud.adapter.DetailAdapter.onCharacterEventClick onCharacterEventClick) {
        this.onCharacterEventClick = onCharacterEventClick;
    }

    /**
     * Binds only TYPE_1, TYPE_2 and TYPE_4 rows, with asyn true. Other types are left untouched,
     * and the pedigree row gets no click handler here. Any exception is printed and swallowed, so
     * a bad item does not abort the caller.
     */
    public void onBindViewSync(final BaseViewHolder helper, final MultiItemEntity item) {
        try {
            switch (helper.getItemViewType()) {
                case TYPE_1:
                    Detail1 detailData1 = (Detail1) item;
                    showSeasonContent(detailData1, helper,true);
                    break;
                case TYPE_2:
                    setBloodBookData(((Detail2) item).dataDTO, helper);
                    break;
                case TYPE_4:
                    Detail4 detailData4 = (Detail4) item;
                    showCharacterRistic(detailData4,helper,true);
                    break;
            }
        }catch (Exception o){
            o.printStackTrace();
        }

    }
}
