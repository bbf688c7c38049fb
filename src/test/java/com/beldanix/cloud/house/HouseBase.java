/*
 * Static helpers that the house tests call to fill fields, read text, answer the latest dialog and
 * find or tap list rows by the text they show. Row lookup lays out the RecyclerView at a fixed
 * size and then searches only the children that are attached. Matching goes through all(), which
 * flattens a view tree into the visible TextView texts, each followed by a pipe. Helpers that tap
 * something call settle() afterwards, so callers can read the screen straight away.
 */
package com.beldanix.cloud.house;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

/** Steps shared by the house-area tests: taps on lists and dialogs. */
abstract class HouseBase extends AppTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Writes into the second child of the verify-code container. These tests use that child as the
     * editable field of the code view.
     */
    static void code(Activity join, String code) {
        ((EditText) ((ViewGroup) join.findViewById(R.id.verify_code_view)).getChildAt(1)).setText(code);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the yes button of the dialog opened last. Call it only after a step that shows a
     * dialog, because getLatestDialog() still returns an older dialog.
     */
    static void yes() {
        ShadowDialog.getLatestDialog().findViewById(com.beldanix.basic.core.R.id.basic_tv_yes).performClick();
        settle();
    }

    /**
     * Picks an option from the list inside the dialog opened last. It fails through tapRow's
     * assertion when no option shows the label.
     */
    static void choose(String label) {
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), label);
    }

    static void rightText(Activity a) {
        ((ActionBarCommon) a.findViewById(R.id.abc)).getRightTextView().performClick();
        settle();
    }

    /** The row that shows the text, or null. */
    static View row(RecyclerView rv, String label) {
        // A view that has not been laid out yet has zero size, so it falls back to 360 wide and at
        // least 640 high. For example, 0x0 becomes 360x640, while 360x900 stays as it is.
        int w = rv.getWidth() > 0 ? rv.getWidth() : 360, h = Math.max(rv.getHeight(), 640);
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // The forced measure and layout attach rows for the current data. Without them, a list
        // whose data has just changed could still show old children, or none.
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matches on a substring of the flattened text, so a label such as "101" also matches
            // a row whose text only contains it. The first matching row in child order wins.
            if (all(rv.getChildAt(i)).contains(label)) return rv.getChildAt(i);
        }
        return null;
    }

    static void tapRow(RecyclerView rv, String label) {
        View row = row(rv, label);
        // The failure message includes the list's whole visible text, so a missing label can be
        // told apart from a list that is empty.
        assertNotNull("no row " + label + " in " + all(rv), row);
        row.performClick();
        settle();
    }

    static void tapIn(RecyclerView rv, String label, int id) {
        row(rv, label).findViewById(id).performClick();
        settle();
    }

    static String all(View v) {
        // A view that is hidden or gone is skipped together with all its children. Text that is on
        // screen but collapsed therefore never matches.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each TextView adds its text and a pipe. For example, a row with texts "A1" and "教练"
        // flattens to "A1|教练|".
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(all(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String screen(Activity a) {
        return all(a.getWindow().getDecorView());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until the permission page shows its text, switches the pager to page 1 without
     * animation, and then clicks "all_check" in every fragment the activity holds. The fragments
     * must have views at that point, because getView() is dereferenced directly.
     */
    static void checkAll(Activity perms) {
        waitFor(() -> screen(perms).contains("信鸽档案"));
        ((ViewPager2) perms.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        settle();
        for (Fragment f : ((FragmentActivity) perms).getSupportFragmentManager().getFragments()) {
            f.getView().findViewById(R.id.all_check).performClick();
        }
        settle();
    }
}
