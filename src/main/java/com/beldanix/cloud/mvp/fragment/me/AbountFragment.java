/*
 * Shows the about screen with the installed app version and two links: one to the in-app user
 * agreement, one to a web privacy page.
 */
package com.beldanix.cloud.mvp.fragment.me;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.mvp.fragment.CommonWebFragment;
import com.beldanix.cloud.mvp.fragment.login.UserServiceFragment;

/**
 * 关于我们
 */
public class AbountFragment extends BaseFragment {


    @Override
    protected void onInitView(View containerView) {
        TextView verText = (TextView) containerView.findViewById(R.id.current_version);
        // The version shown is read from the installed package.
        String versionName = "1.2.20";
        try {
            versionName = containerView.getContext().getPackageManager()
                    .getPackageInfo(containerView.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default string
        }
        // The version name fills the %s placeholder after the fixed label.
        verText.setText(String.format("版本信息: %s", versionName));
        // These are the same two links as the login screen: the agreement opens as a native
        // fragment, and the privacy page opens through CommonWebFragment with the application
        // context.
        containerView.findViewById(R.id.protocol_text).setOnClickListener(
                view -> TerminalActivity.showFragment(getContext(), UserServiceFragment.class));
        containerView.findViewById(R.id.protocol_text2).setOnClickListener(
                view -> CommonWebFragment.show(KaierApplication.getApplication(),"","https://app.vendor.example/privacy_agreement.html"));
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_about_us_layout;
    }
}
