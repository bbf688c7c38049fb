package com.beldanix.cloud.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.google.gson.JsonObject;

/**
 * Stand-in for the QR-code scanner (camera scanning is a device feature not built here). The user
 * types the invite code instead; it is returned as RESULT_OK with the extra "inviteCode" holding
 * the JSON {"code": "..."} that HouseJoinActivity parses into an InviteCode.
 */
public class ScanActivity extends BaseActivity<BasePresenter> {

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }

    private EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> returnCode());
    }

    private void returnCode() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastMaker.showShort("请输入邀请码");
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        setResult(RESULT_OK, new Intent().putExtra("inviteCode", result.toString()));
        finish();
    }

    @Override
    protected void loadData() {

    }
}
