package com.beldanix.basic.core.dialog;

import android.content.Context;

/**
 * Confirms an account deletion request. The deletion is only scheduled, so the message says it can
 * still be withdrawn.
 */
public class UnregisterDialog extends TipDialog {

    private UnregisterDialog(Context context) {
        super(context);
        title("注销账户");
        message("提交注销申请后，您的账户及全部数据将在一段时间后被彻底删除，期间可撤回申请。确定要注销账户吗？");
        yesText("确认注销");
        noText("取消");
    }

    public static UnregisterDialog with(Context context) {
        return new UnregisterDialog(context);
    }
}
