/*
 * Shows a welcome screen and then opens MainBottomActivity about 1.5 seconds after timing starts.
 * On first run, when the stored agreement flag is false, it shows UserArgumentDialog; the dialog's
 * listener saves agreement, starts the timer, initializes CrashReport and calls goMain. This
 * activity initializes CrashReport only in that listener. Otherwise timing starts at once. goMain
 * posts the switch on the main handler, and onDestroy removes the pending runnable so nothing
 * starts after the activity is gone.
 */
package com.beldanix.cloud.mvp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.beldanix.cloud.base.activity.BaseFragmentActivity;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.ui.dialog.UserArgumentDialog;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.MainHandlerUtil;
import com.beldanix.cloud.util.SettingManager;
import com.tencent.bugly.crashreport.CrashReport;

public class WelcomeActivity extends BaseFragmentActivity {
    private UserArgumentDialog userArgumentDialog;
    /**
     * Start time of the wait; 0 means it was never set, in which case goMain uses the full 1500
     * ms.
     */
    private long timeStart = 0;
    /**
     * Kept as a field so onDestroy can cancel the same runnable that goMain posted.
     */
    private Runnable goMainRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Until the user agrees, the next screen is not reached: goMain runs only from the
        // dialog's click listener.
        if (!SettingManager.getInstance().isAgree()) {
            userArgumentDialog = new UserArgumentDialog(this);
            userArgumentDialog.setClickListner(() -> {
                // Saving agreement first means later launches take the else branch and skip the
                // dialog.
                SettingManager.getInstance().setAgree(true);
                timeStart = System.currentTimeMillis();
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                goMain();
            });
            userArgumentDialog.show();
        } else {
            timeStart = System.currentTimeMillis();
            goMain();
        }
    }

    private void goMain() {
        long now = System.currentTimeMillis();
        long delayTime = 1500;
        // Subtracts the time already spent from 1500 ms; for example, timeStart 10,000 and now
        // 10,200 give 1500 - 200 = 1300 ms. Both shown paths set timeStart just before calling
        // goMain, so the delay is usually close to 1500.
        if (timeStart > 0) {
            delayTime = 1500 - (now - timeStart);
        }
        LogUtil.d("WelcomeActivity", "delayTime  = " + delayTime);
        // A negative delay is treated as 0 by Handler. The posted runnable holds this activity
        // until it runs or the activity is destroyed, then finishes it so Back does not return here.
        goMainRunnable = () -> {
            startActivity(new Intent(this, MainBottomActivity.class));
            finish();
        };
        MainHandlerUtil.getMainHandle().postDelayed(goMainRunnable, delayTime);

    }

    @Override
    protected void onDestroy() {
        // Null until goMain has run, for example while the dialog is still waiting, so nothing is
        // removed in that case.
        if (goMainRunnable != null) {
            MainHandlerUtil.getMainHandle().removeCallbacks(goMainRunnable);
        }
        super.onDestroy();
    }

}
