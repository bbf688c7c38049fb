/*
 * Shows one image described by an ImageData read from the launching intent under "COMMON_DATA",
 * with an optional title and an optional download action in the action bar. initView reads the
 * data and closes the screen if it is absent. Otherwise it loads the url into the ImageView with
 * Glide and, when showDownload is set, makes the right action text fetch the image again as a
 * Bitmap and save it to the album through SaveUtils. No presenter is used: initPresenter returns
 * null and loadData does nothing.
 */
package com.beldanix.cloud.module.imageshow.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.imageshow.model.ImageData;
import com.beldanix.cloud.utils.SaveUtils;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class ImagePreviewActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;
    //图片
    @BindView(R.id.iv_img)
    ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_show;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImageData data = (ImageData) getIntent().getSerializableExtra("COMMON_DATA");
        // Without data there is nothing to show, and the return keeps the code below from
        // dereferencing null.
        if (null == data) {
            finish();
            return;
        }
        if (data.url != null) {
            Glide.with(getActivity()).load(data.url).into(imageView);
        }
        if (data.title != null) {
            actionBarCommon.getTitleTextView().setText(data.title);
        }
        if (data.showDownload) {
            actionBarCommon.getRightTextView().setText("下载");
            actionBarCommon.setOnRightTextClickListener(new OnActionBarChildClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    // The download does not reuse the displayed image. It loads data.url again as
                    // a Bitmap so the decoded pixels can be written out.
                    Glide.with((Activity) getActivity())
                            .asBitmap()
                            .load(data.url)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    dismissLoadingDialog();
                                    // The name comes from the current millisecond count, so saves
                                    // made at different moments get different file names.
                                    String fileName = System.currentTimeMillis() + ".jpg";
                                    boolean result = SaveUtils.saveBitmapToAlbum(getActivity(), resource, fileName);
                                    // Only a successful save shows a toast. A false result from
                                    // SaveUtils closes the dialog silently.
                                    if (result) {
                                        ToastMaker.showShort("保存成功");
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    // A failed load closes the dialog and reports a failed save.
                                    dismissLoadingDialog();
                                    ToastMaker.showShort("保存失败");
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                }
            });
        } else {
            // No listener is attached in this branch, and clearing the text leaves no visible
            // download action.
            actionBarCommon.getRightTextView().setText("");
        }
    }

    @Override
    protected void loadData() {

    }
}
