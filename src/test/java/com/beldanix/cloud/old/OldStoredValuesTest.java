/*
 * Robolectric tests that check values stored on the server show up on the older screens: the use
 * text on the archive card and its use page, the nest count drawn for a target shed when moving a
 * pigeon, and the health value after a pairing remark. A @Before method signs in before each test.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonUseFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.CaseUpdateFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.PigeonMoveFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.ShedsManageFragment;

import org.junit.Before;
import org.junit.Test;

/** Old screens show the stored use text and nest count, and a pairing remark keeps the health. */
public class OldStoredValuesTest extends OldBase {

    @Before
    public void login() {
        oldSignIn("13800000000");
    }

    @Test
    public void archiveCardOpensTheStoredUseText() {
        TerminalActivity card = open(PigeonInfoFragment.class, pigeonArgs("102"));
        // The use text is filled in after the card's request returns, so the test waits for that
        // exact text before tapping the row.
        waitFor(() -> "公棚决赛第8名，现作种用".equals(((TextView) card.findViewById(R.id.tv_use)).getText().toString()));
        click(card, R.id.layout_use);
        Activity use = next(card);
        assertTrue(fragment(use) instanceof PigeonUseFragment);
        assertEquals("公棚决赛第8名，现作种用", ((TextView) use.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void moveTargetDrawsTheShedsNests() {
        Bundle args = pigeonArgs("150");
        args.putString("MANAGE_PIGEON_TITLE", "信鸽移棚");
        // MANAGE_PIGEON_TITLE with 信鸽移棚 opens the shed picker in its move mode, which leads to
        // PigeonMoveFragment after 下一步.
        TerminalActivity target = open(ShedsManageFragment.class, args);
        clickText(list(target, R.id.recyclerview_right, 2), "102");
        click(target, R.id.tv_next);
        Activity move = next(target);
        assertTrue(fragment(move) instanceof PigeonMoveFragment);
        // The hive list must have exactly 8 items, the nest count this test expects for shed 102.
        assertEquals(8, ((RecyclerView) move.findViewById(R.id.recyclerview_hive)).getAdapter().getItemCount());
    }

    @Test
    public void pairingRemarkKeepsTheHealth() {
        // Records an eye case (kind 眼部) for pigeon 150 first, so there is a health value for the
        // remark to keep.
        send(l -> HttpLoader.getInstance().healthUpdate(body("gid", gid("150"), "kind", "眼部", "info", "流泪", "event", 1), l));
        TerminalActivity remark = open(CaseUpdateFragment.class, pigeonArgs("150"));
        // Item 4 of the kind selector is the pairing remark, per the comment; a different order of
        // kinds would pick another kind.
        clickItem(remark.findViewById(R.id.rl_kind_select), 4);   // 配对备注
        ((EditText) remark.findViewById(R.id.et_illness)).setText("与天王配对");
        click(remark, R.id.tv_submit);
        confirm();
        waitFor(remark::isFinishing);
        // After a pairing remark the stored health must still be 眼部, the kind set by the case
        // above.
        assertEquals("眼部", detail("150").health);
    }
}
