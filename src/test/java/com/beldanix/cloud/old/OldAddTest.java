/*
 * Drives the add tab of MainBottomActivity through its flows on the old screens. Pigeon and shed
 * flows start at a tile and choose a source with pick. They then select rows on the search or shed
 * screen and go on with tv_next to the action screen, whose submit is confirmed before the test
 * waits for it to finish. Results are checked through detail or a records screen opened directly,
 * and some tests then send a follow-up request for the same pigeons. Validation tests assert
 * toasts and that no confirmation dialog is showing.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonHouseRequest;
import com.beldanix.cloud.module.usermanage.model.InviteCode;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.mvp.fragment.pigeon.HealthUpdateRecordsFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.BreedUpdateFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.CaseUpdateFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.HealthCareFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.LeaveShedFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.PigeonManageSearchFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.PigeonMoveFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.ShedsManageFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.WorkingclockingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The "add" tab: pick pigeons or sheds, then case update, health care, move, leave; breed, inventory, clock-in. */
public class OldAddTest extends OldBase {

    private MainBottomActivity addTab() {
        // Each test signs in here, so addTab also fixes which account is used.
        oldSignIn("13800000000");
        MainBottomActivity main = start(MainBottomActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_add);
        settle();
        return main;
    }

    @Test
    public void pickPigeonsThenCaseUpdate() {
        MainBottomActivity main = addTab();
        click(main, R.id.ll_staging2_1);
        pick(0);                                                  // by pigeon
        Activity search = next(main);
        assertTrue(fragment(search) instanceof PigeonManageSearchFragment);
        // The row is found by the pigeon's full ring, built by gid.
        clickText(list(search, R.id.manage_recyclerview, 3), gid("150"));
        click(search, R.id.tv_next);
        Activity caseUpdate = next(search);
        assertTrue(fragment(caseUpdate) instanceof CaseUpdateFragment);
        // The pigeon picked on the search screen is carried into the case screen.
        assertTrue(allText(caseUpdate), allText(caseUpdate).contains(gid("150")));
        clickItem(caseUpdate.findViewById(R.id.rl_kind_select), 1);       // 患病
        clickItem(caseUpdate.findViewById(R.id.rl_illness_select), 0);    // 眼部
        ((EditText) caseUpdate.findViewById(R.id.et_illness)).setText("流泪");
        shot(caseUpdate, "old_case_update");
        click(caseUpdate, R.id.tv_submit);
        confirm();
        waitFor(caseUpdate::isFinishing);
        // The chosen illness ends up as the pigeon's health on the server.
        assertEquals("眼部", detail("150").health);
        // Runs after the assertions and sends the same pigeon a health update with empty kind and
        // info and event 0.
        send(l -> HttpLoader.getInstance().healthUpdate(body("gid", gid("150"), "kind", "", "info", "", "event", 0), l));
    }

    @Test
    public void pickShedThenHealthCare() {
        MainBottomActivity main = addTab();
        click(main, R.id.ll_staging2_2);
        pick(1);                                                  // by shed number
        Activity sheds = next(main);
        assertTrue(fragment(sheds) instanceof ShedsManageFragment);
        clickText(list(sheds, R.id.recyclerview_right, 2), "101");
        click(sheds, R.id.tv_next);
        Activity care = next(sheds);
        assertTrue(fragment(care) instanceof HealthCareFragment);
        // Shed 101 is shown with its prefix, as A1-101.
        assertTrue(allText(care), allText(care).contains("A1-101"));
        clickItem(care.findViewById(R.id.rl_kind_select), 2);     // 疫苗接种
        click(care, R.id.tv_submit);
        confirm();
        waitFor(care::isFinishing);
        // The records screen is opened directly with the pigeon arguments for 101, not through the
        // UI.
        TerminalActivity records = open(HealthUpdateRecordsFragment.class, pigeonArgs("101"));
        list(records, R.id.recyclerview, 2);
        assertTrue(allText(records), allText(records).contains("疫苗接种"));
    }

