/*
 * Shows one poster image full screen in a large-image view. A bottom menu lets the user save it to
 * the album or, for a local file, upload it as the pigeon's poster. The arguments must carry the
 * image url and the pigeon id; if either is missing, the host activity is finished. A remote url
 * is first saved to a local file through GlideUtils, because the view is fed a file decoder. The
 * menu opens from the more button or a long press. Submitting uploads the file to cloud storage,
 * then registers the returned url with the server.
 */
package com.beldanix.cloud.mvp.fragment.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.bean.BottomTitleBean;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.ui.dialog.BottomMenuDialog;
import com.beldanix.cloud.upload.AliYunUploadUtil;
import com.beldanix.cloud.util.FileUtil;
import com.beldanix.cloud.util.GlideUtils;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.SaveUtils;
import com.beldanix.cloud.util.toast.ToastUtils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PosterImageFragment extends BaseFragment {

    /**
     * Holds either a remote address or a local path, as told apart by PathUtils.isStartWithHttp.
     * That choice selects the display path and whether the submit entry appears.
     */
    private String url;
    private String pigeonId;
    /**
     * Rebuilt on each menu open. A previous instance that is still showing is dismissed first, so
     * only one is visible.
     */
    private BottomMenuDialog bottomMenuDialog;
    private LargeImageView mLargeImageView;

    @Override
    protected void getExtras() {
        // Both keys are required. If either is missing, the activity finishes and both fields stay
        // null.
        if (getArguments() == null || !getArguments().containsKey(AppConstants.IMG_URL) ||
                !getArguments().containsKey("PIGEON_ID")) {
            getActivity().finish();
            return;
        }
        pigeonId = getArguments().getString("PIGEON_ID");
        url = getArguments().getString(AppConstants.IMG_URL);
    }

    @Override
    protected void onInitView(View view) {
        mLargeImageView = (LargeImageView) view.findViewById(R.id.image_view);

        // Local paths are decoded straight from disk. Remote ones are shown only after they are
        // saved to a local file, and a failed save leaves the view empty.
        if (!PathUtils.isStartWithHttp(url)) {
            mLargeImageView.setImage(new FileBitmapDecoderFactory(url));
        } else {
            GlideUtils.saveTolocal(getContext(), url, new GlideUtils.DownLoadCallback() {
                @Override
                public void onSuccess(String path) {
                    mLargeImageView.setImage(new FileBitmapDecoderFactory(path));
                }

                @Override
                public void onFailed() {

                }
            });
        }
        view.findViewById(R.id.iv_back_white).setOnClickListener(v -> getActivity().finish());
        ImageView moreView = (ImageView) view.findViewById(R.id.iv_more_white);
        moreView.setOnClickListener(v -> {
            showBottomDialog();
        });
    }

    @Override
    protected void onInitListener(View view) {
        super.onInitListener(view);
        // Returning false reports the long press as not consumed, while the menu still opens.
        mLargeImageView.setOnLongClickListener(v -> {
            showBottomDialog();
            return false;
        });
    }

    private void showBottomDialog() {
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }

        // The save entry is always index 0. The submit entry exists, as index 1, only for a local
        // url, so a remote image never offers upload.
        List<BottomTitleBean> list = new ArrayList<>();
        list.add(new BottomTitleBean(R.mipmap.icon_download_local, getString(R.string.string_save_local)));
        if (!PathUtils.isStartWithHttp(url)) {
            list.add(new BottomTitleBean(R.mipmap.icon_submit, getString(R.string.string_submit_poster)));
        }
        bottomMenuDialog = new BottomMenuDialog(getActivity(), list);
        bottomMenuDialog.setOnClickListener(new BottomMenuDialog.OnClickListener() {
            @Override
            public void onContentClick(int index, BottomTitleBean bean) {
                if (index == 0) {
                    bottomMenuDialog.dismiss();
                    // Loads the url again as a bitmap and saves it under pigeonId plus the current
                    // time; for example, id 7 at time 1000 gives 7_1000.jpg. If the save returns
                    // false, no toast is shown.
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    String fileName = pigeonId + "_" + System.currentTimeMillis() + ".jpg";
                                    if (SaveUtils.saveBitmapToAlbum(context, resource, fileName))
                                        ToastUtils.show(R.string.string_save_success);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    // The failure toast is tied to the image load failing.
                                    ToastUtils.show(R.string.string_save_failed);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                } else if (index == 1) {
                    bottomMenuDialog.dismiss();
                    postImg();
                }
            }
        });
        bottomMenuDialog.show();
    }

    private void postImg() {
        showProgressDialog();
        // Builds the object key the same way in the poster-images folder; for example, pigeon 7 at
        // time 1000 gives xgyun/poster-images/7_1000.jpg. The local url is the source file.
        String videoName = "xgyun/poster-images/" + pigeonId + "_" + System.currentTimeMillis() + ".jpg";
        AliYunUploadUtil.getInstance().uploadFile(videoName, url, new AliYunUploadUtil.UploadListener() {
            @Override
            public void UploadSuccess(String url) {
                // Clears the LongScreenShot folder under the app's external pictures directory as
                // soon as the upload succeeds. This runs before the server call, so the folder is
                // removed even if registering the url fails.
                FileUtil.delete(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "LongScreenShot");
                //上传
                HttpLoader.getInstance().postCharacterImg(pigeonId, url, new HttpListener<BaseResponse>() {
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideProgressDialog();
                        if (HttpResponseUtils.isSuccess(response)) {
                            ToastUtils.show(R.string.string_save_success);
                        }
                    }
                });
            }

            @Override
            public void Uploaddefeated(String mes) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_post_img_show;
    }
}
