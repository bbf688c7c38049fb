/*
 * Gives screens one-call image loading into an ImageView through GlideHelper's fluent builder,
 * taking the Context from the view itself each time. Most methods set the same placeholder shape
 * for the loading and error states, enable cache and load a URL, Uri or resource id. The variants
 * differ by adding GIF mode, a rounding transformation or a blur. The String and Uri blur methods
 * show a transparent drawable instead of loading when given no source.
 */
package com.beldanix.cloud.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.beldanix.basic.core.glide.GlideHelper;
import com.beldanix.basic.core.glide.transformation.BlurTransformation;
import com.beldanix.basic.core.glide.transformation.RoundTransformation;
import com.beldanix.cloud.R;

public class ImageLoader {
    /**
     * iv must be non-null because its Context is read first, while a null url is passed on to
     * GlideHelper unchecked.
     */
    public static void image(ImageView iv, String url) {
        GlideHelper.with(iv.getContext())
                .errorHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .placeHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .cache(true)
                .load(url)
                .into(iv);
    }

    /**
     * r goes straight into RoundTransformation with no range check here.
     */
    public static void roundImage(ImageView iv, String url, int r) {
        GlideHelper.with(iv.getContext())
                .errorHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .placeHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .transformation(new RoundTransformation(r))
                .cache(true)
                .load(url)
                .into(iv);
    }

    public static void gif(ImageView iv, String url) {
        // This is the same chain as image(), with asGif() switching the request to GIF mode.
        GlideHelper.with(iv.getContext())
                .asGif()
                .errorHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .placeHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .cache(true)
                .load(url)
                .into(iv);
    }

    /**
     * This builds the same request as image().
     */
    public static void banner(ImageView iv, String url) {
        GlideHelper.with(iv.getContext())
                .errorHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .placeHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .cache(true)
                .load(url)
                .into(iv);
    }

    /**
     * The placeholders and caching are the same as image(); only the order of builder calls
     * differs.
     */
    public static void userIcon(ImageView iv, String url) {
        GlideHelper.with(iv.getContext())
                .cache(true)
                .errorHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .placeHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .load(url)
                .into(iv);
    }

    /**
     * This works like the String form but loads a Uri, such as a content or file Uri.
     */
    public static void userIcon(ImageView iv, Uri uri) {
        GlideHelper.with(iv.getContext())
                .cache(true)
                .errorHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .placeHolder(ContextCompat.getDrawable(iv.getContext(), R.drawable.shape_image_place_holder))
                .load(uri)
                .into(iv);
    }

    /**
     * Unlike the other userIcon forms, no placeholder or error drawable is set for a resource id.
     */
    public static void userIcon(ImageView iv, int src) {
        GlideHelper.with(iv.getContext())
                .cache(true)
                .load(src)
                .into(iv);
    }

    public static void userBlur(ImageView iv, String url) {
        // TextUtils.isEmpty treats null and "" alike, so both clear the view instead of starting a
        // load.
        if (TextUtils.isEmpty(url)) {
            // A transparent drawable replaces any earlier image, so a reused view does not keep a
            // stale picture.
            iv.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            GlideHelper.with(iv.getContext())
                    .cache(true)
                    .load(url)
                    .transformation(new BlurTransformation(0.2f))
                    .into(iv);
        }
    }

    public static void userBlur(ImageView iv, Uri uri) {
        // A null Uri clears the view the same way an empty URL does above.
        if (uri == null) {
            iv.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            GlideHelper.with(iv.getContext())
                    .cache(true)
                    .load(uri)
                    .transformation(new BlurTransformation(0.2f))
                    .into(iv);
        }
    }

    /**
     * An int has no empty check, so every call starts a load with the same blur.
     */
    public static void userBlur(ImageView iv, int src) {
        GlideHelper.with(iv.getContext())
                .cache(true)
                .load(src)
                .transformation(new BlurTransformation(0.2f))
                .into(iv);
    }
}
