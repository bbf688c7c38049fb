/*
 * Entry screen that shows the user-agreement dialog until the user has accepted it, and goes on at
 * once when acceptance is already stored. Going on runs the app's SDK init tasks, then posts a
 * delayed runnable to the main handler. When that runnable runs, it opens the main screen for a
 * logged-in user and the login route otherwise, finishing this activity in both cases. The
 * runnable is kept in a field so onDestroy can remove it if the activity goes away first.
 */
package com.beldanix.cloud.module.welcome;

import android.content.Intent;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.mvp.MvpPresenter;
import com.beldanix.basic.core.utils.InitTaskRunner;
import com.beldanix.basic.core.utils.MainHandlerUtil;
import com.beldanix.cloud.common.BlurredInitTask;
import com.beldanix.cloud.common.BuglyInitTask;
import com.beldanix.cloud.common.CookieManagerInitTask;
import com.beldanix.cloud.common.CoreInitTask;
import com.beldanix.cloud.common.CrashInitTask;
import com.beldanix.cloud.common.GrayFilterInitTask;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.common.NightModeInitTask;
import com.beldanix.cloud.common.PigeonCacheInitTask;
import com.beldanix.cloud.common.PigeonDbInitTask;
import com.beldanix.cloud.common.RxHttpInitTask;
import com.beldanix.cloud.common.SmartRefreshInitTask;
import com.beldanix.cloud.common.SpeechInitTask;
import com.beldanix.cloud.common.SwipeBackInitTask;
import com.beldanix.cloud.common.ThemeInitTask;
import com.beldanix.cloud.common.X5InitTask;
import com.beldanix.cloud.dialog.UserArgumentDialog;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.utils.SettingUtils;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.utils.router.RouterMap;

public class WelcomeActivity extends BaseActivity {
    private UserArgumentDialog userArgumentDialog;
    /**
     * Set just before each goMain call; while it stays 0 goMain uses the full delay.
     */
    private long timeStart = 0;
    private Runnable goMainRunnable;
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        if(!SettingUtils.getInstance().IsAgree()){
            userArgumentDialog = new UserArgumentDialog(this);
            // Acceptance is stored before going on, so later launches skip the dialog and take the
            // else branch.
            userArgumentDialog.setClickListner(() -> {
                SettingUtils.getInstance().setIsAgree(true);
                // Recording the start right before goMain makes splashSpend measure only the init
                // tasks run inside it.
                timeStart = System.currentTimeMillis();
                goMain();
            });
            userArgumentDialog.show();
        }else{
            timeStart = System.currentTimeMillis();
            goMain();
        }
    }

    private void goGuide() {
        startActivity(new Intent(WelcomeActivity.this,GuideActivity.class));
        finish();
    }

    private void goMain() {
        // Init tasks run before the elapsed time is read, so their duration counts against the
        // splash time.
        initSdkTask();
        long currentTime = System.currentTimeMillis();
        long splashSpend = currentTime - timeStart;
        // Keep the splash visible for about one second in total
        long splashTime = 1000;
        // Example: init tasks taking 300 ms give splashSpend 300 and a 700 ms delay; tasks taking
        // over 1000 ms make the delay negative, which postDelayed treats as run as soon as
        // possible.
        if (this.timeStart > 0L) {
            splashTime -= splashSpend;
        }
        goMainRunnable = () -> {
            // Login state is read when the runnable runs, not when it is posted.
            if (UserUtils.getInstance().isLogin()) {
                MainActivity.start(getContext());
                finish();
            } else {
                RouterMap.AUTH_LOGIN.navigation();
                finish();
            }
        };
        // The field keeps this exact runnable so onDestroy can remove it from the same handler.
        MainHandlerUtil.getMainHandle().postDelayed(goMainRunnable, splashTime);
    }

    private void initSdkTask(){
        // Tasks are registered on a runner bound to the application object, in this order, and
        // start only when run() is called.
        new InitTaskRunner(KaierApp.getApp())
                .add(new SmartRefreshInitTask())
                .add(new CookieManagerInitTask())
                .add(new NightModeInitTask())
                .add(new ThemeInitTask())
                .add(new GrayFilterInitTask())
                .add(new SwipeBackInitTask())
                .add(new CoreInitTask())
                .add(new RxHttpInitTask())
                .add(new PigeonDbInitTask())
                .add(new PigeonCacheInitTask())
                .add(new BlurredInitTask())
                .add(new X5InitTask())
                .add(new BuglyInitTask())
                .add(new CrashInitTask())
                .add(new SpeechInitTask())
                .run();

    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Null when goMain never ran, for example while the agreement dialog is still unanswered.
        if (goMainRunnable != null) {
            // Removing the pending runnable stops a destroyed activity from navigating and calling
            // finish later.
            MainHandlerUtil.getMainHandle().removeCallbacks(goMainRunnable);
        }
        super.onDestroy();
    }
}
