/*
 * Shows the text passed as PIGEON_RESULT in the score view; without that argument, the view keeps
 * its layout text.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;

public class PigeonUseFragment extends BaseFragment {
    @Override
    protected void onInitView(View view) {

        if (getArguments() != null && getArguments().containsKey("PIGEON_RESULT")) {
            String result = getArguments().getString("PIGEON_RESULT");
            ((TextView) view.findViewById(R.id.tv_score)).setText(result);
        }
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_pigeon_score_layout;
    }
}
