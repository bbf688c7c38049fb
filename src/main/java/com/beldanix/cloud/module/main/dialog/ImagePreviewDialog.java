/*
 * Shows one picture full screen in a black dialog with no title bar, loaded by Glide from a URL or
 * a local path. An empty path falls back to the default pigeon image, and tapping the picture
 * dismisses the dialog.
 */
package com.beldanix.cloud.module.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beldanix.cloud.R;

/**
 * Full-screen preview of one picture (a URL or a local path). A tap anywhere closes it.
 */
public class ImagePreviewDialog extends Dialog {

    private final String mPath;

    public ImagePreviewDialog(Context context, String path) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mPath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_preview);
        setCanceledOnTouchOutside(true);
        ImageView imageView = findViewById(R.id.iv_preview);
        // Glide accepts either a resource id or a path string, so a single call covers both cases.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(mPath) ? R.mipmap.common_pigeon_default : mPath)
                .into(imageView);
        imageView.setOnClickListener(v -> dismiss());
    }
}
