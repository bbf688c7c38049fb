/*
 * Shows a three-page guide of drawable images in a banner with a rectangle indicator, and reveals
 * an entry button only while the last page is selected. Tapping that button opens the auth screen
 * and records in settings that the guide has been seen. The banner and button fields are filled by
 * the matching view binding, and the screen has no presenter and loads no data.
 */
package com.beldanix.cloud.module.welcome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.mvp.MvpPresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.welcome.adapter.GuideImageAdapter;
import com.beldanix.cloud.utils.SettingUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.to_application)
    TextView toApplication;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // List order is page order, and the last entry is the page that reveals the button; the
        // check below uses guides.size(), so adding pages needs no other change.
        List<Integer> guides = new ArrayList<>();
        guides.add(R.drawable.icon_welcome);
        guides.add(R.drawable.ic_album);
        guides.add(R.drawable.ic_empty);
        RectangleIndicator rectangleIndicator = new RectangleIndicator(getContext());
        // Auto-loop and infinite looping are off, so the selected position runs 0 to 2 and lines
        // up with indexes into the guides list.
        banner.isAutoLoop(false).setAdapter(new GuideImageAdapter(guides, getContext()), false).setIndicator(rectangleIndicator, true)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Show the entry button only on the last guide page
                        if (position == guides.size() - 1){
                            toApplication.setVisibility(View.VISIBLE);
                        }else {
                            // Hiding again matters when the user swipes back from the last page to
                            // an earlier one.
                            toApplication.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // The guide-seen flag is written only from this button, so leaving the guide any other way
        // leaves it unset.
        toApplication.setOnClickListener(view -> {
            startActivity(new Intent(GuideActivity.this, AuthActivity.class));
             SettingUtils.getInstance().setIsGuide(true);
        });
    }



    /**
     * Null because the guide makes no requests; loadData below is empty for the same reason.
     */
    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }
}
