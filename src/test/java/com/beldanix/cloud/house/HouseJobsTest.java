/*
 * Each test drives one house-management screen end to end against seeded data, signed in as a
 * given phone number, and asserts on toasts, on finished activities and on list rows. Activities
 * that a test does not start itself are picked up with next() and fed with the HouseBase helpers.
 * Some cases reach a second screen by hand: the join screen's scan result is delivered manually,
 * and a member intent is edited before it is launched. The steps in each test are ordered so that
 * a later check reads state that an earlier step saved on the server.
 */
package com.beldanix.cloud.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.event.PigeonShedSelectEvent;
import com.beldanix.cloud.module.main.activity.ScanActivity;
import com.beldanix.cloud.module.pair.activity.PairCreateActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseJoinActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseManageActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseSelectActivity;
import com.beldanix.cloud.module.role.activity.RoleListActivity;
import com.beldanix.cloud.module.shed.activity.ShedManagementListActivity;
import com.beldanix.cloud.module.usermanage.activity.ContactsActivity;
import com.beldanix.cloud.module.usermanage.activity.InviteJoinActivity;
import com.beldanix.cloud.module.usermanage.activity.UserManageActivity;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;
import com.beldanix.cloud.utils.SettingUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** One test per house, shed, member and role job on the seeded house 蓝天鸽舍, with their rules. */
public class HouseJobsTest extends HouseBase {

    @Test
    public void chooseHouse() {
        signIn("13800000000");
        // Sticky events are cleared first, so the non-null check below can only see the event
        // posted by this tap and not one left from an earlier test.
        EventBus.getDefault().removeAllStickyEvents();
        HouseSelectActivity select = start(HouseSelectActivity.class);
        tapRow(select.findViewById(R.id.rv), "蓝天鸽舍");
        assertTrue(select.isFinishing());
        assertNotNull(EventBus.getDefault().getStickyEvent(PigeonShedSelectEvent.class));
        // The id of the chosen house is what gets stored as the current pigeonry.
        assertEquals("3f0e5c2a-1b2c-4d5e-8f90-0123456789ab", SettingUtils.getInstance().getHttpPigeonry());
    }

