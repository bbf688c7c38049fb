/*
 * Checks how the main screen responds to the house picker and to the house settings. A new user
 * lands on the house picker, and logging out there starts login in a cleared task. Renaming the
 * seeded house updates the header of both tab fragments and the picker list. header() reads a
 * tab's title straight from that tab's fragment view.
 */
package com.beldanix.cloud.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.home.fragment.HomeFragment;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseManageActivity;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseSelectActivity;
import com.beldanix.cloud.module.stage.fragment.StageFragment;

import org.junit.Test;

/** What the main screen does when the house picker logs out and when the house settings are saved. */
public class MainScreenHouseTest extends HouseBase {

    @Test
    public void logoutFromHousePickerOpensLoginInClearedTask() {
        smsSignIn("13655500201");
        MainActivity main = start(MainActivity.class);
        // MainActivity opens the picker on its own for a user without a house, so the test waits
        // until some activity has been started.
        waitFor(() -> shadowOf(KaierApp.getApp()).peekNextStartedActivity() != null);
        Activity select = next(main);
        assertTrue(String.valueOf(select), select instanceof HouseSelectActivity);
        rightText(select);
        yes();
        Intent login = shadowOf(KaierApp.getApp()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the login intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void renamedHouseShowsInHeadersAndPicker() {
        signIn("13800000000");
        MainActivity main = start(MainActivity.class);
        // Waits until the home header shows the seeded name, so the rename below is a real change.
        waitFor(() -> "蓝天鸽舍".equals(header(main, HomeFragment.class)));
        HouseManageActivity manage = start(HouseManageActivity.class);
        type(manage, R.id.nameEdit, "晴空鸽舍");
        click(manage, R.id.save_shed);
        yes();
        waitFor(() -> "晴空鸽舍".equals(header(main, HomeFragment.class)));
        // Once the home tab shows the new name, the stage tab must already show it too.
        assertEquals("晴空鸽舍", header(main, StageFragment.class));
        assertNotNull(row(start(HouseSelectActivity.class).findViewById(R.id.rv), "晴空鸽舍"));
    }

    /**
     * Returns the tab's title text, or null when no attached fragment is of that type.
     */
    private static String header(MainActivity main, Class<?> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return ((TextView) f.getView().findViewById(R.id.tv_pigeon_name)).getText().toString();
        }
        return null;
    }
}
