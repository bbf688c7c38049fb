/*
 * Opens the home tab's order panel and reads the amounts in the two ranking rows. Each amount is
 * the province's yuan total divided by ten thousand.
 */
package com.beldanix.cloud.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.home.fragment.HomeFragment;
import com.beldanix.cloud.module.main.activity.MainActivity;

import org.junit.Test;

/** The home tab's area ranking shows the order amounts in the 万元 it labels them with. */
public class AreaRankTest extends AppTest {

    @Test
    public void rankingAmountIsInTenThousandYuan() {
        signIn("13800000000");
        MainActivity main = start(MainActivity.class);
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = f.getView();
        // The order button switches the home tab to the panel that holds the ranking.
        home.findViewById(R.id.rb_order).performClick();
        RecyclerView rank = home.findViewById(R.id.rv);
        // Exactly two provinces have seeded orders, so the list settles at two laid-out rows.
        waitFor(() -> rank.getChildCount() == 2);
        // 3000 / 10000 gives 0.3, and the second row's 2800 / 10000 gives 0.28, each followed by a
        // space and the unit.
        assertEquals("0.3 万元", ((TextView) rank.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());   // 上海: 3000 yuan
        assertEquals("0.28 万元", ((TextView) rank.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString());  // 北京: 2000 + 800
    }
}
