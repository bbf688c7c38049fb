/*
 * Runs the mine tab of MainActivity and the screens reached from it under Robolectric against
 * StubServer: profile, update check, cache, logout, nickname, password, phone, about page and
 * account deletion. Tests that change an account first call register with a number of their own.
 * Read-only tests sign in to the shared number 13800000000. Each test drives views through the
 * helpers here and in AppTest. It then waits on a condition rather than asserting at once, because
 * server replies arrive through request listeners and not right after a click.
 */
package com.beldanix.cloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldanix.basic.core.utils.coder.MD5Coder;
import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.login.model.LoginBean;
import com.beldanix.cloud.module.login.model.LoginRequest;
import com.beldanix.cloud.module.login.model.VerifyCodeResponse;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.module.main.activity.WebActivity;
import com.beldanix.cloud.module.mine.activity.AboutMeActivity;
import com.beldanix.cloud.module.mine.activity.ChangePasswordActivity;
import com.beldanix.cloud.module.mine.activity.ChangePhoneActivity;
import com.beldanix.cloud.module.mine.activity.PersonalInfoActivity;
import com.beldanix.cloud.stub.StubServer;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.widget.InputView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

public class MineTest extends AppTest {

    /** Registers a fresh account (SMS reset login creates it) so changes stay off the shared users. */
    private static void register(String phone) {
        // Called before the requests below because register issues them ahead of any signIn.
        initApp();
        // Stays null until the reset callback stores its result, and the waitFor below blocks on
        // it.
        AtomicReference<Object> done = new AtomicReference<>();
        LoginRequest.getVerifyCode(phone, new Listener<VerifyCodeResponse>(done) {
            @Override
            public void onSuccess(int code, VerifyCodeResponse data) {
                // The reset is nested in the verify-code callback because it needs the code the
                // stub recorded for this phone, which exists only once that request has succeeded.
                // The password is MD5-encoded, as the login in changePasswordWithSmsCode does.
                LoginRequest.resetPassword(phone, StubServer.lastSmsCode(phone), MD5Coder.encode("123456"), new Listener<LoginBean>(done) {
                    @Override
                    public void onSuccess(int code, LoginBean data) {
                        done.set(data);
                    }
                });
            }
        });
        waitFor(() -> done.get() != null);
        // Signs in only after the reset has finished, so the account exists by then.
        signIn(phone);
    }

