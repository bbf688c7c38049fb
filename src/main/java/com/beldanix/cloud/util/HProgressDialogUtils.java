package com.beldanix.cloud.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One horizontal progress dialog (0 to 100) shown while the update package downloads.
 */
public class HProgressDialogUtils {

    private static ProgressDialog sHorizontalProgressDialog;

    /**
     * Replaces a dialog that is still open. cancelable decides whether back or an outside touch
     * may close it.
     */
    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setTitle(title);
        sHorizontalProgressDialog.setMax(100);
        sHorizontalProgressDialog.setCancelable(cancelable);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(cancelable);
        sHorizontalProgressDialog.show();
    }

    public static void setProgress(int progress) {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            try {
                sHorizontalProgressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window was already gone with its activity.
            }
            sHorizontalProgressDialog = null;
        }
    }
}
