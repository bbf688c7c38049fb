/*
 * Exercises the files tab after SMS sign-in: walking the shed tree to a shed's pigeons and their
 * archive card, loading the carrier and for-sale pages together with their Room caches, and a
 * voice search whose text fills the query and the history. findEdit returns the first EditText of
 * a dialog by depth-first search, and page fetches a tab's child page by its tag "f" plus index.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.helper.HistoryHelper;
import com.beldanix.cloud.model.bean.CommonStringBean;
import com.beldanix.cloud.model.db.AppDatabase;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.mvp.fragment.search.SearchMainFragment;
import com.beldanix.cloud.mvp.fragment.tab.HomeTabFilesFragment;
import com.beldanix.cloud.mvp.fragment.tab.files.CarrierPigeonListFragment;
import com.beldanix.cloud.mvp.fragment.tab.files.ShedPigeonListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Files tab: shed tree, a shed's pigeons, the archive card, carrier/for-sale lists, search. */
public class OldFilesTest extends OldBase {

    @Test
    public void shedTreeOpensShedPigeonsThenArchiveCard() {
        oldSignIn("13800000000");
        MainBottomActivity main = start(MainBottomActivity.class);
        // Tree rows are tapped in turn; each tap opens the tapped node, so the next row index
        // exists only after the previous tap has settled.
        RecyclerView tree = list(main, R.id.rv, 1);
        clickItem(tree, 0);              // A
        clickItem(tree, 1);              // hut 1
        assertTrue(allText(main), allText(main).contains("101"));
        clickItem(tree, 2);              // shed 101
        Activity shed = next(main);
        assertTrue(fragment(shed) instanceof ShedPigeonListFragment);
        RecyclerView pigeons = list(shed, R.id.rv, 2);
        // The shed list labels the shed A-1-101, while the card later shows A1-101; both forms are
        // checked.
        assertTrue(allText(shed), allText(shed).contains("天王") && allText(shed).contains("A-1-101"));
        clickItem(pigeons, 0);
        Activity card = next(shed);
        assertTrue(fragment(card) instanceof PigeonInfoFragment);
        waitFor(() -> allText(card).contains(gid("101")));
        assertTrue(allText(card), allText(card).contains("天王") && allText(card).contains("A1-101"));
        shot(card, "old_archive_card");
    }

    @Test
    public void carrierAndSaleListsAreCachedInRoom() {
        oldSignIn("13800000000");
        TerminalActivity files = open(HomeTabFilesFragment.class, null);
        HomeTabFilesFragment tab = fragment(files);
        // Page 0 of the tab is the carrier list; page() holds until that child fragment exists.
        CarrierPigeonListFragment carrier = (CarrierPigeonListFragment) page(tab, 0);
        RecyclerView rv = carrier.getView().findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() >= 4);
        // A second Room handle on the same database name the app uses, with main-thread queries
        // allowed, so the test can read the cache directly.
        AppDatabase db = Room.databaseBuilder(KaierApp.getAppContext(), AppDatabase.class,
                KaierApp.getAppContext().getString(R.string.DB_CARRIER_PIGEONS_NAME)).allowMainThreadQueries().build();
        waitFor(() -> db.carrierPigeonDao().queryAllPigeons().size() >= 4);
        carrier.onRefresh(null);          // pull to refresh reads the cache only
        // Four or more rows must still be shown after the refresh, which shows the cached rows are
        // used.
        waitFor(() -> rv.getAdapter().getItemCount() >= 4);
        // btn_scale brings up the for-sale page, looked up below as page 1.
        click(files, R.id.btn_scale);
        RecyclerView sale = page(tab, 1).getView().findViewById(R.id.rv);
        waitFor(() -> sale.getAdapter().getItemCount() >= 2);   // 闪电, 雨点 and any priced since
        waitFor(() -> db.sellPigeonDao().queryAllPigeons().size() >= 2);
        assertTrue(allText(files), allText(files).contains("雨点"));
    }

    @Test
    public void voiceSearchListsPigeonsAndKeepsHistory() {
        oldSignIn("13800000000");
        shadowOf(KaierApp.getApp()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TerminalActivity search = open(SearchMainFragment.class, null);
        list(search, R.id.search_recyclerview, 5);
        long t = SystemClock.uptimeMillis();
        // The mic icon is driven by a touch-down event rather than a click, so a raw ACTION_DOWN
        // at (5, 5) is dispatched.
        search.findViewById(R.id.iv_audio).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        settle();
        Dialog voice = ShadowDialog.getLatestDialog();
        // The voice dialog holds a text box; typing the name and pressing OK takes the place of
        // recognized speech.
        findEdit(voice).setText("闪电");
        ((AlertDialog) voice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exactly one result is expected, since only seeded pigeon 201 is named 闪电.
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.search_recyclerview)).getAdapter().getItemCount() == 1);
        settle();
        assertEquals("闪电", ((EditText) search.findViewById(R.id.set_query)).getText().toString());
        assertTrue(allText(search), allText(search).contains(gid("201")));
        shot(search, "old_search");
        boolean kept = false;
        // History is scanned by title; any matching entry counts, whatever else is kept.
        for (CommonStringBean b : HistoryHelper.getInstance().getHistoryList()) kept |= "闪电".equals(b.title);
        assertTrue(kept);
    }

    private static EditText findEdit(Dialog d) {
        return findEdit(d.getWindow().getDecorView());
    }

    /**
     * Depth-first, children in index order; returns null when no EditText is found.
     */
    private static EditText findEdit(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Looks up the page in the host's child fragments by tag "f" + index, after waiting until it
     * is attached.
     */
    private static Fragment page(Fragment host, int index) {
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag("f" + index) != null);
        return host.getChildFragmentManager().findFragmentByTag("f" + index);
    }
}
