/*
 * Covers the share list and adding shared pigeons: copying and renewing a code, creating and
 * deleting a share, and a second user's house taking pigeons by code. The create-and-delete test
 * compares the list adapter's data size before and after, so it works whatever number of shares is
 * seeded. The third test creates its house through the request classes with nested callbacks and
 * waits on an AtomicReference before it opens any screen. setCode fills the six-box code view
 * through its hidden input.
 */
package com.beldanix.cloud.breed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.move.activity.PigeonSearchForMoveActivity;
import com.beldanix.cloud.module.pigeon.activity.ShareAddActivity;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.share.activity.PigeonShareActivity;
import com.beldanix.cloud.module.usermanage.model.InviteCode;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.widget.VerificationCodeView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ShareTest extends BreedTest {

    @Test
    public void listCopiesAndRenewsACode() {
        signIn("13800000000");
        PigeonShareActivity list = start(PigeonShareActivity.class);
        // Tapping the code copies it; the first clip item must be the plain code.
        press(row(list, "654321").findViewById(R.id.tvName));
        ClipboardManager cb = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("654321", cb.getPrimaryClip().getItemAt(0).getText().toString());
        // Tapping the content opens a dialog listing the share's pigeons, found here by one of
        // their rings.
        press(row(list, "654321").findViewById(R.id.llContent));
        assertNotNull(dialogWith("0000301"));
        press(row(list, "654321").findViewById(R.id.tv_more));
        // The more menu's renew option extends the share and toasts the success message.
        tapInDialog("延期");
        assertEquals("延期成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createdShareIsListedThenDeleted() {
        signIn("13800000000");
        PigeonShareActivity list = start(PigeonShareActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> shares = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // row waits for the seeded share, so the list has loaded before its size is taken as the
        // baseline.
        row(list, "654321");
        int before = shares.getData().size();
        press(list.findViewById(R.id.creaShareTaskView));
        Activity create = next(list);
        press(create.findViewById(R.id.save));
        // Saving with no pigeon chosen is refused with the prompt to choose a ring.
        assertEquals("请选择信鸽环号", ShadowToast.getTextOfLatestToast());
        press(create.findViewById(R.id.layout1));
        Activity search = next(create);
        search(search, "0000101");
        tap(row(search, "0000101"), "0000101");
        press(((ActionBarCommon) search.findViewById(R.id.abc)).getRightTextView());
        // The chosen pigeon appears as a row on the create screen before saving.
        row(create, "0000101");
        shot(create, "share_create");
        press(create.findViewById(R.id.save));
        // Waits until the list holds exactly one more share than the baseline.
        waitFor(() -> shares.getData().size() == before + 1);

        settle();
        shot(list, "share_list");
        // The new share is expected at position before, just after the old entries; with one
        // seeded share that is position 1.
        press(rv.getLayoutManager().findViewByPosition(before).findViewById(R.id.tv_more));
        tapInDialog("删除");
        tapInDialog("确定");
        // The delete is confirmed once the data is back to its baseline size.
        waitFor(() -> shares.getData().size() == before);
    }

    /** The second user opens a house of their own and takes the seeded share of the first house. */
    @Test
    public void anotherHouseAddsThePigeonsOfAShareCode() {
        signIn("13900000001");
        // Holds the result of the callback chain. The assertion message prints whatever it holds
        // if that is not user info.
        AtomicReference<Object> done = new AtomicReference<>();
        // Creates a house first; only on success is the user info fetched, so the new house is in
        // the list.
        PigeonHouseRequest.ceatePigeonRy("白云鸽舍", "", "", new Listener<InviteCode>(done) {
            @Override
            public void onSuccess(int code, InviteCode data) {
                MineRequest.getUserInfo(new Listener<UserInfoBean>(done) {
                    @Override
                    public void onSuccess(int code, UserInfoBean user) {
                        // The house with the new name is made current, so the screens that follow
                        // work in it.
                        for (UserInfoBean.PigeonriesBean p : user.pigeonries)
                            if ("白云鸽舍".equals(p.name)) UserUtils.getInstance().setPigeonry(p);
                        done.set(user);
                    }
                });
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue(String.valueOf(done.get()), done.get() instanceof UserInfoBean);

        ShareAddActivity add = start(ShareAddActivity.class);
        // An unknown code is refused with the toast that the share code does not exist.
        setCode(add, "000000");
        assertEquals("分享码不存在", ShadowToast.getTextOfLatestToast());
        setCode(add, "654321");
        // The seeded share's pigeons load as rows, two in total.
        row(add, "0000301");
        assertEquals("2", ((TextView) add.findViewById(R.id.tv_total)).getText().toString());
        shot(add, "share_add");
        press(add.findViewById(R.id.tv_add));
        // The add screen finishing marks the pigeons as taken over.
        waitFor(add::isFinishing);

        Activity search = start(PigeonSearchForMoveActivity.class);
        search(search, "0000301");
        // The in-stock search now finds the shared pigeon in the second user's house.
        assertNotNull(row(search, "0000301"));
    }

    /** Types the code into the six boxes (their hidden input field). */
    static void setCode(ShareAddActivity add, String code) {
        VerificationCodeView v = add.findViewById(R.id.share_code_view);
        EditText et = null;
        // Keeps the last EditText child; setting the whole code there fills all six boxes at once.
        for (int i = 0; i < v.getChildCount(); i++) if (v.getChildAt(i) instanceof EditText) et = (EditText) v.getChildAt(i);
        et.setText(code);
        settle();
    }
}
