/*
 * Banner adapter that turns each drawable resource id in its list into one page, inflating
 * view_guide for each holder and showing the id in that layout's iv_img image view.
 */
package com.beldanix.cloud.module.welcome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GuideImageAdapter extends BannerAdapter<Integer,GuideImageAdapter.BannerViewHolder> {
    private Context mContext;

    public GuideImageAdapter(List<Integer> list, Context mContext) {
        super(list);
        this.mContext = mContext;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the holder view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_guide, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Integer data, int position, int size) {
        // data is the drawable resource id taken from the list given to the constructor.
        holder.imageView.setImageResource(data);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
