package com.beldanix.cloud.old;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.model.response.LoginResponse;
import com.beldanix.cloud.model.response.UserInfoResponse;
import com.beldanix.cloud.stub.StubServer;
import com.beldanix.cloud.util.SettingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Helpers of the old-generation tests: SMS login through HttpLoader, fragment screens, views. */
public abstract class OldBase extends AppTest {

    /** LoginFragment.show() opens one login screen per process; tests never destroy theirs. */
    @org.junit.Before
    public void forgetLoginScreen() {
        com.beldanix.cloud.mvp.fragment.login.LoginFragment.isShow = false;
    }

    /** Logs in by SMS code as the old LoginFragment does and stores what it stores. */
    protected static void oldSignIn(String phone) {
        AtomicReference<Object> done = new AtomicReference<>();
        HttpLoader.getInstance().getVerify(phone, new Http<BaseResponse>(done) {
            @Override
            public void onSuccess(BaseResponse r) {
                HttpLoader.getInstance().login(phone, StubServer.lastSmsCode(phone), new Http<LoginResponse>(done) {
                    @Override
                    public void onSuccess(LoginResponse r) {
                        SettingManager.getInstance().setAccessToken(r.data.usertoken);
                        HttpLoader.getInstance().getUserInfo(new Http<UserInfoResponse>(done) {
                            @Override
                            public void onSuccess(UserInfoResponse u) {
                                SettingManager.getInstance().setUserName(u.data.name);
                                SettingManager.getInstance().setUserRole(u.data.role);
                                SettingManager.getInstance().setLoginState(true);
                                done.set(u);
                            }
                        });
                    }
                });
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue("old login failed: " + done.get(), done.get() instanceof UserInfoResponse);
    }

    /** Opens an old fragment screen in TerminalActivity, as the app's callers do. */
    protected static TerminalActivity open(Class<? extends Fragment> fragment, Bundle args) {
        TerminalActivity.showFragment(KaierApp.getAppContext(), fragment, args);
        return start(TerminalActivity.class, shadowOf(KaierApp.getApp()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(Activity activity) {
        return (F) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(com.beldanix.cloud.R.id.fragment_container);
    }

    /** Texts of all TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected static String allText(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    /** Waits until the list has at least n items laid out, then returns it. */
    protected static RecyclerView list(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        assertTrue("no list " + id, rv != null);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        settle();
        return rv;
    }

    /** Taps row pos of a list (it must be laid out). */
    protected static void clickItem(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        settle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertTrue("no row " + pos, h != null);
        h.itemView.performClick();
        settle();
    }

    /** Seeded ring numbers: 101 天王, 102 天后 (shed 101), 201 闪电 (102), 301 小灰, 150 雨点 (201). */
    protected static String gid(String no) {
        int yr = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        int age = no.equals("101") || no.equals("102") ? 4 : no.startsWith("2") ? 2 : no.equals("150") ? 3 : 0;
        return "CHN" + (yr - age) + "-01-0000" + no;
    }

    protected static Bundle pigeonArgs(String no) {
        Bundle b = new Bundle();
        b.putString("PIGEON_ID", gid(no));
        return b;
    }

    /** The pigeon's archive as the server now holds it (GET archive/pigeon). */
    protected static com.beldanix.cloud.model.response.PigeonDetailResponse.DataDTO detail(String no) {
        AtomicReference<Object> done = new AtomicReference<>();
        HttpLoader.getInstance().getPigeonDetail(gid(no), new Http<com.beldanix.cloud.model.response.PigeonDetailResponse>(done) {
            @Override
            public void onSuccess(com.beldanix.cloud.model.response.PigeonDetailResponse r) {
                done.set(r.data);
            }
        });
        waitFor(() -> done.get() != null);
        return (com.beldanix.cloud.model.response.PigeonDetailResponse.DataDTO) done.get();
    }

    /** Taps row pos of the list in the dialog showing last (bottom list and select dialogs). */
    protected static void pick(int pos) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        RecyclerView rv = d.findViewById(com.beldanix.cloud.R.id.recyclerView);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        android.view.View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        android.view.View content = row.findViewById(com.beldanix.cloud.R.id.tv_content);   // select dialogs listen on the cell
        (content != null ? content : row).performClick();
        settle();
    }

    /** Taps the first row of a list showing the text (scrolling through it). */
    protected static void clickText(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).stream().anyMatch(t -> t.contains(text))) {
                h.itemView.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Confirms the CommonConfirmDialog showing last. */
    protected static void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(com.beldanix.cloud.R.id.tv_common_confirm_with_title_right).performClick();
        settle();
    }

    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /**
     * Sends one request through HttpLoader and waits for the reply; tests use it to put the shared
     * seed data back (the server is shared with the other areas' tests).
     */
    protected static void send(java.util.function.Consumer<HttpListener<BaseResponse>> call) {
        AtomicReference<Object> done = new AtomicReference<>();
        call.accept(new Http<BaseResponse>(done) {
            @Override
            public void onSuccess(BaseResponse r) {
                done.set(r);
            }
        });
        waitFor(() -> done.get() != null);
    }

    protected static com.google.gson.JsonObject body(Object... kv) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    private abstract static class Http<T> extends HttpListener<T> {
        private final AtomicReference<Object> done;

        Http(AtomicReference<Object> done) {
            this.done = done;
        }

        @Override
        public void onError(String errorMsg) {
            done.set("error " + errorMsg);
        }
    }
}
