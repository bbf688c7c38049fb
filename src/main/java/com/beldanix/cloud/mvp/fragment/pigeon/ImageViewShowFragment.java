/*
 * Shows a single image from a URL, passed in the arguments, in a zoomable view, loaded with Glide.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.view.View;

import com.bumptech.glide.Glide;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.ui.view.ZoomImageView;

public class ImageViewShowFragment extends BaseFragment {

    private String url;
    private ZoomImageView imageView;

    @Override
    protected void getExtras() {
        // Without an IMG_URL argument, the hosting activity is closed instead of showing an empty
        // viewer.
        if(getArguments() == null||!getArguments().containsKey(AppConstants.IMG_URL)) {
            getActivity().finish();
            return;
        }
        url = getArguments().getString(AppConstants.IMG_URL);
    }

    @Override
    protected void onInitView(View containerView) {
        imageView = containerView.findViewById(R.id.iv_img);
        Glide.with(getActivity()).load(url).into(imageView);
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_img_show;
    }
}
