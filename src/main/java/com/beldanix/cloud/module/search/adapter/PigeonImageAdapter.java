/*
 * Feeds a banner with pigeon image URLs. Each page inflates view_image, loads its URL with Glide,
 * and opens an ImagePreviewDialog for that URL when tapped.
 */
package com.beldanix.cloud.module.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.ImagePreviewDialog;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class PigeonImageAdapter extends BannerAdapter<String, PigeonImageAdapter.BannerViewHolder> {
    /**
     * The context passed in is used to inflate pages, to load images with Glide and to build the
     * preview dialog.
     */
    private Context mContext;

    public PigeonImageAdapter(List<String> data, Context context) {
        super(data);
        mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_image, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(PigeonImageAdapter.BannerViewHolder holder, String data, int position, int size) {

        // An empty or null URL loads the bundled default pigeon image instead.
        Glide.with(mContext).load(TextUtils.isEmpty(data) ? R.mipmap.common_pigeon_default : data).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the raw URL string, even an empty one, not the default image
                // shown in its place.
                new ImagePreviewDialog(mContext, data).show();
            }
        });
    }

    /**
     * Holds the page's image view, which is looked up once when the page is created.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
