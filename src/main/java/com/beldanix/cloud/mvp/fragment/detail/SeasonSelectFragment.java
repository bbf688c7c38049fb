/*
 * Sets up the season selection screen from the season layout. Its only setup is a toolbar button
 * labelled complete, in white text on a rounded blue background.
 */
package com.beldanix.cloud.mvp.fragment.detail;

import android.view.View;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.ui.view.TopActionBar;

public class SeasonSelectFragment extends BaseFragment {

    @Override
    protected void onInitView(View view) {
        TopActionBar topActionBar = view.findViewById(R.id.toolbar);
        topActionBar.showButtonText(getString(R.string.complete), 4, R.color.white,
                R.drawable.shape_solid_5dp_blue_007bff_corner);
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_season_layout;
    }
}
