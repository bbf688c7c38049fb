/*
 * Two shed-list checks against the seeded house. A create refused for a duplicate name must leave
 * the list count unchanged once the search is cleared. An 11-digit shed number must be refused
 * with a toast. search() types the key and fires the keyboard's search action, as the list screen
 * expects.
 */
package com.beldanix.cloud.house;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.shed.activity.ShedManagementListActivity;

import org.junit.Test;

/** A refused shed create stores nothing; the shed search also matches the coach. */
public class ShedCreateAndSearchTest extends HouseBase {

    private static void search(ShedManagementListActivity list, String key) {
        type(list, R.id.etKey, key);
        ((EditText) list.findViewById(R.id.etKey)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void duplicateNameLeavesNoBlankShedAndCoachFindsSheds() {
        signIn("13800000000");
        ShedManagementListActivity list = start(ShedManagementListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The count is taken only after the seeded rows have loaded. Otherwise it could be zero.
        waitFor(() -> row(rv, "201") != null);
        int before = rv.getAdapter().getItemCount();
        click(list, R.id.createShedView);
        Activity create = next(list);
        type(create, R.id.nameEdit, "101");
        click(create, R.id.createShed);
        yes();
        assertEquals("鸽棚名称已存在", toast());
        // Searching for the coach's name must return the sheds he owns, 101 and 102, and not 201.
        search(list, "张教练");
        waitFor(() -> row(rv, "201") == null && row(rv, "101") != null && row(rv, "102") != null);
        // An empty key restores the full list. The unchanged count then shows that the refused
        // create added no row.
        search(list, "");
        waitFor(() -> row(rv, "201") != null);
        assertEquals(before, rv.getAdapter().getItemCount());
    }

    @Test
    public void tooLongShedNumberIsRefusedWithoutCrash() {
        signIn("13800000000");
        ShedManagementListActivity list = start(ShedManagementListActivity.class);
        click(list, R.id.createShedView);
        Activity create = next(list);
        type(create, R.id.nameEdit, "301");
        // The shed number here has eleven digits, so the create must be refused with a toast
        // instead of crashing.
        type(create, R.id.numEdit, "12345678901");
        click(create, R.id.createShed);
        yes();
        assertEquals("请输入正确的鸽棚编号", toast());
    }
}