    @Test
    public void moveShedToAnotherShedInTwoSteps() {
        MainBottomActivity main = addTab();
        click(main, R.id.ll_staging1_2);
        pick(1);
        Activity origin = next(main);
        // A2 on the left list selects the section, and 201 is then picked on the right.
        clickText(list(origin, R.id.recyclerview_left, 2), "A2");
        clickText(list(origin, R.id.recyclerview_right, 1), "201");
        click(origin, R.id.tv_next);
        Activity target = next(origin);
        assertTrue(fragment(target) instanceof ShedsManageFragment);
        // The second shed screen is the target step, told apart by its prompt text.
        assertTrue(allText(target), allText(target).contains("请选择目标棚号"));
        clickText(list(target, R.id.recyclerview_right, 2), "102");
        click(target, R.id.tv_next);
        Activity move = next(target);
        assertTrue(fragment(move) instanceof PigeonMoveFragment);
        click(move, R.id.tv_submit);
        confirm();
        waitFor(move::isFinishing);
        assertEquals("A1-102", detail("150").shed);   // 雨点 was in 201
        // Sends both pigeons to shed A, 2, 201, the origin picked above.
        send(l -> HttpLoader.getInstance().movePigeon(body("gid", gid("150") + "," + gid("301"), "shed_1", "A", "shed_2", "2", "shed_3", "201"), l));
    }

    @Test
    public void pickPigeonThenLeaveShed() {
        MainBottomActivity main = addTab();
        click(main, R.id.ll_staging1_3);
        pick(0);
        Activity search = next(main);
        clickText(list(search, R.id.manage_recyclerview, 3), gid("301"));
        click(search, R.id.tv_next);
        Activity leave = next(search);
        assertTrue(fragment(leave) instanceof LeaveShedFragment);
        clickItem(leave.findViewById(R.id.rl_kind_select), 2);    // 外借
        click(leave, R.id.tv_submit);
        confirm();
        waitFor(leave::isFinishing);
        // Kind 2 on the leave screen is stored as state 3.
        assertEquals(3, (int) detail("301").state);
        // A follow-up request sets the pigeon's state to 0.
        send(l -> HttpLoader.getInstance().leaveShed(body("gid", gid("301"), "state", 0), l));
    }

    @Test
    public void breedUpdateListsHensInventoryAndClockIn() {
        MainBottomActivity main = addTab();
        click(main, R.id.ll_staging3_1);
        Activity breed = next(main);
        assertTrue(fragment(breed) instanceof BreedUpdateFragment);
        RecyclerView hens = list(breed, R.id.manage_recyclerview, 1);
        // The breed list must show 雨点 and must leave out 天王.
        assertTrue(allText(breed), allText(breed).contains("雨点") && !allText(breed).contains("天王"));
        click(main, R.id.ll_staging1_1);
        Activity inventory = next(main);
        // The inventory screen must show its empty-data text.
        waitFor(() -> allText(inventory).contains("暂无数据"));
        click(main, R.id.ll_staging4_1);
        Activity clock = next(main);
        clickText(list(clock, R.id.recyclerview_left, 3), "A1-101");
        clickText(list(clock, R.id.recyclerview_right, 3), "喂食");
        // Picking a shed and then a task clocks in, and the toast confirms it.
        waitFor(() -> "打卡成功".equals(toast()));
    }

    @Test
    public void breedSearchClosesItsProgressDialog() {
        MainBottomActivity main = addTab();
        click(main, R.id.ll_staging3_1);
        Activity breed = next(main);
        list(breed, R.id.manage_recyclerview, 1);
        ((EditText) breed.findViewById(R.id.set_query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The latest dialog, the one the search showed, must be closed once the results are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clockInBeforeAnyHutAsksForOne() {
        smsSignIn("13655500009");                              // a new owner whose house has no sheds yet
        // Creates a house for the new owner. The InviteCode result is not used.
        OldAddTest.<InviteCode>call(l -> PigeonHouseRequest.ceatePigeonRy("新鸽舍", "", "", l));
        oldSignIn("13655500009");
        TerminalActivity clock = open(WorkingclockingFragment.class, null);
        clickText(list(clock, R.id.recyclerview_right, 3), "喂食");
        // With no shed to pick, choosing a task is refused with a toast.
        assertEquals("请选择棚号", toast());
    }

    @Test
    public void nextWithoutPickAsksForPigeonOrShed() {
        MainBottomActivity main = addTab();
        click(main, R.id.ll_staging1_3);
        pick(0);
        Activity search = next(main);
        list(search, R.id.manage_recyclerview, 3);
        click(search, R.id.tv_next);
        assertEquals("请选择信鸽", toast());
        // The refused next started no activity.
        assertTrue(next(search) == null);
        TerminalActivity care = open(CaseUpdateFragment.class, pigeonArgs("101"));
        click(care, R.id.tv_submit);                           // no kind picked
        assertEquals("请选择要提交的内容", toast());
        // The refusal must not be followed by the confirmation dialog.
        assertTrue(noConfirmShowing());
    }

    private static boolean noConfirmShowing() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // True when there is no dialog, when the latest one lacks the confirm button, or when it
        // is not showing.
        return d == null || d.findViewById(R.id.tv_common_confirm_with_title_right) == null || !d.isShowing();
    }
}
