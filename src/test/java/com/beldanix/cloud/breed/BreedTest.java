package com.beldanix.cloud.breed;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Finds what the user sees by its text, as a user picks rows and options. */
abstract class BreedTest extends AppTest {

    /** The visible label showing exactly the text, else the first one containing it. */
    static View find(View v, String text) {
        View exact = find(v, text, true);
        return exact != null ? exact : find(v, text, false);
    }

    static View find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && !(v instanceof EditText)) {
            String t = String.valueOf(((TextView) v).getText());
            if (exact ? t.equals(text) : t.contains(text)) return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (f != null) return f;
            }
        return null;
    }

    static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** The list row showing the text, once the list has it. */
    static View row(Activity a, String text) {
        try {
            waitFor(() -> find(a, text) != null);
        } catch (AssertionError e) {
            shot(a, "fail_" + a.getClass().getSimpleName());
            throw new AssertionError("no row " + text + " in " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
        }
        View v = find(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Fills a field, as the keyboard or a picker does. */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks after the screens' 500 ms double-tap guard has passed. */
    static void press(View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        v.performClick();
        settle();
    }

    /** Taps the nearest clickable view around the text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Types the key into the search field and presses the keyboard's search key. */
    static void search(Activity a, String key) {
        EditText et = a.findViewById(R.id.etKey);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The last open dialog that shows the text, or null. */
    static View dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View decor = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && find(decor, text) != null) return decor;
        }
        return null;
    }

    static void tapInDialog(String text) {
        View decor = dialogWith(text);
        assertNotNull("no dialog shows " + text, decor);
        tap(decor, text);
    }

    /** Opens the option list from the field and picks the option with the label. */
    static void pick(Activity a, View field, String label) {
        press(field);
        Activity options = next(a);
        row(options, label).performClick();
        settle();
    }
}
