package com.beldanix.cloud.module.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.module.home.model.BannerBean;
import com.beldanix.cloud.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Home carousel pages: one full-size picture per BannerBean. Taps are handled by the banner's
 * OnBannerListener in HomeFragment.
 */
public class HomeImageAdapter extends BannerAdapter<BannerBean, HomeImageAdapter.BannerViewHolder> {
    private final Context mContext;

    public HomeImageAdapter(List<BannerBean> data, Context context) {
        super(data);
        mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Banner pages must fill the pager, so the view is created with MATCH_PARENT params.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        ImageLoader.banner(holder.imageView, data.getImage());
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        BannerViewHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
