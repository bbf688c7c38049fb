/*
 * Shares a single server across test classes through a static field, and points the app's three
 * base URLs at it before any test runs. Each test then clears the static state the app's
 * singletons keep. Helpers build activities with Robolectric and let the main looper run, while
 * waitFor polls for replies that arrive from other threads. The sign-in and call helpers chain the
 * app's own request classes and collect either their answer or a failure text in an
 * AtomicReference. Graphics run in native mode on a 360×640dp mdpi screen, so saved screenshots
 * are 360×640 pixels.
 */
package com.beldanix.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.beldanix.basic.core.utils.InitTaskRunner;
import com.beldanix.basic.core.utils.coder.MD5Coder;
import com.beldanix.cloud.common.CoreInitTask;
import com.beldanix.cloud.common.DataCenter;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.common.PigeonDbInitTask;
import com.beldanix.cloud.common.RxHttpInitTask;
import com.beldanix.cloud.common.SmartRefreshInitTask;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.login.model.LoginBean;
import com.beldanix.cloud.module.login.model.LoginRequest;
import com.beldanix.cloud.module.login.model.VerifyCodeResponse;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.stub.StubServer;
import com.beldanix.cloud.util.SettingManager;
import com.beldanix.cloud.utils.UserUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Base of the app's Robolectric tests: one stand-in server for the whole run, the app pointed at it
 * through the base-URL settings, and helpers to wait for replies, follow started activities and save
 * screenshots under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public abstract class AppTest {
    /**
     * Static, so it survives across test classes in the run; startServer starts it only once.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start();
        }
        // The properties are set at the start of every class; net and oss share the old base URL,
        // while wan uses the new one.
        System.setProperty("wan.base.url", server.newBaseUrl());
        System.setProperty("net.base.url", server.oldBaseUrl());
        System.setProperty("oss.base.url", server.oldBaseUrl());
    }

    /**
     * Robolectric gives each test a new application but keeps static state: forget what the app's
     * singletons hold in memory from the test before.
     */
    @Before
    public void forgetAppState() throws Exception {
        // Nulls the named fields of the UserUtils instance by reflection, so their values do not
        // carry over.
        for (String field : new String[]{"mUserEntity", "pigeonry"}) {
            Field f = UserUtils.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(UserUtils.getInstance(), null);
        }
        DataCenter.getInstance().getOrderMap().clear();
        DataCenter.getInstance().getSelfPermissionsMap().clear();
        Field manager = SettingManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Runs the main looper (its clock 50 ms a turn) until the condition holds; replies come from io threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is 15 s of wall-clock time, not looper time; the condition is checked before
        // the limit, so one met on the last turn still passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The real sleep gives io threads time to post their replies to the main looper
                // before the next turn.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets queued work, pending replies and posted delays (1.5 s of looper time) finish. */
    protected static void settle() {
        // 15 turns of 100 ms give 1.5 s of looper time and about 0.3 s of real time for background
        // replies; the final idle runs whatever is due at the end.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The init tasks that WelcomeActivity runs before the first request (for screens started directly). */
    protected static void initApp() {
        new InitTaskRunner(KaierApp.getApp())
                .add(new SmartRefreshInitTask())
                .add(new CoreInitTask())
                .add(new RxHttpInitTask())
                .add(new PigeonDbInitTask())
                .run();
    }

    /** Logs in by password through the app's own requests, as LoginPresenter does. */
    protected static void signIn(String phone) {
        // The fixed password 123456 is MD5-encoded before the login request is sent.
        initApp();
        AtomicReference<Object> done = new AtomicReference<>();
        LoginRequest.login(phone, MD5Coder.encode("123456"), new Listener<LoginBean>(done) {
            @Override
            public void onSuccess(int code, LoginBean data) {
                // The access token is stored before the user-info request is sent, and done is set
                // only after the user entity is stored, so waitFor ends with the app fully signed
                // in; a failure at either step sets done to its failure text instead.
                UserUtils.getInstance().setLoginState(data.accessToken);
                MineRequest.getUserInfo(new Listener<UserInfoBean>(done) {
                    @Override
                    public void onSuccess(int code, UserInfoBean data) {
                        UserUtils.getInstance().setLoginEntity(data);
                        done.set(data);
                    }
                });
            }
        });
        waitFor(() -> done.get() != null);
        // Anything but a UserInfoBean in done is a failure text, which becomes the assertion
        // message.
        assertTrue("login failed: " + done.get(), done.get() instanceof UserInfoBean);
    }

    /** Logs in by SMS code (a new number gets a new account), as VerifyLoginFragment does. */
    protected static void smsSignIn(String phone) {
        initApp();
        // Logout comes first, so the chain starts from a signed-out state.
        UserUtils.getInstance().logout();
        AtomicReference<Object> done = new AtomicReference<>();
        LoginRequest.getVerifyCode(phone, new Listener<VerifyCodeResponse>(done) {
            public void onSuccess(int code, VerifyCodeResponse data) {
                // The code is read back from the server only after it reports sending one for the
                // same phone.
                LoginRequest.verifyLogin(phone, StubServer.lastSmsCode(phone), new Listener<LoginBean>(done) {
                    public void onSuccess(int code, LoginBean data) {
                        UserUtils.getInstance().setLoginState(data.accessToken);
                        MineRequest.getUserInfo(new Listener<UserInfoBean>(done) {
                            public void onSuccess(int code, UserInfoBean data) {
                                UserUtils.getInstance().setLoginEntity(data);
                                done.set(data);
                            }
                        });
                    }
                });
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue("sms login failed: " + done.get(), done.get() instanceof UserInfoBean);
    }

    /** Sends one of the app's requests and returns what it answers; a failure fails the test. */
    protected static <T> T call(java.util.function.Function<Listener<T>, ?> request) {
        AtomicReference<Object> done = new AtomicReference<>();
        request.apply(new Listener<T>(done) {
            @Override
            public void onSuccess(int code, T data) {
                // A null answer is stored as a non-null marker so waitFor still ends; done stays
                // null only while no callback has come.
                done.set(data == null ? "" : data);
            }
        });
        waitFor(() -> done.get() != null);
        // Failures are told apart by their text: onFailed(401, "x") leaves "failed 401 x", which
        // matches the pattern and fails the test with that text.
        assertTrue(String.valueOf(done.get()), !String.valueOf(done.get()).matches("(failed|error) .*"));
        // The cast is unchecked; the value is whatever onSuccess stored.
        @SuppressWarnings("unchecked") T t = (T) done.get();
        return t;
    }

    protected static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(KaierApp.getAppContext(), cls));
    }

    protected static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and then settle
        // lets its startup work run.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Builds the activity that the given one started last (null if none). */
    protected static Activity next(Activity from) {
        // Activities started from the activity are checked first, then those started through the
        // application context; returning null lets callers poll with waitFor.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(KaierApp.getApp()).getNextStartedActivity();
        }
        if (intent == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails the test and names the id, rather than failing with a
        // NullPointerException.
        assertTrue("no view " + id, view != null);
        view.performClick();
        settle();
    }

    /** Saves a PNG of the activity's window under target/screenshots. */
    public static File shot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        // A window not yet laid out has zero size, which Bitmap.createBitmap rejects, so each side
        // is at least 1px.
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    /** A request listener that records a failure in {@code done}. */
    protected abstract static class Listener<E> implements RequestListener<E> {
        /**
         * done is shared with the caller; subclasses set it on success, and the failure methods
         * here set it to a text starting with failed or error, which call() matches.
         */
        private final AtomicReference<Object> done;

        protected Listener(AtomicReference<Object> done) {
            this.done = done;
        }

        /**
         * Start and finish need no action; only the outcome is recorded.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFailed(int code, String errMsg) {
            done.set("failed " + code + " " + errMsg);
        }

        @Override
        public void onError(ExceptionHandle e) {
            done.set("error " + e.getMsg());
        }

        @Override
        public void onFinish() {
        }
    }
}
