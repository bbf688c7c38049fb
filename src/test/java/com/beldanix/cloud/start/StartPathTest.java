/*
 * Robolectric tests of the app's start path: the agreement dialog on first start, SMS, password
 * and WeChat login, password reset, HTTP error handling, and the main tabs for a signed-in user.
 * Most tests reach the login screen through openLogin, which marks the agreement as accepted so
 * that WelcomeActivity moves on to AuthActivity. SMS flows read the issued code back from
 * StubServer through sendCode, so the tests type exactly what the server sent. page finds a login
 * or main page by its fragment class, and type and tap drive InputView fields and buttons.
 */
package com.beldanix.cloud.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldanix.basic.core.utils.coder.MD5Coder;
import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.WXLoginEvent;
import com.beldanix.cloud.http.CustomExceptionHandle;
import com.beldanix.cloud.module.home.fragment.HomeFragment;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.login.activity.BindingPhoneActivity;
import com.beldanix.cloud.module.login.activity.ForgetPasswordActivity;
import com.beldanix.cloud.module.login.fragment.LoginFragment;
import com.beldanix.cloud.module.login.fragment.VerifyLoginFragment;
import com.beldanix.cloud.module.login.model.LoginBean;
import com.beldanix.cloud.module.login.model.LoginRequest;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.module.main.dialog.PrivacyConfirmDialog;
import com.beldanix.cloud.module.mine.fragment.MineFragment;
import com.beldanix.cloud.module.stage.fragment.StageFragment;
import com.beldanix.cloud.module.welcome.WelcomeActivity;
import com.beldanix.cloud.stub.StubServer;
import com.beldanix.cloud.utils.SettingUtils;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.widget.InputView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import per.goweii.actionbarex.common.ActionBarCommon;
import retrofit2.HttpException;
import retrofit2.Response;

public class StartPathTest extends AppTest {

