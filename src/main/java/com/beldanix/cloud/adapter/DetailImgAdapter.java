/*
 * Shows a characteristic's images (Detail9 urls) in the nested list built by DetailAdapter. A
 * non-empty url loads the picture and hides the cl_add placeholder, and an empty url shows the
 * placeholder instead. In convert, the asyn flag picks between saving the image locally and
 * decoding the file, or loading it through Glide. onBindViewSync always uses the local file. Taps
 * forward the url to onShowImage, and the delete icon is always hidden.
 */
package com.beldanix.cloud.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.model.bean.detail.Detail9;
import com.beldanix.cloud.util.GlideUtils;
import com.beldanix.cloud.util.LogUtil;

import java.util.List;

public class DetailImgAdapter extends BaseRecyclerAdapter<Detail9> {
    /**
     * Set in the constructor to whatever DetailAdapter held at bind time. It may be null.
     */
    DetailAdapter.onCharacterEventClick onCharacterEventClick;
    private boolean asyn;
    private String description;
    public DetailImgAdapter(int layoutResId, List<Detail9> data, String description, DetailAdapter.onCharacterEventClick onCharacterEventClick, boolean asyn) {
        super(layoutResId, data);
        this.onCharacterEventClick = onCharacterEventClick;
        this.asyn = asyn;
        this.description = description;
    }

    @Override
    protected void convert(BaseViewHolder helper, Detail9 item) {
        ImageView imgView = helper.getView(R.id.iv_img);
        if (!TextUtils.isEmpty(item.imgeUrl)) {
            // When asyn is true, saveTolocal returns a local file path that is decoded into a
            // bitmap. An empty path leaves the view's current image unchanged.
            if (asyn) {
                String path = GlideUtils.saveTolocal(mContext, item.imgeUrl);
                LogUtil.d("download ", description +"  "+  helper.getBindingAdapterPosition() +"  "+path);
                if (!TextUtils.isEmpty(path)) {
                    imgView.setImageBitmap(BitmapFactory.decodeFile(path));
                }
            } else {
                GlideUtils.loadUrl(mContext, item.imgeUrl, imgView);
            }
            helper.setVisible(R.id.cl_add, false);
        } else {
            helper.setVisible(R.id.cl_add, true);
        }
        // Forwards the url on tap even when it is empty, for example when the placeholder is
        // showing.
        imgView.setOnClickListener(v -> {
            if (onCharacterEventClick != null) {
                onCharacterEventClick.onShowImage(item.imgeUrl);
            }
        });
        // The delete icon is hidden on every bind, so these image rows never offer removal.
        helper.setVisible(R.id.iv_delete, false);
    }

    /**
     * Ignores asyn and always loads from the saved local file.
     */
    public void onBindViewSync(final BaseViewHolder helper, final Detail9 item) {
        ImageView imgView = helper.getView(R.id.iv_img);
        if (!TextUtils.isEmpty(item.imgeUrl)) {
            String path = GlideUtils.saveTolocal(mContext, item.imgeUrl);
            if (!TextUtils.isEmpty(path)) {
                imgView.setImageBitmap(BitmapFactory.decodeFile(path));
            }
            helper.setVisible(R.id.cl_add, false);
        } else {
            helper.setVisible(R.id.cl_add, true);
        }
        imgView.setOnClickListener(v -> {
            if (onCharacterEventClick != null) {
                onCharacterEventClick.onShowImage(item.imgeUrl);
            }
        });
        helper.setVisible(R.id.iv_delete, false);
    }
}
