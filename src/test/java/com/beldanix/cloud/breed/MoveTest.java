/*
 * Drives the move screens from start to finish: a batch move of chosen rings to another shed, a
 * whole-shed move limited to one gender, and a stock-out followed by a stock-in. Each test fills a
 * page through the shared helpers, saves, and waits for the host screen to finish. It then checks
 * the result on its own by opening a fresh in-stock move search and reading the ring's shed with
 * shedOf. Fields on the tab pages inside the move and in/out activities are reached through page,
 * because the same ids appear on more than one page.
 */
package com.beldanix.cloud.breed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.move.activity.PigeonInOutActivity;
import com.beldanix.cloud.module.move.activity.PigeonMoveActivity;
import com.beldanix.cloud.module.move.activity.PigeonSearchForMoveActivity;
import com.beldanix.cloud.module.move.fragment.PigeonInStockFragment;
import com.beldanix.cloud.module.move.fragment.PigeonOutStockFragment;
import com.beldanix.cloud.module.move.fragment.ShedMoveFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MoveTest extends BreedTest {

    /**
     * Returns the root view of the first attached fragment of the given class, and fails the test
     * if none is attached. Lookups are scoped this way because the move screen's pages share ids
     * such as save.
     */
    static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + cls);
    }

    /** Ticks the rings in the move search and confirms, as the ring field of every move page does. */
    static void selectRings(Activity host, View ringField, String... rings) {
        // The field opens the move search, which next returns as the screen to work in.
        press(ringField);
        Activity search = next(host);
        // Each ring is searched on its own so that its row is on screen before its checkbox is
        // ticked. Ticks carry over between searches, since the batch test expects both rings to
        // move.
        for (String ring : rings) {
            search(search, ring);
            press(row(search, ring).findViewById(R.id.checkbox));
        }
        shot(search, "move_search");
        // The action bar's right text confirms the ticked rings and hands them back to the page.
        press(((ActionBarCommon) search.findViewById(R.id.abc)).getRightTextView());
        settle();
    }

    /** The shed the move search (in-stock pigeons) lists the pigeon in. */
    static String shedOf(String ring) {
        // Opens a new search screen on every call, so the answer comes from what is in stock now
        // and not from the screen that did the move.
        Activity search = start(PigeonSearchForMoveActivity.class);
        search(search, ring);
        // The row's location text is the shed name, for example 101 after the batch move.
        return ((TextView) row(search, ring).findViewById(R.id.tv_location)).getText().toString();
    }

    @Test
    public void batchMoveShowsPigeonsInTheTargetShed() {
        signIn("13800000000");
        PigeonMoveActivity move = start(PigeonMoveActivity.class);
        // Two rings go to shed 101 together. The screen finishing marks a completed save before
        // the sheds are checked.
        selectRings(move, move.findViewById(R.id.ringEdit), "0000201", "0000301");
        pick(move, move.findViewById(R.id.shedEdit), "101");
        shot(move, "move_batch");
        press(move.findViewById(R.id.save));
        waitFor(move::isFinishing);
        assertEquals("101", shedOf("0000201"));
        assertEquals("101", shedOf("0000301"));
    }

    @Test
    public void wholeShedMoveTakesOnlyTheChosenGender() {
        signIn("13800000000");
        PigeonMoveActivity move = start(PigeonMoveActivity.class);
        View page = page(move, ShedMoveFragment.class);
        // Saving before any shed is chosen must be refused with the prompt to choose the original
        // shed.
        press(page.findViewById(R.id.save));
        assertEquals("请选择原始鸽棚", ShadowToast.getTextOfLatestToast());
        pick(move, page.findViewById(R.id.originalshedEdit), "101");
        pick(move, page.findViewById(R.id.shedEdit), "102");
        // Only the female option is chosen, so of the two pigeons in shed 101 the hen 0000102
        // moves to 102 while 0000101 stays.
        press(page.findViewById(R.id.genderInput));
        tapInDialog("雌性");
        press(page.findViewById(R.id.save));
        waitFor(move::isFinishing);
        assertEquals("102", shedOf("0000102"));
        assertEquals("101", shedOf("0000101"));
    }

    @Test
    public void stockOutThenInAgain() {
        signIn("13800000000");
        PigeonInOutActivity io = start(PigeonInOutActivity.class);
        View out = page(io, PigeonOutStockFragment.class);
        selectRings(io, out.findViewById(R.id.ringEdit), "0000150");
        // The reason field opens a dialog of reasons rather than taking typed text.
        press(out.findViewById(R.id.reasonEdit));
        tapInDialog("死亡");
        press(out.findViewById(R.id.save));
        waitFor(io::isFinishing);
        Activity inStock = start(PigeonSearchForMoveActivity.class);
        search(inStock, "0000150");
        // find is used instead of row because row waits for the text and fails when it never
        // shows. A stocked-out ring must be absent from the search.
        assertNull(find(inStock, "0000150"));

        // A new in/out screen is needed because the first one finished after the stock-out.
        io = start(PigeonInOutActivity.class);
        View in = page(io, PigeonInStockFragment.class);
        selectRings(io, in.findViewById(R.id.ringEdit), "0000150");
        pick(io, in.findViewById(R.id.shedEdit), "102");
        press(in.findViewById(R.id.save));
        // Saving is refused without a stock-in reason, even with the ring and shed chosen.
        assertEquals("请选择入库原因", ShadowToast.getTextOfLatestToast());
        press(in.findViewById(R.id.reasonEdit));
        tapInDialog("购买");
        press(in.findViewById(R.id.save));
        waitFor(io::isFinishing);
        // The pigeon is back in stock, in the shed chosen at stock-in rather than the one it left.
        assertEquals("102", shedOf("0000150"));
    }
}