    @Test
    public void joinByScannedCodeAfterAWrongOne() throws Exception {
        signIn("13900000001");
        HouseJoinActivity join = start(HouseJoinActivity.class);
        code(join, "000000");
        click(join, R.id.join_shed);
        assertEquals("邀请码不存在", toast());
        Thread.sleep(500); // BaseActivity drops a second click within 500 ms
        click(join, R.id.scan_text);
        // The scanner is captured as a started-for-result intent and built by hand. Its result is
        // then delivered back to the join screen, so the scanned code replaces the wrong one.
        ShadowActivity.IntentForResult scan = shadowOf(join).getNextStartedActivityForResult();
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan.intent).setup().get();
        type(scanner, R.id.et_code, "123456");
        click(scanner, R.id.tv_confirm);
        shadowOf(join).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        click(join, R.id.join_shed);
        waitFor(join::isFinishing);
    }

    @Test
    public void manageHouse() {
        signIn("13800000000");
        HouseManageActivity manage = start(HouseManageActivity.class);
        assertEquals("王鸽主", text(manage, R.id.ownerEdit));
        assertEquals("成员", text(manage, R.id.invite_role));
        click(manage, R.id.invite_timeline);
        choose("一个月");
        shot(manage, "house_manage");
        click(manage, R.id.save_shed);
        yes();
        waitFor(manage::isFinishing);
        // A fresh copy of the screen is opened, so the check reads the saved value and not the one
        // still in the old form.
        assertEquals("一个月", text(start(HouseManageActivity.class), R.id.invite_timeline));
    }

    @Test
    public void searchCreateEditAndDeleteSheds() {
        signIn("13800000000");
        ShedManagementListActivity list = start(ShedManagementListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Shed 201 is seeded with pigeons, so deleting it must be refused with this toast.
        tapIn(rv, "201", R.id.tv_delete);
        yes();
        assertEquals("鸽棚内还有信鸽，不能删除", toast());
        click(list, R.id.createShedView);
        Activity create = next(list);
        type(create, R.id.nameEdit, "临时棚");
        click(create, R.id.createShed);
        yes();
        waitFor(() -> row(rv, "临时棚") != null);
        tapIn(rv, "临时棚", R.id.memberName);
        Activity edit = next(list);
        type(edit, R.id.nameEdit, "空棚");
        click(edit, R.id.createShed);
        yes();
        type(list, R.id.etKey, "空");
        ((EditText) list.findViewById(R.id.etKey)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The key "空" must hide the seeded shed 101 and keep the renamed shed, which shows the
        // search ran on the server's list.
        waitFor(() -> row(rv, "101") == null && row(rv, "空棚") != null);
        tapIn(rv, "空棚", R.id.tv_delete);
        yes();
        waitFor(() -> row(rv, "空棚") == null);
    }

    @Test
    public void membersSortedSearchableAndSelfLocked() {
        signIn("13800000000");
        ContactsActivity contacts = start(ContactsActivity.class);
        RecyclerView rv = contacts.findViewById(R.id.rl_recycle_view);
        waitFor(() -> row(rv, "张教练") != null);
        // Adapter positions compare the order of the data, not the order of the views. The owner
        // must sort above the coach.
        assertTrue(rv.getChildAdapterPosition(row(rv, "王鸽主")) < rv.getChildAdapterPosition(row(rv, "张教练")));
        tapRow(rv, "王鸽主");
        assertEquals("无法修改管理员和当前登录人信息", toast());
        // Tapping yourself must open nothing. The application-level shadow catches a start from
        // any context.
        assertNull(shadowOf(contacts.getApplication()).getNextStartedActivity());
        type(contacts, R.id.etKey, "张");
        ((EditText) contacts.findViewById(R.id.etKey)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> row(rv, "王鸽主") == null && row(rv, "张教练") != null);
    }

    @Test
    public void inviteCodeCopiedAndQrSaved() {
        signIn("13800000000");
        InviteJoinActivity invite = start(InviteJoinActivity.class);
        click(invite, R.id.invite_code);
        ClipboardManager cm = invite.getSystemService(ClipboardManager.class);
        // Tapping the code copies the house's seeded invite code "123456" to the clipboard.
        assertEquals("123456", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(invite, R.id.save);
        assertEquals("保存成功", toast());
    }

    /** A new user joins the house with its invite code; the owner then opens the member list. */
    private static ContactsActivity membersAfterJoining(String phone) {
        smsSignIn(phone);
        HouseJoinActivity join = start(HouseJoinActivity.class);
        code(join, "123456");
        click(join, R.id.join_shed);
        signIn("13800000000");
        return start(ContactsActivity.class);
    }

    @Test
    public void memberPermissionsSavedThenMemberRemoved() {
        ContactsActivity contacts = membersAfterJoining("13655500003");
        RecyclerView rv = contacts.findViewById(R.id.rl_recycle_view);
        tapRow(rv, "鸽友0003");
        Activity user = next(contacts);
        // The permission list of the user screen opens the permission picker. checkAll selects
        // every box, and the right text of the action bar confirms the choice.
        tapRow(user.findViewById(R.id.permissionList), "新增信鸽");
        Activity perms = next(user);
        checkAll(perms);
        rightText(perms);
        click(user, R.id.save);
        yes();
        waitFor(user::isFinishing);
        settle();
        tapRow(rv, "鸽友0003");
        Activity again = next(contacts);
        // Reopening the member after the save proves the permissions were stored, because the list
        // now shows the checked group.
        assertTrue(all(again.findViewById(R.id.permissionList)).contains("信鸽档案"));
        click(again, R.id.move);
        yes();
        waitFor(() -> row(rv, "鸽友0003") == null);
    }

    @Test
    public void memberWithoutNicknameIsRemovedByTheirId() {
        ContactsActivity contacts = membersAfterJoining("13655500005");
        RecyclerView rv = contacts.findViewById(R.id.rl_recycle_view);
        tapRow(rv, "鸽友0005");
        // The manage intent is taken instead of launched, so the member it carries can be edited
        // before the screen is started.
        Intent manage = shadowOf(contacts).getNextStartedActivity();
        ContactListResponse.DataBean member = (ContactListResponse.DataBean) manage.getSerializableExtra("USER_MANAGE");
        member.nickname = null;                                // as the server sends a member who set none
        Activity user = start(UserManageActivity.class, manage.putExtra("USER_MANAGE", member));
        click(user, R.id.move);
        yes();
        waitFor(() -> row(rv, "鸽友0005") == null);
    }

    @Test
    public void createEditAndDeleteRoles() {
        signIn("13800000000");
        RoleListActivity list = start(RoleListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        click(list, R.id.createShedView);
        Activity create = next(list);
        type(create, R.id.nameEdit, "测试角色");
        click(create, R.id.permissionEdit);
        Activity perms = next(create);
        checkAll(perms);
        rightText(perms);
        // The permissions chosen on the picker must show on the create form before the role is
        // saved.
        assertTrue(all(create.findViewById(R.id.permissionList)).contains("信鸽档案"));
        click(create, R.id.createRole);
        yes();
        waitFor(() -> row(rv, "测试角色") != null);
        tapIn(rv, "测试角色", R.id.tv_edit);
        Activity edit = next(list);
        type(edit, R.id.roleDiscribe, "改过");
        click(edit, R.id.save);
        yes();
        waitFor(edit::isFinishing);
        settle();
        tapIn(rv, "测试角色", R.id.tv_edit);
        // Reopening the edit screen reads the description back from the saved role.
        assertEquals("改过", text(next(list), R.id.roleDiscribe));
        tapIn(rv, "测试角色", R.id.tv_delete);
        yes();
        waitFor(() -> row(rv, "测试角色") == null);
        tapIn(rv, "教练", R.id.tv_delete); // assigned to a member: the server refuses
        yes();
        // After the refusal the row is still present.
        assertNotNull(row(rv, "教练"));
    }

    @Test
    public void builtInRolePermissionsAreViewOnly() {
        signIn("13800000000");
        RoleListActivity list = start(RoleListActivity.class);
        // The view button on a built-in role opens its permissions in read-only mode.
        tapIn(list.findViewById(R.id.rv), "管理员", R.id.tv_scan);
        Activity view = next(list);
        waitFor(() -> screen(view).contains("信鸽档案"));
        // A read-only page has no confirm and no select-all text anywhere on the screen.
        assertFalse(screen(view).contains("确定"));
        assertFalse(screen(view).contains("全选"));
        shot(view, "house_permissions");
    }

    @Test
    public void pickCoachForPairing() {
        signIn("13800000000");
        Activity pair = start(PairCreateActivity.class,
                new Intent(KaierApp.getAppContext(), PairCreateActivity.class).putExtra("TASK_ID", 1));
        click(pair, R.id.coachNameEdit);
        Activity coaches = next(pair);
        RecyclerView rv = coaches.findViewById(R.id.rl_recycle_view);
        waitFor(() -> row(rv, "张教练") != null);
        tapRow(rv, "张教练");
        // Picking a coach closes the picker and writes the name back into the pairing form.
        assertTrue(coaches.isFinishing());
        assertEquals("张教练", text(pair, R.id.coachNameEdit));
    }
}
