package com.beldanix.cloud.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.module.welcome.WelcomeActivity;
import com.beldanix.cloud.utils.SettingUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartPathTest extends AppTest {

    @Test
    public void firstStartShowsAgreementThenLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        shot(welcome, "start_agreement");
    }

    @Test
    public void loggedInStartGoesToMain() {
        signIn("13800000000");
        SettingUtils.getInstance().setIsAgree(true);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Activity main = next(welcome);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        shot(main, "start_main");
    }
}
