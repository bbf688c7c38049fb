/*
 * Collects image-loading options in fields and turns them into one Glide request when into() is
 * called. The chained methods only store values. into() builds RequestOptions from what is set,
 * picks a GIF or drawable request, hands the stored model to the matching load overload and starts
 * loading into the view. The last load(...) call wins, because all three overloads write the same
 * field.
 */
package com.beldanix.basic.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Builder over Glide: collect the options, then load(...) picks the source and into(...) starts
 * the request. cache(false) skips both memory and disk cache.
 */
public class GlideHelper {

    private final Context mContext;
    private boolean mAsGif = false;
    /**
     * Caching is on unless cache(false) is called.
     */
    private boolean mCache = true;
    private Drawable mPlaceHolder;
    private Drawable mErrorHolder;
    private Transformation<Bitmap> mTransformation;
    /**
     * Holds a String, Uri or Integer resource id. into() branches on its runtime type.
     */
    private Object mModel;

    private GlideHelper(Context context) {
        mContext = context;
    }

    public static GlideHelper with(Context context) {
        return new GlideHelper(context);
    }

    public GlideHelper asGif() {
        mAsGif = true;
        return this;
    }

    public GlideHelper cache(boolean cache) {
        mCache = cache;
        return this;
    }

    public GlideHelper placeHolder(Drawable drawable) {
        mPlaceHolder = drawable;
        return this;
    }

    public GlideHelper errorHolder(Drawable drawable) {
        mErrorHolder = drawable;
        return this;
    }

    public GlideHelper transformation(Transformation<Bitmap> transformation) {
        mTransformation = transformation;
        return this;
    }

    public GlideHelper load(String url) {
        mModel = url;
        return this;
    }

    public GlideHelper load(android.net.Uri uri) {
        mModel = uri;
        return this;
    }

    public GlideHelper load(int resId) {
        mModel = resId;
        return this;
    }

    public void into(ImageView imageView) {
        // Options are rebuilt on every into() call, and only the holders and transformation that
        // are non-null get applied.
        RequestOptions options = new RequestOptions();
        if (mPlaceHolder != null) {
            options = options.placeholder(mPlaceHolder);
        }
        if (mErrorHolder != null) {
            options = options.error(mErrorHolder);
        }
        // Both caches are turned off together. The result is neither read from nor written to
        // memory or disk.
        if (!mCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (mTransformation != null) {
            options = options.transform(mTransformation);
        }
        // asGif() makes Glide decode to a GIF drawable; otherwise it decodes to a plain drawable.
        RequestBuilder<?> builder = mAsGif
                ? Glide.with(mContext).asGif()
                : Glide.with(mContext).asDrawable();
        // A resource id is cast and passed to Glide's Integer overload, which handles Android
        // resource ids. String and Uri models go through the Object overload.
        RequestBuilder<?> request = mModel instanceof Integer
                ? builder.load((Integer) mModel)
                : builder.load(mModel);
        request.apply(options).into(imageView);
    }
}
