package com.beldanix.cloud.pigeon;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldanix.cloud.R;

/** View helpers shared by the pigeon and dictionary tests. */
abstract class PigeonAreaTest extends AppTest {

    /** The first view under root showing text that contains part (depth first), or null. */
    static TextView findText(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text (a list row or a button). */
    static void clickText(View root, String part) {
        View v = findText(root, part);
        assertNotNull("no text " + part, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    static EditText firstEdit(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Types the search key and presses the keyboard's search action. */
    static void search(Activity a, String key) {
        TextView et = a.findViewById(R.id.etKey);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Opens the screen the activity started last, picks the row showing part, and settles. */
    static void pick(Activity from, String part) {
        Activity options = next(from);
        waitFor(() -> findText(options.findViewById(R.id.rv), part) != null);
        clickText(options.findViewById(R.id.rv), part);
    }
}
