package com.beldanix.cloud.mvp.activity.scan;

import android.os.Bundle;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.BaseFragmentActivity;
import com.beldanix.cloud.ui.view.TopActionBar;

/**
 * Stand-in for the QR code scanner, written for this project: scanning is a device (camera)
 * feature that this build does not include, so the screen only says so; its back button closes
 * it. Nothing reads a result from it.
 */
public class CaptureActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        TopActionBar topActionBar = findViewById(R.id.toolbar);
        topActionBar.setTitle(getString(R.string.string_scan_title));
    }
}
