/*
 * Previews text sizes: moving the seek bar resizes a sample TextView live, and the toolbar's save
 * button closes the screen.
 */
package com.beldanix.cloud.mvp.fragment.me;

import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.ui.view.TopActionBar;
import com.beldanix.cloud.util.LogUtil;
import com.zhouyou.view.seekbar.SignSeekBar;

/**
 * 文字大小
 */
public class ChangeTextSizeFragment extends BaseFragment {


    @Override
    protected void onInitView(View containerView) {
        TextView textView = containerView.findViewById(R.id.tv_name);
        SignSeekBar signSeekBar = containerView.findViewById(R.id.seek_bar);
        TopActionBar topActionBar = containerView.findViewById(R.id.toolbar);
        topActionBar.showButtonText(getString(R.string.string_save), 4, R.color.blue_1e72ef);
        // Save only finishes the activity; nothing here stores the chosen size.
        topActionBar.setRightButtonClickListener(view -> getActivity().finish());
        signSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtil.d("onProgress", progress + "  " + progressFloat);
                // The float progress is halved and floored at 10; setTextSize(float) takes sp.
                // Example: 40 gives 20 sp, while 16 gives 8 and is raised to 10.
                textView.setTextSize(Math.max(10, progressFloat * 0.5f));
            }

            // The other two callbacks are required by the listener interface and left empty.
            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });

    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_change_textsize_layout;
    }
}
