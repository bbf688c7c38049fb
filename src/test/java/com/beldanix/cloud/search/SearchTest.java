/*
 * Robolectric tests of pigeon search: keyword search with history, the filter dialog, shed
 * selection, voice input and shake search, each run after signing in with the same phone number.
 * The class also holds the view-lookup helpers that the other search tests import statically. find
 * walks a view tree depth first, text builds on find to match by contained text, rows counts
 * adapter data, and search types a query and fires the keyboard's search action.
 */
package com.beldanix.cloud.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.search.activity.PigeonDetailActivity;
import com.beldanix.cloud.module.search.activity.PigeonSearchActivity;
import com.beldanix.cloud.module.search.activity.ShakePigeonSearchActivity;
import com.beldanix.cloud.module.search.activity.ShedSelectActivity;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    @Before
    public void login() {
        signIn("13800000000");
    }

    /** First view under root that matches, or null. */
    static View find(View root, Predicate<View> match) {
        // Checks root itself before its children and recurses child by child in index order, so
        // the first match in pre-order wins; a non-matching leaf returns null at once.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), match);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** First TextView under root whose text contains s, or null. */
    static TextView text(View root, String s) {
        // Matches by substring, and any TextView subclass such as EditText or Button counts, so
        // text(root, "CHN") finds the first ring shown; an empty s matches the first TextView of
        // all.
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s));
    }

    static int rows(Activity a, int rv) {
        // Counts the adapter's data list, not the laid-out rows, so items scrolled off screen
        // still count; the RecyclerView must carry a BaseQuickAdapter or the cast throws.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(rv)).getAdapter()).getData().size();
    }

    static void search(Activity a, String query) {
        EditText et = a.findViewById(R.id.etKey);
        et.setText(query);
        // Fires the search through the EditText's editor-action handling, as the keyboard's search
        // key would, rather than through a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void searchFindsPigeonAndKeepsHistory() {
        PigeonSearchActivity a = start(PigeonSearchActivity.class);
        search(a, "闪电");
        // Requires exactly one hit and a ring on screen before the name 闪电 is checked.
        waitFor(() -> rows(a, R.id.rv) == 1 && text(a.findViewById(R.id.rv), "CHN") != null);
        assertNotNull(text(a.findViewById(R.id.rv), "闪电"));

        // Dropping and then regaining focus on the key field is what must bring the history list
        // up.
        a.findViewById(R.id.etKey).clearFocus();
        a.findViewById(R.id.etKey).requestFocus();
        settle();
        View history = a.findViewById(R.id.rv_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The history row is clicked through the text's parent; this reruns the search and must
        // give the same single hit.
        TextView kept = text(history, "闪电");
        assertNotNull(kept);
        ((View) kept.getParent()).performClick();
        settle();
        waitFor(() -> rows(a, R.id.rv) == 1 && text(a.findViewById(R.id.rv), "闪电") != null);

        // deleting the entry removes it from the kept history
        a.findViewById(R.id.etKey).requestFocus();
        // The delete button sits in the same row as the text, so it is looked up from the text's
        // parent; afterwards no history text may contain 闪电.
        settle();
        ((View) text(history, "闪电").getParent()).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(null, text(history, "闪电"));
    }

    @Test
    public void filterByGenderAndCheckPriceRange() {
        PigeonSearchActivity a = start(PigeonSearchActivity.class);
        click(a, R.id.screenText);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.startPriceEdit)).setText("100");
        d.findViewById(R.id.confirm_button).performClick();
        // A start price without an end price is refused with a toast asking for the highest price.
        // The start field is then cleared, so only the 雌 gender filter applies.
        assertEquals("请输入区间最高预售价格", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.startPriceEdit)).setText("");
        ((View) text(d.findViewById(R.id.genderRecyclerView), "雌").getParent()).performClick();
        d.findViewById(R.id.confirm_button).performClick();
        settle();
        // With the 雌 filter, 闪电 must be gone while 天后 and 飞燕 stay.
        waitFor(() -> text(a.findViewById(R.id.rv), "闪电") == null && text(a.findViewById(R.id.rv), "天后") != null);
        assertNotNull(text(a.findViewById(R.id.rv), "飞燕"));
    }

    @Test
    public void filterPriceBeyondIntegerRangeIsRefused() {
        PigeonSearchActivity a = start(PigeonSearchActivity.class);
        click(a, R.id.screenText);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.startPriceEdit)).setText("100");
        ((TextView) d.findViewById(R.id.endPriceEdit)).setText("30000000000");
        // 30000000000 is above Integer.MAX_VALUE (2147483647), so it must be refused with a toast,
        // and the dialog must stay open.
        d.findViewById(R.id.confirm_button).performClick();
        assertEquals("请输入有效的预售价格", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void pickShedForSearch() {
        PigeonSearchActivity a = start(PigeonSearchActivity.class);
        click(a, R.id.shedSearch);
        Activity sheds = next(a);
        assertTrue(sheds instanceof ShedSelectActivity);
        waitFor(() -> text(sheds.findViewById(R.id.rv), "201") != null);
        ((View) text(sheds.findViewById(R.id.rv), "201").getParent()).performClick();
        settle();
        // Choosing shed 201 opens a new PigeonSearchActivity on top rather than returning to the
        // first one. Its list must hold 小灰 but not 天王, and its action bar must show 201.
        Activity filtered = next(sheds);
        assertTrue(filtered instanceof PigeonSearchActivity);
        waitFor(() -> text(filtered.findViewById(R.id.rv), "小灰") != null);
        assertEquals(null, text(filtered.findViewById(R.id.rv), "天王"));
        assertNotNull(text(filtered.findViewById(R.id.abc), "201"));
    }

    @Test
    public void voiceInputSearchesTypedText() {
        // RECORD_AUDIO is granted before the activity starts. A bare ACTION_DOWN at (0, 0), with
        // zero times and meta state, on the microphone icon must open the voice dialog.
        shadowOf(KaierApp.getApp()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PigeonSearchActivity a = start(PigeonSearchActivity.class);
        a.findViewById(R.id.iv_audio).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle();
        AlertDialog voice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's text field is found by type as the first EditText in its tree; what is
        // typed there is what the positive button must copy into etKey and search for.
        EditText typed = (EditText) find(voice.getWindow().getDecorView(), v -> v instanceof EditText);
        typed.setText("天后");
        voice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("天后", ((TextView) a.findViewById(R.id.etKey)).getText().toString());
        waitFor(() -> rows(a, R.id.rv) == 1 && text(a.findViewById(R.id.rv), "天后") != null);
    }

    @Test
    public void shakeSearchOpensDetail() {
        ShakePigeonSearchActivity a = start(ShakePigeonSearchActivity.class);
        // The partial ring 0000150 is enough for the shake search to list 雨点, and clicking rl_bg
        // must open that pigeon's detail screen.
        search(a, "0000150");
        waitFor(() -> text(a.findViewById(R.id.rv), "雨点") != null);
        a.findViewById(R.id.rl_bg).performClick();
        settle();
        Activity detail = next(a);
        assertTrue(detail instanceof PigeonDetailActivity);
        waitFor(() -> text(detail.findViewById(R.id.viewpager), "CHN") != null);
        assertNotNull(text(detail.findViewById(R.id.viewpager), "雨点"));
    }
}
