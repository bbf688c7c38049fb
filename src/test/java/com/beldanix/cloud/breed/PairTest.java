/*
 * Exercises pairing: creating, editing and deleting pairing tasks, building a pair with eggs and a
 * ringed young, validation toasts, filtering by split state, and recording and then undoing a
 * split. The tests rely on seeded data: a spring task, pigeons with known rings, a coach, sheds,
 * and pair 1 in task 1. seededRecord and pickPigeon are static so that PairRecordListsTest can
 * open the same seeded record.
 */
package com.beldanix.cloud.breed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.move.activity.PigeonSearchForMoveActivity;
import com.beldanix.cloud.module.pair.activity.PairActivity;
import com.beldanix.cloud.module.pair.activity.PairCreateActivity;
import com.beldanix.cloud.module.pair.activity.PairRecordActivity;
import com.beldanix.cloud.module.pair.activity.PairTaskActivity;
import com.beldanix.cloud.module.pair.model.PairResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairTest extends BreedTest {

    /** The record screen of the seeded pair (task 1), opened as a pair row does. */
    static PairRecordActivity seededRecord() {
        // Only the id and task id are set; the other fields of the row passed in the
        // PIGEON_PAIR_DATA extra keep their defaults.
        PairResponse.DataBean row = new PairResponse.DataBean();
        row.id = 1;
        row.task_id = 1;
        Intent i = new Intent(KaierApp.getAppContext(), PairRecordActivity.class).putExtra("PIGEON_PAIR_DATA", row);
        // The intent is built from the app context and carries the row, as a tapped pair row would
        // pass it.
        return start(PairRecordActivity.class, i);
    }

    /** Picks one pigeon in the pairing search, as the male and female fields do. */
    static void pickPigeon(Activity create, int field, String ring) {
        // The field opens a pigeon search, taken with next as the screen to pick in.
        press(create.findViewById(field));
        Activity search = next(create);
        search(search, ring);
        // Tapping the row's ring text selects the pigeon, and the action bar's right text confirms
        // it and returns.
        tap(row(search, ring), ring);
        press(((ActionBarCommon) search.findViewById(R.id.abc)).getRightTextView());
    }

    @Test
    public void taskIsCreatedThenEdited() {
        signIn("13800000000");
        PairTaskActivity tasks = start(PairTaskActivity.class);
        press(tasks.findViewById(R.id.createPairTaskView));
        Activity create = next(tasks);
        type(create, R.id.nameEdit, "秋季配对");
        type(create, R.id.yearEdit, "2024");
        type(create, R.id.startDate, "2024-09-01");
        // The end is set before the start, so this first save must be refused with the
        // end-before-start toast.
        type(create, R.id.endDate, "2024-08-01");
        press(create.findViewById(R.id.createPair));
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        // With the end date corrected, the second save creates the task, which then appears as a
        // row on the task list.
        type(create, R.id.endDate, "2024-11-30");
        press(create.findViewById(R.id.createPair));
        // The row's more button opens a menu dialog; its edit option opens the create form again,
        // filled for editing.
        press(row(tasks, "秋季配对").findViewById(R.id.tv_more));
        tapInDialog("修改");
        Activity edit = next(tasks);
        type(edit, R.id.nameEdit, "秋季配对二");
        // Saving the edit returns to the list, where the task must show under its new name.
        press(edit.findViewById(R.id.createPair));
        assertNotNull(row(tasks, "秋季配对二"));
    }

    @Test
    public void taskIsDeleted() {
        signIn("13800000000");
        PairTaskActivity tasks = start(PairTaskActivity.class);
        press(tasks.findViewById(R.id.createPairTaskView));
        Activity create = next(tasks);
        type(create, R.id.nameEdit, "待删计划");
        type(create, R.id.yearEdit, "2024");
        type(create, R.id.startDate, "2024-01-01");
        type(create, R.id.endDate, "2024-02-01");
        press(create.findViewById(R.id.createPair));
        press(row(tasks, "待删计划").findViewById(R.id.tv_more));
        // Delete asks again in a second dialog, and the row goes only after it is confirmed.
        tapInDialog("删除");
        tapInDialog("确定");
        // find rather than row, since row would wait for the text and fail when it is gone.
        assertNull(find(tasks, "待删计划"));
    }

    /** A cock and a hen are paired, get eggs, then a ringed young that shows as a pigeon; the ring entry is deleted. */
    @Test
    public void pairGetsEggsThenRingedYoungThatShowAsPigeons() {
        signIn("13800000000");
        PairTaskActivity tasks = start(PairTaskActivity.class);
        // Tapping the seeded spring task opens its pair list.
        tap(row(tasks, "春季配对"), "春季配对");
        PairActivity pairs = (PairActivity) next(tasks);
        press(pairs.findViewById(R.id.createPairView));
        Activity create = next(pairs);
        pickPigeon(create, R.id.maleRingNumEdit, "0000201");
        // With only the cock chosen, saving is refused with the prompt for the hen's ring.
        press(create.findViewById(R.id.createPairRecord));
        assertEquals("请选择雌鸽环号", ShadowToast.getTextOfLatestToast());
        pickPigeon(create, R.id.femaleRingNumEdit, "0000102");
        press(create.findViewById(R.id.coachNameEdit));
        Activity coach = next(create);
        // The coach list fills in after the screen opens, so the test waits for the entry before
        // tapping it.
        waitFor(() -> find(coach, "张教练") != null);
        tap(coach.getWindow().getDecorView(), "张教练");
        press(create.findViewById(R.id.pairLocationEdit));
        Activity shed = next(create);
        // Clicking the shed row picks shed 102 as the pairing place.
        row(shed, "102").performClick();
        type(create, R.id.pairDateEdit, "2024-04-01");
        shot(create, "pair_create");
        press(create.findViewById(R.id.createPairRecord));

        // The new pair is listed by its cock's ring. Its look-child area opens the pair's record
        // screen.
        View pair = row(pairs, "0000201");
        press(pair.findViewById(R.id.rl_look_child));
        Activity record = next(pairs);
        // The record screen shows the cock's ring once the pair has loaded, and only then are
        // entries added.
        waitFor(() -> find(record, "0000201") != null);
        press(record.findViewById(R.id.tvAddEgg));
        Activity egg = next(record);
        type(egg, R.id.eggCountEdit, "2");
        shot(egg, "pair_egg");
        press(egg.findViewById(R.id.tvSave));
        // row waits until the first-clutch row appears after the egg count is saved.
        row(record, "第一窝");
        press(record.findViewById(R.id.tvAddRing));
        Activity ring = next(record);
        type(ring, R.id.ringEdit, "0088801");
        shot(ring, "pair_ring");
        press(ring.findViewById(R.id.tvSave));
        row(record, "0088801");
        shot(record, "pair_record");

        // The ringed young is now found by the in-stock search, so adding a ring also created a
        // pigeon.
        Activity search = start(PigeonSearchForMoveActivity.class);
        search(search, "0088801");
        assertNotNull(row(search, "0088801"));
        press(row(record, "0088801").findViewById(R.id.ivDelete));
        // Deletion is confirmed in a dialog, after which the row disappears from the record.
        tapInDialog("确定");
        waitFor(() -> find(record, "0088801") == null);
    }

    @Test
    public void overlongScoreGetsTheRangeMessage() {
        signIn("13800000000");
        // The seeded pair is opened in the create screen, which makes it an edit form for that
        // pair.
        PairResponse.DataBean row = new PairResponse.DataBean();
        row.id = 1;
        row.task_id = 1;
        Activity edit = start(PairCreateActivity.class, new Intent(KaierApp.getAppContext(), PairCreateActivity.class).putExtra("PIGEON_PAIR_DATA", row));
        // The wait ends once the cock's ring is loaded into the form, so the save is judged on the
        // score and not refused for a missing ring.
        waitFor(() -> ((EditText) edit.findViewById(R.id.maleRingNumEdit)).length() > 0);
        // Eleven digits, far above the 0 to 100 range the toast names.
        type(edit, R.id.pairScoreEdit, "12345678901");
        press(edit.findViewById(R.id.createPairRecord));
        assertEquals("配对评分应该在（0~100）之间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pairListFiltersBySplitState() {
        signIn("13800000000");
        PairTaskActivity tasks = start(PairTaskActivity.class);
        tap(row(tasks, "春季配对"), "春季配对");
        PairActivity pairs = (PairActivity) next(tasks);
        // By default the seeded pair is listed.
        row(pairs, "0000101");
        press(pairs.findViewById(R.id.screenText));
        // Filtering to split pairs empties the list, since the seeded pair is still paired, and
        // shows the no-data placeholder.
        tapInDialog("已拆对");
        tapInDialog("确定");
        waitFor(() -> find(pairs, "0000101") == null);
        assertNotNull(find(pairs, "暂无数据"));
        press(pairs.findViewById(R.id.screenText));
        // Switching the filter back to pairing brings the seeded pair's row back.
        tapInDialog("配对中");
        shot(pairs, "pair_filter");
        tapInDialog("确定");
        row(pairs, "0000101");
    }

    @Test
    public void splitThenUndoSplit() {
        signIn("13800000000");
        PairRecordActivity record = seededRecord();
        // Waits for the pair's data to load before the split screen is opened from it.
        waitFor(() -> find(record, "天王") != null);
        press(record.findViewById(R.id.tvSplit));
        Activity split = next(record);
        type(split, R.id.splitDateEdit, "2024-06-01");
        press(split.findViewById(R.id.splitReasonEdit));
        tapInDialog("雄鸽无精");
        press(split.findViewById(R.id.tvSave));
        // The split card becomes visible once the record shows the split, along with the chosen
        // reason.
        waitFor(() -> record.findViewById(R.id.cvSplitRecord).getVisibility() == View.VISIBLE);
        assertNotNull(find(record, "拆对原因：雄鸽无精"));

        press(record.findViewById(R.id.ivSplitDelete));
        tapInDialog("确定");
        // A freshly opened record shows the no-split placeholder, so the undo reached the stored
        // pair and not only the open screen.
        PairRecordActivity again = seededRecord();
        waitFor(() -> find(again, "天王") != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvNoSplitRecord).getVisibility());
    }
}
