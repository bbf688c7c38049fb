/*
 * Lets the user edit one character card passed in the fragment arguments. Its attributes appear in
 * a list with selected ones first, and its images appear in a two-column grid. Selection dialogs,
 * text edits and delete callbacks change characterData.attributes in place and then rebuild the
 * list. A picked photo is watermarked, saved locally and added to both characterData.imgs and the
 * grid. After the user confirms a save, local images are uploaded, the card is posted, removed
 * remote images are deleted, and the activity finishes with RESULT_OK.
 */
package com.beldanix.cloud.mvp.fragment.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.CharacterAdapter;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.bean.ImageBean;
import com.beldanix.cloud.model.bean.UpLoadBean;
import com.beldanix.cloud.model.bean.detail.Detail4;
import com.beldanix.cloud.model.bean.detail.Detail7;
import com.beldanix.cloud.model.bean.detail.Detail8;
import com.beldanix.cloud.model.bean.detail.Detail9;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.model.response.CharacterDetailResponse;
import com.beldanix.cloud.mvp.activity.record.util.FileUtil;
import com.beldanix.cloud.mvp.fragment.pigeon.ImageViewShowFragment;
import com.beldanix.cloud.ui.dialog.CharacterSelectDialog;
import com.beldanix.cloud.ui.dialog.CommonConfirmNotitleDialog;
import com.beldanix.cloud.ui.view.TopActionBar;
import com.beldanix.cloud.upload.AliYunUploadUtil;
import com.beldanix.cloud.upload.BatchUploadUtils;
import com.beldanix.cloud.util.BitmapUtil;
import com.beldanix.cloud.util.GlideUtils;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.PermissionUtil;
import com.beldanix.cloud.util.toast.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.filter.GifSizeFilter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CharacterFragment extends BaseFragment {

    private RecyclerView characterRl;
    private RecyclerView imgRl;
    private CardView noImgcardView;
    private CharacterAdapter attributeAdapter;

    /**
     * Holds one Detail9 per entry of characterData.imgs in the same order, plus a trailing add
     * tile (Detail9(true)) while there are fewer than six images. deleteImg depends on grid
     * positions matching positions in characterData.imgs.
     */
    private BaseRecyclerAdapter<Detail9> imgAdapter;
    /**
     * Read in getExtras. Every edit changes this object in place, and postCharacter sends it as a
     * whole.
     */
    private Detail4 characterData;
    private CharacterSelectDialog characterSelectDialog;
    /**
     * Remote (http) URLs of images the user removed. They are deleted from storage only after a
     * successful post, so a failed post leaves those files in place.
     */
    private List<String> deleteImgs = new ArrayList<>();

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_character_layout;
    }

    @Override
    protected void getExtras() {
        // Returning here leaves characterData null, and onInitView then finishes the activity.
        if( getArguments() == null || !getArguments().containsKey("CHARACTER_DATA") ){
            return;
        }

        characterData = getArguments().getParcelable("CHARACTER_DATA");
    }

    @Override
    protected void onInitView(View rootView) {
        // Everything below dereferences characterData, so the screen closes instead of failing.
        if (characterData == null) {
            getActivity().finish();
            return;
        }

        TopActionBar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.showButtonText(getString(R.string.complete),
                4, R.color.white, R.drawable.shape_solid_5dp_blue_007bff_corner);
        toolbar.setTitle(characterData.description);

        toolbar.setLeftButtonClickListener(v -> onBackClick());

        toolbar.setRightButtonClickListener(v -> onSaveconfirm());

        noImgcardView = (CardView) rootView.findViewById(R.id.add_layout);

        characterRl = (RecyclerView) rootView.findViewById(R.id.character_rl);
        characterRl.setLayoutManager(new LinearLayoutManager(getContext()));

        imgRl = (RecyclerView) rootView.findViewById(R.id.character_img_rl);
        imgRl.setLayoutManager(new GridLayoutManager(getContext(), 2));

        initData();
    }

    /**
     * Builds one UpLoadBean per image, in order. An image with a Uri is a local pick and gets an
     * object key made from gid, the current millis and the index joined as text. For example, gid
     * "g1", millis 1700 and index 2 give "xgyun/poster-images/g1_17002.png". A local pick also
     * carries its local path in url.
     */
    private void saveCharacter() {
        // Runs first so the selected flag reflects the final images and attributes before anything
        // is sent.
        selectState();
        List<UpLoadBean> objects = new ArrayList<>();

        for (int index = 0; index < characterData.imgs.size(); index++) {
            ImageBean imageBean = characterData.imgs.get(index);

            UpLoadBean upLoadBean = new UpLoadBean();
            if (imageBean.Uri != null) {
                upLoadBean.objectKey = "xgyun/poster-images/" + characterData.gid + "_" + System.currentTimeMillis() + index
                        + ".png";
                upLoadBean.Uri = imageBean.Uri;
            }

            if (imageBean.url != null) {
                upLoadBean.url = imageBean.url;
            }

            objects.add(upLoadBean);
        }

        // With nothing local to upload the card is posted as it is. Otherwise the upload callback
        // posts once the upload finishes.
        if (BatchUploadUtils.noLocalImg(objects)) {
            postCharacter();
            return;
        }

        BatchUploadUtils.upload(objects, pathArray -> {
            // The image list is replaced by the list the upload returns, so the post sends those
            // paths instead of local ones.
            characterData.imgs.clear();
            characterData.imgs.addAll(pathArray);
            postCharacter();
        });
    }

    private void postCharacter() {
        showProgressDialog();
        HttpLoader.getInstance().postCharacter(characterData, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String e) {
                hideProgressDialog();
                ToastUtils.show(getString(R.string.string_post_failed));
            }

            @Override
            public void onSuccess(BaseResponse data) {
                hideProgressDialog();
                // A non-success response is handled like a network error. The screen stays open
                // and deleteImgs is kept, so saving can be tried again.
                if (!HttpResponseUtils.isSuccess(data)) {
                    ToastUtils.show(getString(R.string.string_post_failed));
                } else {
                    //要删除的照片
                    if (deleteImgs != null && !deleteImgs.isEmpty()) {
                        // resultBack runs whatever the delete outcome, which is only logged.
                        AliYunUploadUtil.getInstance().deleteFile(BatchUploadUtils.getObjectKeys(deleteImgs), new AliYunUploadUtil.DeleteListener() {
                            @Override
                            public void onDelteCallback(DeleteMultipleObjectResult result, boolean success) {
                                LogUtil.d("Oss", "delete  = " + success);
                                resultBack();
                            }
                        });
                    } else {
                        resultBack();
                    }
                }
            }
        });
    }

    /**
     * Reports RESULT_OK to the calling activity and closes the screen.
     */
    private void resultBack() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        onBackClick();
        return true;
    }

    /**
     * Any confirm dialog still open is dismissed before the shared field is replaced, so only one
     * is shown at a time. Confirming finishes without setResult, so edits are dropped.
     */
    private void onBackClick() {
        if (confirmNotitleDialog != null && confirmNotitleDialog.isShowing()) {
            confirmNotitleDialog.dismiss();
        }

        confirmNotitleDialog = new CommonConfirmNotitleDialog(getActivity(), getString(R.string.string_exit_character_no_save), getString(R.string.confirm), getString(R.string.string_continue_edit));
        confirmNotitleDialog.setClickListner(new CommonConfirmNotitleDialog.ClickListner() {

            @Override
            public void onConfirmClick() {
                getActivity().finish();
            }

            @Override
            public void onCancleClick() {

            }
        });
        confirmNotitleDialog.show();
    }

    /**
     * Follows the same dialog pattern as onBackClick. Only the confirm button starts
     * saveCharacter.
     */
    private void onSaveconfirm() {
        if (confirmNotitleDialog != null && confirmNotitleDialog.isShowing()) {
            confirmNotitleDialog.dismiss();
        }

        confirmNotitleDialog = new CommonConfirmNotitleDialog(getActivity(), getString(R.string.confirm_submit), getString(R.string.string_submit), getString(R.string.string_continue_edit));
        confirmNotitleDialog.setClickListner(new CommonConfirmNotitleDialog.ClickListner() {
            @Override
            public void onConfirmClick() {
                saveCharacter();
            }

            @Override
            public void onCancleClick() {

            }
        });
        confirmNotitleDialog.show();
    }

    /**
     * Sets the card as selected if it has any image, or else if any attribute is selected. For
     * example, no images and attributes flagged [false, true] give true, and no images with no
     * selected attribute give false.
     */
    private void selectState() {
        if (characterData.imgs != null && characterData.imgs.size() > 0) {
            characterData.selected = true;
            return;
        }

        for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO attributesDTO : characterData.attributes) {
            if (attributesDTO.selected) {
                characterData.selected = true;
                return;
            }
        }

        characterData.selected = false;
    }

    /**
     * Shared by the back and save confirmations so that opening one dismisses the other.
     */
    CommonConfirmNotitleDialog confirmNotitleDialog;

    /**
     * Builds the image grid adapter and the attribute list adapter from characterData.
     */
    private void initData() {

        List<Detail9> imgs = new ArrayList<Detail9>();
        // With no images the grid list stays empty and the add card is shown instead. addImage
        // later adds the first image together with the add tile.
        if (characterData.imgs == null || characterData.imgs.isEmpty()) {
            noImgcardView.setVisibility(View.VISIBLE);
        } else {
            noImgcardView.setVisibility(View.GONE);
            for (ImageBean imageBean : characterData.imgs) {
                imgs.add(new Detail9(imageBean.url));
            }
            // The add tile is added only below the six-image limit. Five images get a sixth tile,
            // and six images get none.
            if (imgs.size() < 6) {
                imgs.add(new Detail9(true));
            }
        }

        imgAdapter = new BaseRecyclerAdapter<Detail9>(R.layout.item_detail_character_img, imgs) {

            @Override
            protected void convert(BaseViewHolder helper, Detail9 item) {
                // The add tile shows only the add area, and an image tile shows the image and its
                // delete button.
                helper.setVisible(R.id.iv_img, !item.isAdd);
                helper.setVisible(R.id.iv_delete, !item.isAdd);
                helper.setVisible(R.id.cl_add, item.isAdd);

                if (!TextUtils.isEmpty(item.imgeUrl)) {
                    ImageView imageView = helper.getView(R.id.iv_img);
                    GlideUtils.loadUrl(mContext, item.imgeUrl, imageView);
                }

                // The position is read when the click happens, so earlier removals don't point the
                // delete at a stale index.
                helper.getView(R.id.iv_delete).setOnClickListener(v -> deleteImg(helper.getBindingAdapterPosition(), item.imgeUrl));
                helper.getView(R.id.cl_add).setOnClickListener(v -> addPhoto());
                helper.getView(R.id.iv_img).setOnClickListener(v -> {
                    if (TextUtils.isEmpty(item.imgeUrl)) {
                        ToastUtils.show(getString(R.string.string_no_detail_img));
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.IMG_URL, item.imgeUrl);
                    TerminalActivity.showFragment(getActivity(), ImageViewShowFragment.class, bundle);
                });
            }
        };
        imgAdapter.bindToRecyclerView(imgRl, false);

        // The rows come from getCharacterList, with selected attributes as Detail7 first and the
        // rest as Detail8.
        attributeAdapter = new CharacterAdapter(getCharacterList());
        attributeAdapter.setAdapterClickListener(new CharacterAdapter.OnAdapterClickListener() {
            @Override
            public void onCharacterClick(MultiItemEntity bean) {
                showCharacterSelectDialog(bean);
            }

            @Override
            public void onCharacterDelete(Detail7 data) {
                //重新刷新数据
                deleteCharacter(data);
            }

            @Override
            public void onTextChanged(Detail7 data, String content) {
                changeCharacterValue(data, content);
            }
        });
        attributeAdapter.bindToRecyclerView(characterRl);
    }

    /**
     * Removes the same position from the grid and from characterData.imgs. This works because
     * image tiles come before the add tile in the same order.
     */
    private void deleteImg(int position, String imgePath) {
        if (imgAdapter == null) {
            return;
        }


        if (imgAdapter.getItemCount() > position) {
            imgAdapter.remove(position);
        }

        // One entry or fewer means only the add tile, or nothing, is left.
        if (imgAdapter.getData().size() <= 1) {
            noImgcardView.setVisibility(View.VISIBLE);
            imgRl.setVisibility(View.GONE);
        }

        //删除item
        if (characterData.imgs.size() > position) {
            characterData.imgs.remove(position);
        }

        // Five images after a removal means the grid was full at six with no add tile, so the add
        // tile is added back.
        if (characterData.imgs.size() == 5) {
            imgAdapter.addData(new Detail9(true));
        } else if (characterData.imgs.isEmpty()) {
            imgRl.setVisibility(View.GONE);
            noImgcardView.setVisibility(View.VISIBLE);
        }

        // Only remote URLs are queued for deletion from storage. A removed local pick is simply
        // dropped.
        if (PathUtils.isStartWithHttp(imgePath)) {
            deleteImgs.add(imgePath);
        }
    }

    /**
     * Copies the selections and description from the clicked row. A Detail8 row is handled as
     * such, and any other row is cast to Detail7.
     */
    private void showCharacterSelectDialog(MultiItemEntity bean) {
        List<CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO> items = new ArrayList<>();
        String description = null;
        if (bean instanceof Detail8) {
            Detail8 item = (Detail8) bean;
            description = item.description;
            items.addAll(item.selections);
        } else {
            Detail7 item = (Detail7) bean;
            description = item.description;
            items.addAll(item.selections);
        }

        // The dialog is not shown when there is nothing to pick or no description to match
        // attributes against.
        if (items.isEmpty() || description == null) {
            return;
        }

        if (characterSelectDialog != null && characterSelectDialog.isShowing()) {
            characterSelectDialog.dismiss();
        }

        String finalDescription = description;

        characterSelectDialog = new CharacterSelectDialog(getActivity(), items, description);
        // The picked selection is marked as selected through refresh, which matches the attribute
        // by the description captured here.
        characterSelectDialog.setOnClickListener((dialog, selectionsDTO) -> refresh(selectionsDTO, finalDescription, true));

        characterSelectDialog.show();
    }

    /**
     * Matches attributes by description and overwrites the value of the first selected selection
     * in each match. The list is not rebuilt here.
     */
    private void changeCharacterValue(Detail7 detail7, String value) {

        LogUtil.d("changeCharacterValue  ", detail7.description + "   " + value);

        for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO attributesDTO : characterData.attributes) {
            if (detail7.description.equals(attributesDTO.description)) {
                for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO selectionsDTO : attributesDTO.selections) {
                    if (selectionsDTO.selected) {
                        LogUtil.d("changeCharacterValue  ", selectionsDTO.value);
                        selectionsDTO.value = value;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Clears the matching attribute and its first selected selection, then rebuilds the list so
     * the row moves from the top group to the unselected group.
     */
    private void deleteCharacter(Detail7 data) {
        LogUtil.d("deleteCharacter  ", data.description);

        for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO attributesDTO : characterData.attributes) {
            if (data.description.equals(attributesDTO.description)) {
                attributesDTO.selected = false;
                for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO selectionsDTO : attributesDTO.selections) {
                    if (selectionsDTO.selected) {
                        selectionsDTO.selected = false;
                        break;
                    }
                }
            }
        }

        attributeAdapter.replaceData(getCharacterList());
    }

    /**
     * Sets the flag on the selection whose key matches and on its attribute. Other selections of
     * that attribute keep their flags. The card's own selected flag is then set to the same value.
     */
    private void refresh(CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO selectBean, String description, boolean selected) {

        for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO attributesDTO : characterData.attributes) {
            if (description.equals(attributesDTO.description)) {
                for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO selectionsDTO : attributesDTO.selections) {
                    if (selectionsDTO.key.equals(selectBean.key)) {
                        selectionsDTO.selected = selected;
                        attributesDTO.selected = selected;
                        break;
                    }
                }
            }
        }

        characterData.selected = selected;

        attributeAdapter.replaceData(getCharacterList());
    }


    /**
     * 已选的在上面
     */
    private List<MultiItemEntity> getCharacterList() {
        // Builds the list in two groups that keep the original order within each group. For
        // example, attributes [A unselected, B selected, C unselected] give [B as Detail7, A, C as
        // Detail8].
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();

        List<Detail7> detail7s = new ArrayList<>();
        List<Detail8> detail8s = new ArrayList<>();
        // Null or empty attributes give an empty list.
        if (characterData.attributes == null || characterData.attributes.isEmpty()) {
            return multiItemEntities;
        }

        for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO dto : characterData.attributes) {
            if (dto.selected) {
                Detail7 d = new Detail7();
                d.copyData(dto);
                detail7s.add(d);
            } else {
                Detail8 d = new Detail8();
                d.copyData(dto);
                detail8s.add(d);
            }
        }

        multiItemEntities.addAll(detail7s);
        multiItemEntities.addAll(detail8s);

        return multiItemEntities;
    }

    @Override
    protected void onInitListener(View rootView) {
        // The empty-state card opens the same picker as the add tile.
        noImgcardView.setOnClickListener(v -> addPhoto());
    }

    /**
     * After the camera permission check passes, opens the picker for one image, with capture and
     * crop enabled. The result arrives in onActivityResult under request code 10002. The two
     * listeners only log.
     */
    private void addPhoto() {
        PermissionUtil.checkCameraPermission(getActivity(), () -> {
            Matisse.from(getActivity())
                    .choose(MimeType.ofImage())
                    .countable(false)
                    .capture(true)
                    .isCrop(true)
                    .captureStrategy(new CaptureStrategy(true,"com.beldanix.cloud.fileprovider", AppConstants.DST_FOLDER_NAME))
                    .maxSelectable(1)
                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener((uriList, pathList) -> {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    })
                    .showSingleMediaType(true)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                    .setOnCheckedListener(isChecked -> {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    })
                    .forResult(10002);
        });
    }

    /**
     * Adds the image to characterData.imgs and marks the card selected. In the grid, an empty list
     * gets the image plus an add tile. Six or more entries lose their last entry before the image
     * is appended. Otherwise the image is inserted before the trailing add tile. For example, five
     * images plus the tile (six entries) become six images with no tile, and three images plus the
     * tile get the new image at index 3.
     */
    private void addImage(ImageBean imgepath) {
        Detail9 detail = new Detail9(imgepath.url);
        characterData.imgs.add(imgepath);


        characterData.selected = true;

        imgRl.setVisibility(View.VISIBLE);
        noImgcardView.setVisibility(View.GONE);
        if (null != imgAdapter) {
            if (imgAdapter.getData().isEmpty()) {
                imgAdapter.addData(detail);
                imgAdapter.addData(new Detail9(true));
                // Sets the same two-column grid that onInitView uses.
                imgRl.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                if (imgAdapter.getData().size() >= 6) {
                    imgAdapter.remove(imgAdapter.getData().size() - 1);
                    imgAdapter.addData(detail);
                } else {
                    imgAdapter.addData(imgAdapter.getData().size() - 1, detail);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
                List<Uri> mSelected = Matisse.obtainResult(data);

                if (mSelected.size() > 0) {
                    ImageBean imageBean = new ImageBean();

                    Bitmap roleBitmap = BitmapFactory.decodeFile(PathUtils.getPath(getActivity(), mSelected.get(0)));
                    Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_mark);
                    Bitmap bitmap = BitmapUtil.createWaterMaskRightBottom(roleBitmap, watermarkBitmap, 10, 10);
                    String imagePath = FileUtil.saveBitmap(AppConstants.DST_FOLDER_NAME, bitmap);

                    imageBean.Uri = Uri.fromFile(new File(imagePath));
                    imageBean.url = imagePath;
                    addImage(imageBean);

                    LogUtil.d("OnActivityResult ", mSelected.get(0).toString());
                }
            }
        }

    }
}