    /** The main screen on its mine tab. */
    private static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        return main;
    }

    private static Activity open(Activity from, int row) {
        click(from, row);
        // next returns the activity started from the given one. A null means the click opened
        // nothing, and the assertion fails the test here instead of at a later cast.
        Activity next = next(from);
        assertNotNull(next);
        return next;
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass, or a ClassCastException
        // ends the test.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void input(Activity a, int id, String value) {
        ((InputView) a.findViewById(id)).getEditText().setText(value);
    }

    /** MainActivity hears the logout and opens the login screen as the root of a cleared task. */
    private static void loginOpensInClearedTask() {
        // getNextStartedActivity removes the intent from the application's queue, so one call
        // checks one logout. The flags must equal NEW_TASK|CLEAR_TASK exactly, and any extra flag
        // fails the check.
        Intent intent = shadowOf(KaierApp.getApp()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails early if the expected dialog never showed, rather than clicking a stale one.
        assertTrue(dialog.isShowing());
        // The yes button id comes from the basic core library's resources, not from this app's R.
        dialog.findViewById(com.beldanix.basic.core.R.id.basic_tv_yes).performClick();
        // settle lets the work posted by the click run before the caller asserts.
        settle();
    }

    @Test
    public void mineTabShowsProfileAndChecksForUpdate() {
        signIn("13800000000");
        MainActivity main = mineTab();
        // The number is filled in asynchronously, so the screenshot waits until it appears.
        waitFor(() -> "13800000000".equals(text(main, R.id.tv_mobile)));
        shot(main, "mine_tab");
        click(main, R.id.ll_check_update);
        // This test stores no release on the stub, so the check reports the current version as the
        // latest.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearCacheEmptiesTheCacheDir() throws Exception {
        signIn("13800000000");
        File junk = new File(KaierApp.getAppContext().getCacheDir(), "junk.bin");
        try (FileOutputStream os = new FileOutputStream(junk)) {
            // The 4096 bytes make the cache size nonzero before the clear.
            os.write(new byte[4096]);
        }
        MainActivity main = mineTab();
        click(main, R.id.ll_clear_cache);
        // Passes only when the file is gone and the size label has been refreshed to start with 0.
        waitFor(() -> !junk.exists() && text(main, R.id.tv_cache_size).startsWith("0"));
    }

    @Test
    public void logoutReturnsToLogin() {
        signIn("13800000000");
        MainActivity main = mineTab();
        click(main, R.id.tv_logout);
        confirm();
        // Checked without waiting, so the login state must already be cleared by the time confirm
        // returns.
        assertFalse(UserUtils.getInstance().isLogin());
        loginOpensInClearedTask();
    }

    @Test
    public void personalInfoSavesNickname() {
        // Uses a number of its own, so the nickname change stays off the shared account.
        register("13700000101");
        MainActivity main = mineTab();
        PersonalInfoActivity info = (PersonalInfoActivity) open(main, R.id.ll_profile);
        shot(info, "mine_personal_info");
        ((EditText) info.findViewById(R.id.et_nickname)).setText("新昵称");
        click(info, R.id.tv_save);
        // Waits on the main screen's label, then checks that the cached login user holds the same
        // nickname.
        waitFor(() -> "新昵称".equals(text(main, R.id.tv_nickname)));
        assertEquals("新昵称", UserUtils.getInstance().getLoginUser().me.nickname);
    }

    @Test
    public void changePasswordWithSmsCode() {
        register("13700000102");
        ChangePasswordActivity screen = (ChangePasswordActivity) open(mineTab(), R.id.ll_change_password);
        // The account field arrives filled with the logged-in user's number, read through
        // InputView.getText.
        assertEquals("13700000102", ((InputView) screen.findViewById(R.id.piv_login_account)).getText());
        click(screen, R.id.tv_code);
        // The stub records the code once the send request arrives, and the input below reads it
        // back from there.
        waitFor(() -> StubServer.lastSmsCode("13700000102") != null);
        shot(screen, "mine_change_password");
        input(screen, R.id.piv_login_verify_code, StubServer.lastSmsCode("13700000102"));
        input(screen, R.id.piv_password, "abc12345");
        input(screen, R.id.piv_password2, "abc1234");
        click(screen, R.id.submitView);
        // The mismatch, abc12345 against abc1234, is refused with a toast at the click. The next
        // click, with both fields equal, makes the real submit.
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        input(screen, R.id.piv_password2, "abc12345");
        click(screen, R.id.submitView);
        // The screen finishing is the sign that the server accepted the change.
        waitFor(screen::isFinishing);
        // the new password now logs in
        AtomicReference<Object> done = new AtomicReference<>();
        // A fresh login with the MD5 of the new password shows that the server stored it.
        LoginRequest.login("13700000102", MD5Coder.encode("abc12345"), new Listener<LoginBean>(done) {
            @Override
            public void onSuccess(int code, LoginBean data) {
                done.set(data);
            }
        });
        waitFor(() -> done.get() != null);
        // If done holds something other than a LoginBean, the failure message prints it.
        assertTrue(String.valueOf(done.get()), done.get() instanceof LoginBean);
    }

    @Test
    public void changePasswordWithExpiredLoginLogsOut() {
        signIn("13800000000");
        ChangePasswordActivity screen = (ChangePasswordActivity) open(mineTab(), R.id.ll_change_password);
        // Replaces the token after the screen has opened, so the submit goes out under
        // expired-token while the screen still sees a signed-in user.
        UserUtils.getInstance().setLoginState("expired-token");
        input(screen, R.id.piv_login_verify_code, "000000");
        input(screen, R.id.piv_password, "abc12345");
        input(screen, R.id.piv_password2, "abc12345");
        // No code was requested, so the outcome rests on the token alone. The wait below passes
        // once the reply has logged the user out.
        click(screen, R.id.submitView);
        waitFor(() -> !UserUtils.getInstance().isLogin());
        loginOpensInClearedTask();
    }

    @Test
    public void changePhoneChecksOldNumberThenSwitches() {
        register("13700000103");
        MainActivity main = mineTab();
        ChangePhoneActivity screen = (ChangePhoneActivity) open(main, R.id.ll_change_phone);
        // The code is sent to the new number, so the stub is read for 13700000104.
        input(screen, R.id.piv_phone_new, "13700000104");
        click(screen, R.id.tv_code);
        waitFor(() -> StubServer.lastSmsCode("13700000104") != null);
        shot(screen, "mine_change_phone");
        input(screen, R.id.piv_login_verify_code, StubServer.lastSmsCode("13700000104"));
        // A wrong old number is refused with a toast right after the click, before the right one
        // is tried.
        input(screen, R.id.piv_login_account, "13700000199");
        click(screen, R.id.submitView);
        assertEquals("原手机号校验失败", ShadowToast.getTextOfLatestToast());
        input(screen, R.id.piv_login_account, "13700000103");
        click(screen, R.id.submitView);
        // The mine tab shows the new number once the switch has gone through, and by then the
        // screen is finishing.
        waitFor(() -> "13700000104".equals(text(main, R.id.tv_mobile)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutOpensPolicyInAppPage() {
        signIn("13800000000");
        AboutMeActivity about = (AboutMeActivity) open(mineTab(), R.id.ll_about);
        shot(about, "mine_about");
        WebActivity web = (WebActivity) open(about, R.id.ll_private_protcol);
        // The privacy page URL is the old base URL plus /files/privacy_policy.html, passed in the
        // url extra.
        assertEquals(server.oldBaseUrl() + "/files/privacy_policy.html", web.getIntent().getStringExtra("url"));
        // The title is read from the ActionBarCommon view of the actionbarex library that
        // WebActivity uses.
        assertEquals("隐私政策", ((per.goweii.actionbarex.common.ActionBarCommon) web.findViewById(R.id.abc)).getTitleTextView().getText().toString());
    }

    @Test
    public void aboutRequestsAndWithdrawsAccountDeletion() {
        register("13700000105");
        AboutMeActivity about = (AboutMeActivity) open(mineTab(), R.id.ll_about);
        click(about, R.id.ll_un_register);
        confirm();
        // Confirming a deletion request shows the warning view and sets deleteDate on the cached
        // login user.
        waitFor(() -> about.findViewById(R.id.warming).getVisibility() == View.VISIBLE);
        assertNotNull(UserUtils.getInstance().getLoginUser().me.deleteDate);
        // Clicking the same row while a request is pending withdraws it, which hides the warning
        // again.
        click(about, R.id.ll_un_register);
        confirm();
        waitFor(() -> about.findViewById(R.id.warming).getVisibility() != View.VISIBLE);
    }
}
