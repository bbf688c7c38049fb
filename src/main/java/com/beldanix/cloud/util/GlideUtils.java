/*
 * Wraps Glide for the app's image work. It loads a URL into an ImageView with placeholder and
 * error drawables, downloads an image into Glide's cache (asynchronously or by blocking), and
 * decodes a full-size bitmap into a caller's target. The shorter loadUrl overloads funnel into the
 * five-argument one, which holds the null guard and the options. The asynchronous download reports
 * through DownLoadCallback, while the blocking variant returns the cached file's path directly.
 */
package com.beldanix.cloud.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.beldanix.cloud.R;

import java.io.File;

public class GlideUtils {

    //设置图片背景
    public static void loadUrl(Context context, String imgUrl, ImageView imageView) {
        loadUrl(context, imgUrl, imageView, R.mipmap.icon_default_image, R.mipmap.icon_default_image);
    }

    //设置图片背景  错误和加载时背景一样
    public static void loadUrl(Context context, String imgUrl, ImageView imageView, int imgId) {
        loadUrl(context, imgUrl, imageView, imgId, imgId);
    }

    //设置图片背景  分别指定错误图和占位图
    public static void loadUrl(Context context, String imgUrl, ImageView imageView, int errorID, int defaulId) {
        // Any null argument makes the call a no-op, so the view keeps whatever it already showed.
        if (context == null || imgUrl == null || imageView == null)
            return;
        RequestOptions options = new RequestOptions();
        options.error(errorID);
        options.placeholder(defaulId);
        RequestBuilder builder = Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The placeholder shows while the request runs, and the error drawable replaces it if
        // loading fails; AUTOMATIC lets Glide choose what to keep on disk.
        builder.apply(options)
                .into(imageView);
    }

    //下载图片到本地
    public static void saveTolocal(Context context, String imgUrl, final DownLoadCallback callback) {
        RequestBuilder builder = Glide.with(context)
                .downloadOnly()
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Both callbacks return false so Glide still handles the result normally. preload() starts
        // the download without a view, so the callback, which may be null, is the caller's only
        // way to learn the outcome.
        builder.listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                LogUtil.e(" onLoadFailed", "图片下载失败 " + e.getMessage());
                if (callback != null) {
                    callback.onFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                LogUtil.e(" onResourceReady", "图片下载完成 " + resource.getAbsolutePath());
                if (callback != null) {
                    callback.onSuccess(resource.getAbsolutePath());
                }
                return false;
            }
        }).preload();
    }

    public static String saveTolocal(Context context, String imgUrl) {
        try {
            // get() blocks the calling thread until the file is in Glide's cache, so this overload
            // belongs off the main thread. An exception from building the request or from the wait
            // is printed, and the method then returns an empty string.
            FutureTarget<File> futureTarget = Glide.with(context)
                    .load(imgUrl)
                    .downloadOnly(0, 0);
            try {
                File file = futureTarget.get();
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //加载大图
    public static void loadLargeImg(Context context, String imgUrl, int errorID, int defaulId, CustomTarget<Bitmap> customTarget) {
        if (context == null || imgUrl == null || customTarget == null)
            return;
        RequestOptions options = new RequestOptions();
        // SIZE_ORIGINAL decodes at the source's full pixel size, and RGB_565 uses two bytes per
        // pixel where no alpha is needed. A 4000 x 3000 image takes about 24 MB this way instead
        // of 48 MB at four bytes per pixel.
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        options.format(DecodeFormat.PREFER_RGB_565);
        //其他图片资源加载失败时的图片
        options.error(errorID);
        //占位图
        options.placeholder(defaulId);
        RequestBuilder builder = Glide.with(context).asBitmap()
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        builder.apply(options)
                .into(customTarget);
    }

    /**
     * Receives results from the asynchronous saveTolocal; onSuccess gets the absolute path of the
     * cached file.
     */
    public interface DownLoadCallback {
        void onFailed();

        void onSuccess(String imgPath);
    }

}
