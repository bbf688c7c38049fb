/*
 * Checks that the pair record screen lays out a view for every egg and ring entry, not only that
 * its adapters hold them.
 */
package com.beldanix.cloud.breed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pair.activity.PairRecordActivity;

import org.junit.Test;

public class PairRecordListsTest extends BreedTest {

    /** The seeded pair gets two more eggs and rings: all three of each are laid out in the record screen. */
    @Test
    public void everyEggAndRingRowIsLaidOut() {
        signIn("13800000000");
        PairRecordActivity record = PairTest.seededRecord();
        // Each round adds one egg entry and one ring, so with the seeded pair's own entry each
        // list should end at three.
        for (int i = 1; i <= 2; i++) {
            press(record.findViewById(R.id.tvAddEgg));
            Activity egg = next(record);
            type(egg, R.id.eggCountEdit, "2");
            press(egg.findViewById(R.id.tvSave));
            press(record.findViewById(R.id.tvAddRing));
            Activity ring = next(record);
            // Ring numbers 0077001 and 0077002, one for each round.
            type(ring, R.id.ringEdit, "007700" + i);
            press(ring.findViewById(R.id.tvSave));
        }
        RecyclerView eggs = record.findViewById(R.id.rvEgg), rings = record.findViewById(R.id.rvRing);
        // Waiting on adapter counts and then asserting child counts separates data arriving from
        // rows being laid out.
        waitFor(() -> eggs.getAdapter().getItemCount() == 3 && rings.getAdapter().getItemCount() == 3);
        shot(record, "pair_record_rows");
        assertEquals(3, eggs.getChildCount());
        assertEquals(3, rings.getChildCount());
    }
}