    @Test
    public void firstStartShowsAgreementThenLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The agreement can't be cancelled. Accepting it through tv_enable must store the
        // agreement and open the login screen.
        assertFalse(shadowOf(agreement).isCancelable());
        agreement.findViewById(R.id.tv_enable).performClick();
        settle();
        assertFalse(agreement.isShowing());
        assertTrue(SettingUtils.getInstance().IsAgree());
        Activity auth = next(welcome);
        assertTrue(String.valueOf(auth), auth instanceof AuthActivity);
        shot(auth, "start_login");
    }

    @Test
    public void declinedAgreementLeavesTheApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView decline = agreement.findViewById(R.id.tv_later);
        assertEquals("不同意", decline.getText().toString());
        // System.exit is caught by a security manager that only refuses exiting.
        AtomicReference<Integer> status = new AtomicReference<>();
        // The previous manager is kept so that the finally block can put it back whatever the
        // click does.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Left empty so every other permission check passes, including the later
            // setSecurityManager call that restores before.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the exit status and then throws, so System.exit comes back to the test
                // as the SecurityException caught below instead of ending the JVM.
                status.set(code);
                throw new SecurityException("exit " + code);
            }
        });
        try {
            decline.performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(Integer.valueOf(0), status.get());
        assertFalse(agreement.isShowing());
        assertFalse(SettingUtils.getInstance().IsAgree());
        settle();
        // Declining must leave the agreement unset and start no other screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void smsLoginWithServerCodeOpensMain() {
        AuthActivity auth = openLogin();
        View page = page(auth, VerifyLoginFragment.class);
        String code = sendCode(page, R.id.piv_login_verify_account, "13800000000");
        type(page, R.id.piv_login_verify_code, code);
        tap(page, R.id.sv_login);
        // The terms box is unticked: the privacy dialog asks first, agreeing ticks it and logs in.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyConfirmDialog);
        // The right button of the privacy dialog agrees. The test waits for login, then checks
        // that the terms box got ticked and that MainActivity started.
        privacy.findViewById(R.id.tv_common_confirm_with_title_right).performClick();
        waitFor(UserUtils.getInstance()::isLogin);
        settle();
        assertTrue(((CheckBox) page.findViewById(R.id.accommodationCheck)).isChecked());
        assertTrue(next(auth) instanceof MainActivity);
        assertEquals("13800000000", UserUtils.getInstance().getLoginUser().me.mobile);
    }

    @Test
    public void smsLoginWithWrongCodeStaysOnLogin() {
        AuthActivity auth = openLogin();
        View page = page(auth, VerifyLoginFragment.class);
        String code = sendCode(page, R.id.piv_login_verify_account, "13800000000");
        // Types a code that surely differs from the one sent: if the server sent "000000", then
        // "000001" is typed, otherwise "000000"; for example, a sent "482913" gives a typed
        // "000000".
        type(page, R.id.piv_login_verify_code, code.equals("000000") ? "000001" : "000000");
        ((CheckBox) page.findViewById(R.id.accommodationCheck)).setChecked(true);
        // The terms box was ticked above, so no privacy dialog stands between the tap and the
        // server's answer.
        tap(page, R.id.sv_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.getInstance().isLogin());
        // A refused code must leave the user on AuthActivity, with no activity started.
        assertNull(next(auth));
    }

    @Test
    public void smsLoginWhileTheServerIsDownTellsTheUser() {
        AuthActivity auth = openLogin();
        View page = page(auth, VerifyLoginFragment.class);
        String code = sendCode(page, R.id.piv_login_verify_account, "13800000000");
        type(page, R.id.piv_login_verify_code, code);
        ((CheckBox) page.findViewById(R.id.accommodationCheck)).setChecked(true);
        // The port is kept so that the finally block can start the server again at the same
        // address and put it back into server.
        int port = server.port();
        server.stop();
        try {
            // Clearing old toasts means the wait below ends only on a toast raised by this failed
            // login.
            ShadowToast.reset();
            tap(page, R.id.sv_login);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(UserUtils.getInstance().isLogin());
        } finally {
            server = StubServer.start(port);
        }
    }

    @Test
    public void passwordLoginOpensMain() {
        AuthActivity auth = openLogin();
        // The indicator must switch the pager to item 1, the password page, and the bar title must
        // change to 密码登录.
        click(auth, R.id.indicator);
        assertEquals(1, ((ViewPager) auth.findViewById(R.id.vp)).getCurrentItem());
        ActionBarCommon bar = auth.findViewById(R.id.abc);
        assertEquals("密码登录", bar.getTitleTextView().getText().toString());
        View page = page(auth, LoginFragment.class);
        type(page, R.id.piv_login_account, "13900000001");
        type(page, R.id.piv_login_password, "123456");
        ((CheckBox) page.findViewById(R.id.accommodationCheck)).setChecked(true);
        tap(page, R.id.sv_login);
        waitFor(() -> UserUtils.getInstance().getLoginUser() != null);
        settle();
        assertTrue(next(auth) instanceof MainActivity);
        assertEquals("13900000001", UserUtils.getInstance().getLoginUser().me.mobile);
    }

    @Test
    public void gatewayErrorPageIsHandledWithItsStatus() {
        initApp();
        CustomExceptionHandle handle = new CustomExceptionHandle();
        // A 502 whose body is HTML rather than JSON must still leave the handler reporting code
        // 502.
        handle.handle(new HttpException(Response.error(502, ResponseBody.create(MediaType.parse("text/html"), "<html><body>502 Bad Gateway</body></html>"))));
        assertEquals(502, handle.getCode());
    }

    @Test
    public void forgottenPasswordIsResetThenLoggedIn() {
        AuthActivity auth = openLogin();
        // The forgotten-password link sits on the password page and must open
        // ForgetPasswordActivity, whose fields are looked up from the window's decor view.
        tap(page(auth, LoginFragment.class), R.id.tv_forgetpwd);
        Activity forget = next(auth);
        assertTrue(String.valueOf(forget), forget instanceof ForgetPasswordActivity);
        View root = forget.getWindow().getDecorView();
        String code = sendCode(root, R.id.piv_login_account_forget, "13700000001");
        type(root, R.id.piv_login_verify_code_forget, code);
        type(root, R.id.piv_password, "abc12345");
        type(root, R.id.piv_password2, "abc12345");
        shot(forget, "start_forget_password");
        tap(root, R.id.sv_login);
        waitFor(() -> UserUtils.getInstance().getLoginUser() != null);
        settle();
        assertTrue(next(forget) instanceof MainActivity);
        // The server now takes the new password.
        AtomicReference<Object> done = new AtomicReference<>();
        // A fresh login call with the MD5Coder encoding of abc12345 must yield a LoginBean; the
        // assertion message prints whatever done ended up holding.
        LoginRequest.login("13700000001", MD5Coder.encode("abc12345"), new Listener<LoginBean>(done) {
            @Override
            public void onSuccess(int code, LoginBean data) {
                done.set(data);
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue(String.valueOf(done.get()), done.get() instanceof LoginBean);
    }

    @Test
    public void weChatLoginWithoutClientThenBindPhone() {
        AuthActivity auth = openLogin();
        View page = page(auth, VerifyLoginFragment.class);
        ((CheckBox) page.findViewById(R.id.accommodationCheck)).setChecked(true);
        // Tapping WeChat must only raise the toast saying no client is installed, so the flow goes
        // on from the event posted below.
        tap(page, R.id.iv_weChat);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // What the WeChat callback would deliver: an unknown account goes on to bind a phone.
        new WXLoginEvent("wx-start-code").post();
        // Waits for any started activity, which must be BindingPhoneActivity. There the phone
        // 13700000002 is verified by SMS and bound, after which MainActivity opens and the user
        // carries the WeChat code.
        waitFor(() -> shadowOf(auth.getApplication()).peekNextStartedActivity() != null);
        Activity bind = next(auth);
        assertTrue(String.valueOf(bind), bind instanceof BindingPhoneActivity);
        View root = bind.getWindow().getDecorView();
        String code = sendCode(root, R.id.piv_phone_new, "13700000002");
        type(root, R.id.piv_login_verify_code, code);
        shot(bind, "start_binding_phone");
        tap(root, R.id.binding_button);
        waitFor(() -> UserUtils.getInstance().getLoginUser() != null);
        settle();
        assertTrue(next(bind) instanceof MainActivity);
        assertEquals("wx-start-code", UserUtils.getInstance().getLoginUser().me.wechat);
    }

    @Test
    public void loggedInStartGoesToMainWithItsTabs() {
        signIn("13800000000");
        SettingUtils.getInstance().setIsAgree(true);
        Activity main = next(start(WelcomeActivity.class));
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        ViewPager vp = main.findViewById(R.id.vp_main);
        Class<?>[] tabs = {HomeFragment.class, StageFragment.class, MineFragment.class};
        int[] ids = {R.id.tab_home, R.id.tab_stage, R.id.tab_mine};
        // Tabs are clicked from last to first, so the clicks on stage and home each follow a
        // different tab and their checks see a real page change. Each click must select its tab,
        // move the pager to index i and leave that page's fragment present.
        for (int i = 2; i >= 0; i--) {
            click(main, ids[i]);
            assertEquals(i, vp.getCurrentItem());
            assertTrue(main.findViewById(ids[i]).isSelected());
            assertNotNull(page((MainActivity) main, tabs[i]));
            shot(main, "start_main_tab" + i);
        }
    }

    /** The login screen as the app opens it for a user who agreed before and is logged out. */
    private static AuthActivity openLogin() {
        SettingUtils.getInstance().setIsAgree(true);
        Activity auth = next(start(WelcomeActivity.class));
        assertTrue(String.valueOf(auth), auth instanceof AuthActivity);
        return (AuthActivity) auth;
    }

    /**
     * Searches only the fragments of the host's own manager and returns the view of the first one
     * of the class. That view may be null if it hasn't been created, and a missing page fails the
     * test with the class named.
     */
    private static View page(androidx.fragment.app.FragmentActivity host, Class<?> cls) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + cls);
    }

    /** Enters the phone, taps "get code" and returns the code the server sent. */
    private static String sendCode(View root, int phoneId, String phone) {
        // The code seen before the tap is kept, so the wait ends only on a newly issued code; for
        // a phone with no earlier code, before is null and any code ends it.
        String before = StubServer.lastSmsCode(phone);
        type(root, phoneId, phone);
        tap(root, R.id.tv_code);
        waitFor(() -> StubServer.lastSmsCode(phone) != null && !StubServer.lastSmsCode(phone).equals(before));
        return StubServer.lastSmsCode(phone);
    }

    /**
     * Writes into the EditText inside the InputView with that id; the cast fails if the id names
     * another kind of view.
     */
    private static void type(View root, int id, String text) {
        ((InputView) root.findViewById(id)).getEditText().setText(text);
    }

    private static void tap(View root, int id) {
        // Every tap is followed by settle, so the next step sees the click's effects.
        root.findViewById(id).performClick();
        settle();
    }
}
