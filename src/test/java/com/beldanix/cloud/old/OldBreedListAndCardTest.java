/*
 * Checks two old screens opened in TerminalActivity: the breed-pigeon list, whose fifth row must
 * read 种鸽 5 once five items are laid out, and the archive card, whose ring number starts with ♂
 * for seeded pigeon 101 and ♀ for 102 after a signed-in user opens each.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.mvp.fragment.tab.files.BreedPigeonListFragment;

import org.junit.Test;

/** The breed-pigeon list and the archive card's gender sign. */
public class OldBreedListAndCardTest extends OldBase {

    @Test
    public void breedListShowsEveryRow() {
        // No sign-in comes first here; the list is expected to fill without it.
        TerminalActivity screen = open(BreedPigeonListFragment.class, null);
        RecyclerView rv = list(screen, R.id.rv, 5);
        shot(screen, "old_breed_list");
        assertEquals(5, rv.getChildCount());
        assertEquals("种鸽 5", ((TextView) rv.getChildAt(4).findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void cardShowsMaleAndFemaleSigns() {
        oldSignIn("13800000000");
        TerminalActivity cock = open(PigeonInfoFragment.class, pigeonArgs("101"));
        // The expected text is built with gid, so the year-based ring number must match the seeded
        // one.
        waitFor(() -> ((TextView) cock.findViewById(R.id.tv_ring_num)).getText().toString().equals("♂ " + gid("101")));
        TerminalActivity hen = open(PigeonInfoFragment.class, pigeonArgs("102"));
        waitFor(() -> ((TextView) hen.findViewById(R.id.tv_ring_num)).getText().toString().equals("♀ " + gid("102")));
    }
}
