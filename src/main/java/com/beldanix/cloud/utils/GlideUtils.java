/*
 * Wraps Glide for three jobs: showing a remote image in an ImageView with placeholder and error
 * resources, downloading a URL into Glide's disk cache and reporting the cached file's path, and
 * decoding a full-size bitmap into a caller's CustomTarget. The shorter loadUrl overloads fill in
 * resources and delegate to the five-argument form. Downloads come in an asynchronous form that
 * answers through DownLoadCallback and a blocking form that returns the path.
 */
package com.beldanix.cloud.utils;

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

    public static void loadUrl(Context context, String url, ImageView iv) {
        // The bundled default image serves as both the placeholder and the error image.
        loadUrl(context, url, iv, R.mipmap.icon_default_image, R.mipmap.icon_default_image);
    }

    public static void loadUrl(Context context, String url, ImageView iv, int defaultIcon) {
        loadUrl(context, url, iv, defaultIcon, defaultIcon);
    }

    public static void loadUrl(Context context, String url, ImageView iv, int errIcon, int plaIcon) {
        // Any null argument makes the call a silent no-op, so no request starts and the view keeps
        // what it showed.
        if (context == null || url == null || iv == null) return;
        RequestOptions myOptions = new RequestOptions();
        myOptions.error(errIcon); // 设置错误图片
        myOptions.placeholder(plaIcon); // 设置占位图片
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // 设置新的缓存策略
                .apply(myOptions)
                .into(iv);
    }


    public static void saveTolocal(Context context, String url, DownLoadCallback callback) {
        // downloadOnly() yields the cached File rather than a decoded image, and preload() runs
        // the request with no view attached.
        Glide.with(context).downloadOnly().load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        // Returning false keeps Glide's own failure handling, so the callback only
                        // observes the outcome.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onSuccess(resource.getAbsolutePath());
                        }
                        return false;
                    }
                })
                .preload();
    }

    public interface DownLoadCallback {
        void onFailed();

        void onSuccess(String path);
    }


    public static String saveTolocal(Context context, String url) {
        try {
            // get() blocks until the download finishes; on the main thread Glide throws instead,
            // and the catch below turns that into an empty result.
            FutureTarget<File> future = Glide.with(context).load(url).downloadOnly(0, 0);
            File file = future.get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static void loadLargeImg(Context context, String url, int pho, int err, final CustomTarget<Bitmap> simpleTarget) {
        if (context == null || url == null || simpleTarget == null) return;
        // RGB_565 takes 2 bytes per pixel instead of 4, so a 4000x3000 original decoded at
        // SIZE_ORIGINAL needs about 24 MB instead of 48 MB.
        RequestOptions myOptions = new RequestOptions();
        myOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL); // 加载超大图片
        myOptions.format(DecodeFormat.PREFER_RGB_565); // 使用565加载图片，降低内存占用
        myOptions.error(err); // 设置错误图片
        myOptions.placeholder(pho); // 设置占位图片

        // The placeholder and error resources are delivered to the target's own callbacks, which
        // must display them.
        Glide.with(context).asBitmap().load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(myOptions)
                .into(simpleTarget);
    }
}
