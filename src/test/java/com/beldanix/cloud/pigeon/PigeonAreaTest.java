package com.beldanix.cloud.pigeon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowDialog;

/** View helpers shared by the pigeon and dictionary tests. */
abstract class PigeonAreaTest extends AppTest {

    /** The first shown view of the type under root whose text contains part (depth first). */
    static <T extends View> T find(View root, Class<T> type, String part) {
        if (type.isInstance(root) && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, part);
            if (found != null) return found;
        }
        return null;
    }

    static TextView findText(View root, String part) {
        return find(root, TextView.class, part);
    }

    /** Clicks the nearest clickable view holding the text (a list row or a button). */
    static void clickText(View root, String part) {
        View v = findText(root, part);
        assertNotNull("no text " + part, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Clicks a view handled by BaseActivity/BaseFragment.onClick, which drop clicks less than 500 ms apart. */
    static void tap(Activity a, int id) throws InterruptedException {
        Thread.sleep(510);
        click(a, id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Types the search key and presses the keyboard's search action. */
    static void search(Activity a, String key) {
        type(a, R.id.etKey, key);
        ((TextView) a.findViewById(R.id.etKey)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    static int rows(Activity a) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter()).getData().size();
    }

    /** Opens the options screen the activity started last and picks the row showing part. */
    static void pick(Activity from, String part) {
        Activity options = next(from);
        waitFor(() -> findText(options.findViewById(R.id.rv), part) != null);
        clickText(options.findViewById(R.id.rv), part);
    }
}
