/*
 * Robolectric test that a recommended price entered on PigeonCreateActivity's price tab is stored
 * and shown again, as 880.0, when the same pigeon is opened from PigeonManagementActivity. It
 * creates a pigeon with a custom ring, an in-stock reason and a shed, then finds it in the list by
 * that ring.
 */
package com.beldanix.cloud.pigeon;

import android.app.Activity;
import android.app.Dialog;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.activity.PigeonCreateActivity;
import com.beldanix.cloud.module.pigeon.activity.PigeonManagementActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PigeonCreatePriceTest extends PigeonAreaTest {

    /** The recommended price typed on the create form's price tab comes back in the edit form. */
    @Test
    public void recommendedPriceIsKept() throws Exception {
        signIn("13800000000");
        // The ring ends in the nanoTime modulo 100000000, so each run uses a new ring and the
        // server does not refuse it as taken.
        String ring = "P" + System.nanoTime() % 100000000;
        PigeonCreateActivity create = start(PigeonCreateActivity.class);
        click(create, R.id.ring_custome);
        type(create, R.id.customeRingEdit, ring);
        // Clicks the reason field until its dialog shows 自繁, because the dialog only opens once
        // the reason options have arrived.
        waitFor(() -> {
            create.findViewById(R.id.reasonEdit).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && findText(dialog(), "自繁") != null;
        });
        clickText(dialog(), "自繁");
        // tap waits 510 ms first, since the shed field's click handler drops clicks less than 500
        // ms after the last one.
        tap(create, R.id.shedEdit);
        pick(create, "101");
        ((TabLayout) create.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        type(create, R.id.recommend_price, "880");
        click(create, R.id.save);
        waitFor(create::isFinishing);

        PigeonManagementActivity list = start(PigeonManagementActivity.class);
        search(list, ring);
        waitFor(() -> rows(list) == 1);
        clickText(list.findViewById(R.id.rv), ring);
        Activity update = next(list);
        // The price comes back as a decimal number, so the edit form shows 880.0 rather than the
        // 880 typed.
        waitFor(() -> "880.0".equals(text(update, R.id.recommend_price)));
    }
}
