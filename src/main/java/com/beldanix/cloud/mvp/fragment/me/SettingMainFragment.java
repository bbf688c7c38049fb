/*
 * Builds the settings screen: onInitView fills the version label from the installed package, and
 * fills the user name and role from the SettingManager singleton. onInitListener then wires each
 * row to an action. Most rows open another fragment inside TerminalActivity. The scan row opens
 * CaptureActivity from the camera permission callback, and logout asks for confirmation before
 * clearing the login state. onInitListener uses the logout view found in onInitView, so view setup
 * has to run first.
 */
package com.beldanix.cloud.mvp.fragment.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.mvp.activity.scan.CaptureActivity;
import com.beldanix.cloud.ui.dialog.CommonConfirmDialog;
import com.beldanix.cloud.util.PermissionUtil;
import com.beldanix.cloud.util.SettingManager;

public class SettingMainFragment extends BaseFragment{

    private TextView currentVersion;
    private TextView logout;
    /**
     * Each logout click creates a new confirm dialog and stores it here, replacing any earlier
     * reference.
     */
    private CommonConfirmDialog dialog;
    private TextView userName;
    private TextView userRole;
    @Override
    protected void onInitView(View containerView) {
        currentVersion = containerView.findViewById(R.id.current_version);
        // The version label is read from the installed package.
        String versionName = "1.2.20";
        try {
            // Flag 0 asks for the basic PackageInfo with no extra sections, which is enough to
            // read versionName.
            versionName = containerView.getContext().getPackageManager()
                    .getPackageInfo(containerView.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default string
        }
        // The label is "V " plus the name, so a versionName of 3.1 is shown as V 3.1.
        currentVersion.setText("V " + versionName);
        logout = containerView.findViewById(R.id.logout);
        userName = containerView.findViewById(R.id.tv_username);
        userRole = containerView.findViewById(R.id.tv_coach_role);
        // Role and name are read once when the view is built, so later changes in SettingManager
        // do not show until the view is built again.
        userRole.setText(SettingManager.getInstance().getUserRole());
        userName.setText(SettingManager.getInstance().getUserName());

    }

    @Override
    protected void onInitListener(View containerView) {
        logout.setOnClickListener(v -> {
            dialog = new CommonConfirmDialog(getActivity(),getString(R.string.string_logout),getString(R.string.string_logout_tip));
            dialog.setClickListner(new CommonConfirmDialog.ClickListner() {
                @Override
                public void onConfirmClick() {
                    showProgressDialog();
                    // The login flag and token are reset before openHomeActivity is called, so
                    // both are already cleared when the home activity opens.
                    SettingManager.getInstance().setLoginState(false);
                    SettingManager.getInstance().setAccessToken("");
                    Bundle bundle = new Bundle();
                    // The key is spelled OPNE_INDEX exactly and must match the key the receiving
                    // side reads. Value 0 asks for the first index.
                    bundle.putInt("OPNE_INDEX", 0);
                    MainBottomActivity.openHomeActivity(context,bundle);

                }

                // Cancel performs no action in this listener.
                @Override
                public void onCancleClick() {

                }
            });
            dialog.show();
        });
        containerView.findViewById(R.id.layout_about).setOnClickListener(v -> {
            TerminalActivity.showFragment(getActivity(),AbountFragment.class);
        });

        containerView.findViewById(R.id.layout_scan).setOnClickListener(v -> {
            // The capture screen is started only inside the callback handed to
            // checkCameraPermission, not directly from the click.
            PermissionUtil.checkCameraPermission(getActivity(),()->{
                Intent intent = new Intent(getActivity(),CaptureActivity.class);
                getActivity().startActivity(intent);
            });
        });

        containerView.findViewById(R.id.layout_record_clock).setOnClickListener(v -> {
            TerminalActivity.showFragment(getActivity(),ClockingRecordFragment.class);
        });


        containerView.findViewById(R.id.layout_setting_reservation).setOnClickListener(v -> {
            TerminalActivity.showFragment(getActivity(),MyReservationFragment.class);
        });

        containerView.findViewById(R.id.layout_notice).setOnClickListener(v -> {
            TerminalActivity.showFragment(getActivity(), NoticeListFragment.class);

        });


        containerView.findViewById(R.id.layout_coach_list).setOnClickListener(v -> {
            TerminalActivity.showFragment(getActivity(), CoachListFragment.class);

        });

        containerView.findViewById(R.id.layout_text_size).setOnClickListener(v -> {
            TerminalActivity.showFragment(getActivity(), ChangeTextSizeFragment.class);
        });
    }


    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_setting_main_layout;
    }
}
