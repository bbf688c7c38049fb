/*
 * Lets an activity get one image or video, either from the gallery through the Matisse picker or
 * from the camera, after asking for the matching permission. For images a two-option bottom list
 * is shown: the gallery choice launches Matisse for a single image, while the camera choice
 * creates a file under the app's external files folder and launches the system capture activity.
 * Results come back to the activity under the given request code; for a camera shot the caller
 * then calls getCameraImagePath, which returns the path kept in a static field between launch and
 * result. A denied permission leads to nothing.
 */
package com.beldanix.cloud.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.basic.core.permission.PermissionUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.GifSizeFilter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import per.goweii.anypermission.RequestListener;

public class MatisseUtil {

    /**
     * Path of the file handed to the camera; set just before capture is launched and cleared by
     * getCameraImagePath. Being static, a second camera launch before the result replaces it.
     */
    private static String currentPhotoPath;

    public static void openMatisse(Activity activity) {
        // Uses the fixed request code 10002, the same code openMatisseForVideo always uses.
        showSourceSelectDialog(activity, 10002);
    }

    public static void openMatisse(Activity activity, int requestCode) {
        showSourceSelectDialog(activity, requestCode);
    }

    private static void showSourceSelectDialog(Activity activity, int requestCode) {
        List<OptionsResponse.BaseOptions> options = new ArrayList<>();
        // These labels are also what the click handler compares, so the strings here and in the
        // handler must match.
        options.add(new OptionsResponse.BaseOptions("相册"));
        options.add(new OptionsResponse.BaseOptions("相机"));
        new BottomListDialog<OptionsResponse.BaseOptions>(activity, options, "请选择", (index, data) -> {
            if (data.label.equals("相册")) {
                openAlbum(activity, requestCode);
            } else if (data.label.equals("相机")) {
                openCamera(activity, requestCode);
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder helper, OptionsResponse.BaseOptions data) {
                // Each row shows the option label in the btn_content view of the dialog's item
                // layout.
                helper.setText(R.id.btn_content, data.label);
            }
        }.show();
    }

    private static void openAlbum(Activity context, int requestCode) {
        // The picker opens only after WRITE_EXTERNAL_STORAGE is granted.
        PermissionUtils.request(new RequestListener() {
            @Override
            public void onSuccess() {
                // Configured for a single image with capture and cropping turned off; the capture
                // strategy still names the fileprovider authority and destination folder, and the
                // selected and checked listeners only log.
                Matisse.from(context)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .capture(false)
                        .isCrop(false)
                        .captureStrategy(
                                new CaptureStrategy(true, context.getPackageName() + ".fileprovider", AppConstants.DST_FOLDER_NAME)
                        )
                        .maxSelectable(1)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .setOnSelectedListener((uriList, pathList) -> Log.e("onSelected", "onSelected: pathList=" + pathList))
                        .showSingleMediaType(true)
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .autoHideToolbarOnSingleTap(true)
                        .setOnCheckedListener(isChecked -> Log.e("isChecked", "onCheck: isChecked=" + isChecked))
                        .forResult(requestCode);
            }

            @Override
            public void onFailed() {
            }
        }, context, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    private static void openCamera(Activity context, int requestCode) {
        PermissionUtils.request(new RequestListener() {
            @Override
            public void onSuccess() {
                try {
                    // The file is created first so the camera has somewhere to write; its path is
                    // stored before launch because getCameraImagePath later returns this stored
                    // path rather than reading the result intent.
                    File photoFile = createImageFile(context);
                    currentPhotoPath = photoFile.getAbsolutePath();

                    // The camera app gets a content URI from the FileProvider (package name plus
                    // .fileprovider) rather than a file path, with read and write grants so it can
                    // write the image.
                    Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    context.startActivityForResult(takePictureIntent, requestCode);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "无法创建图片文件", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed() {

            }
        }, context, 0, Manifest.permission.CAMERA);

    }

    private static File createImageFile(Activity context) throws IOException {
        // The millisecond time gives the prefix; createTempFile appends its own random part, so
        // two calls in the same millisecond still get different files.
        String imageFileName = "IMG_" + System.currentTimeMillis();
        File storageDir = context.getExternalFilesDir(AppConstants.DST_FOLDER_NAME);
        // If the folder cannot be made, createTempFile throws IOException, which openCamera turns
        // into a toast.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public static String getCameraImagePath(int resultCode) {
        // Only an OK result yields the path, and it is cleared at once so a second call returns
        // null; a non-OK result returns null and leaves the stored path in place.
        if (resultCode == Activity.RESULT_OK) {
            String path = currentPhotoPath;
            currentPhotoPath = null;
            return path;
        }
        return null;
    }


    /**
     * Video variant: both options open Matisse; the album option needs WRITE_EXTERNAL_STORAGE,
     * while the camera option needs CAMERA and turns on the picker's capture entry.
     */
    public static void openMatisseForVideo(Activity context) {
        List<OptionsResponse.BaseOptions> options = new ArrayList<>();
        options.add(new OptionsResponse.BaseOptions("相册"));
        options.add(new OptionsResponse.BaseOptions("相机"));
        // Holds the permission chosen inside the click lambda; it is set before
        // PermissionUtils.request reads it within the same click.
        AtomicReference<String> permission = new AtomicReference<>("");
        new BottomListDialog<OptionsResponse.BaseOptions>(context, options, "请选择", (index, item) -> {
            if (item.label.equals("相册")) {
                permission.set(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                permission.set(Manifest.permission.CAMERA);
            }
            PermissionUtils.request(new RequestListener() {
                @Override
                public void onSuccess() {
                    Matisse.from(context)
                            .choose(MimeType.ofVideo())
                            .countable(false)
                            .capture(TextUtils.equals(item.label, "相机"))
                            .isCrop(false)
                            .captureStrategy(
                                    new CaptureStrategy(true, context.getPackageName() + ".fileprovider", AppConstants.DST_FOLDER_NAME)
                            )
                            .maxSelectable(1)
                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                            .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .setOnSelectedListener((uriList, pathList) -> Log.e("onSelected", "onSelected: pathList=" + pathList))
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .setOnCheckedListener(isChecked -> Log.e("isChecked", "onCheck: isChecked=" + isChecked))
                            .forResult(10002);
                }

                @Override
                public void onFailed() {
                }
            }, context, 0, permission.get());
        }) {
            @Override
            public void setContentData(BaseViewHolder helper, OptionsResponse.BaseOptions data) {
                helper.setText(R.id.btn_content, data.label);
            }
        }.show();

    }
}
