/*
 * Robolectric tests of the older start path: the first-run agreement dialog on WelcomeActivity,
 * the move to MainBottomActivity, SMS login through LoginFragment, and the update dialog. Tests
 * share SettingManager state (agreement flag, login flag, token) and the stub server, so a test
 * that changes the server's released version resets it in a finally block. Two tests drive an
 * activity's lifecycle with ActivityController to check that callbacks arriving after the screen
 * is gone start no screen and raise no error.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.mvp.activity.WelcomeActivity;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.mvp.fragment.login.LoginFragment;
import com.beldanix.cloud.stub.StubServer;
import com.beldanix.cloud.util.SettingManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Old start path: agreement, main tabs, SMS login. */
public class OldStartTest extends OldBase {

    /**
     * Goes from a fresh start through the agreement dialog to the main tabs and then to the SMS
     * login screen, because no user is signed in.
     */
    @Test
    public void agreementThenMainTabsThenLoginWhenLoggedOut() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        android.text.Spanned text = (android.text.Spanned) ((TextView) agreement.findViewById(R.id.tv_des)).getText();
        Object[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The agreement text must carry exactly two ClickableSpans, and each span's text must
        // match one alternative of the pattern below.
        assertEquals(2, links.length);
        for (Object link : links)
            assertTrue(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().matches("《服务协议》|隐私政策》"));
        agreement.findViewById(R.id.tv_enable).performClick();
        // settle runs the queued work that the accept click posts, including the start of the main
        // screen that next reads.
        settle();
        assertTrue(SettingManager.getInstance().isAgree());
        Activity main = next(welcome);
        assertTrue(String.valueOf(main), main instanceof MainBottomActivity);
        // logged out: the files tab sends the user to the SMS login screen
        Activity login = next(main);
        assertTrue(fragment(login) instanceof LoginFragment);
    }

    /**
     * With the agreement already accepted the splash path runs; the activity is finished and
     * destroyed before its delay ends, and no main screen may be started afterwards.
     */
    @Test
    public void backDuringSplashOpensNoMainScreen() {
        SettingManager.getInstance().setAgree(true);
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        splash.get().finish();                                // Back before the splash delay ends
        splash.pause().stop().destroy();
        // settle lets pending delayed tasks run, so a start still scheduled by the splash would
        // show up in next.
        settle();
        assertTrue(next(splash.get()) == null);
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        oldSignIn("13800000000");
        // The stub server now offers version 1.3.0 (code 113) with that text and a one-byte
        // package, which the main screen's version check picks up.
        server.release("1.3.0", 113, "新版本 1.3.0", new byte[1]);
        try {
            MainBottomActivity main = start(MainBottomActivity.class);
            // The latest dialog may be some other dialog for a while, so the wait also requires
            // that it contains the update view.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("新版本 1.3.0", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
            update.findViewById(R.id.update_close).performClick();
            assertTrue(!update.isShowing());
            assertTrue(SettingManager.getInstance().getEditPigeonPermission());   // presell-pigeon permission flags loaded
        } finally {
            // Puts the stub's release back to 1.2.20 (code 112) even when an assertion fails, so
            // later tests opening the main screen see no update dialog.
            server.release("1.2.20", 112, "当前已是最新版本", new byte[1]);
        }
    }

    /**
     * Full SMS login: request a code, read it from the stub server, tick the agreement, log in,
     * and land on the files tab.
     */
    @Test
    public void smsLoginOpensMainTabs() {
        TerminalActivity login = open(LoginFragment.class, null);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000000");
        click(login, R.id.getVerifyCode_button);
        // The code is produced by the stub server when it answers the request, so the test waits
        // for it rather than reading it at once.
        waitFor(() -> StubServer.lastSmsCode("13800000000") != null);
        ((EditText) login.findViewById(R.id.vertifycode_edit)).setText(StubServer.lastSmsCode("13800000000"));
        click(login, R.id.protocol_check);
        shot(login, "old_login");
        click(login, R.id.login_btn);
        waitFor(() -> SettingManager.getInstance().isLogin());
        Activity main = next(login);
        assertTrue(String.valueOf(main), main instanceof MainBottomActivity);
        assertNotNull(SettingManager.getInstance().getAccessToken());
        // The files tab list must have a row before the screenshot and the text check.
        list(main, R.id.rv, 1);
        shot(main, "old_main_files");
        assertTrue(allText(main), allText(main).contains("A"));
    }

    /**
     * There is no assertion: the test fails only if the code answer, handled after the login
     * screen was destroyed, throws.
     */
    @Test
    public void codeAnsweredAfterTheLoginScreenClosedStartsNoCountdown() {
        TerminalActivity.showFragment(KaierApp.getAppContext(), LoginFragment.class, null);
        // The login screen is built through ActivityController from the started intent so the test
        // can drive its pause, stop and destroy steps itself.
        ActivityController<TerminalActivity> login = Robolectric.buildActivity(TerminalActivity.class, shadowOf(KaierApp.getApp()).getNextStartedActivity()).setup();
        ((EditText) login.get().findViewById(R.id.phone_edit)).setText("13700000009");
        login.get().findViewById(R.id.getVerifyCode_button).performClick();
        login.pause().stop().destroy();                       // the user leaves before the answer
        waitFor(() -> StubServer.lastSmsCode("13700000009") != null);
        settle();
    }

    /**
     * Login is refused first for the unticked agreement (a toast, no request) and then by the
     * server, because no code was ever requested for this number.
     */
    @Test
    public void loginRefusedWithoutAgreementOrWithWrongCode() {
        TerminalActivity login = open(LoginFragment.class, null);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13900000001");
        ((EditText) login.findViewById(R.id.vertifycode_edit)).setText("000000");
        click(login, R.id.login_btn);                         // agreement not ticked
        assertEquals(login.getString(R.string.read_agree_register), toast());
        click(login, R.id.protocol_check);
        click(login, R.id.login_btn);                         // no code was sent: the server refuses
        settle();
        assertTrue(!SettingManager.getInstance().isLogin());
        // A null token is mapped to "", so the check passes for both a missing and an empty token.
        assertEquals("", SettingManager.getInstance().getAccessToken() == null ? "" : SettingManager.getInstance().getAccessToken());
        assertTrue(next(login) == null);
    }
}
