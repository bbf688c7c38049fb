/*
 * Covers the account pages reached from SettingMainFragment: user name and version on settings,
 * per-shed coach lists, the record pages' empty state, text size, the about page with its
 * agreement and web page, and logging out. Each test opens the screen it needs and follows started
 * activities with next(); the text-size and about tests run without signing in.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.mvp.fragment.CommonWebFragment;
import com.beldanix.cloud.mvp.fragment.login.UserServiceFragment;
import com.beldanix.cloud.mvp.fragment.me.SettingMainFragment;
import com.beldanix.cloud.util.SettingManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The account page and what it opens: coaches, records, text size, about, web page, log out. */
public class OldMeTest extends OldBase {

    @Test
    public void settingsShowUserAndListCoachesPerShed() {
        oldSignIn("13800000000");
        MainBottomActivity main = start(MainBottomActivity.class);
        click(main, R.id.name_text);
        Activity settings = next(main);
        assertTrue(fragment(settings) instanceof SettingMainFragment);
        // Both the version text and the stored user name must appear; the name is the one
        // oldSignIn saved in SettingManager.
        assertTrue(allText(settings), allText(settings).contains("V 1.2.20")
                && allText(settings).contains(SettingManager.getInstance().getUserName()));
        click(settings, R.id.layout_coach_list);
        Activity coaches = next(settings);
        RecyclerView sheds = list(coaches, R.id.recyclerview_left, 3);
        list(coaches, R.id.recyclerview_right, 1);
        // Row 2 of the shed list; its right-hand list must then hold exactly one coach.
        clickItem(sheds, 2);                         // A2-201 and its coach
        assertEquals(1, ((RecyclerView) coaches.findViewById(R.id.recyclerview_right)).getAdapter().getItemCount());
        assertTrue(allText(coaches), allText(coaches).contains("A2-201"));
    }

    @Test
    public void recordPagesEndAtTheEmptyView() {
        oldSignIn("13800000000");
        TerminalActivity settings = open(SettingMainFragment.class, null);
        // Each row opens its own page, and all three are expected to show the empty-view text 暂无数据
        // for the seeded user.
        for (int row : new int[]{R.id.layout_notice, R.id.layout_setting_reservation, R.id.layout_record_clock}) {
            click(settings, row);
            Activity page = next(settings);
            waitFor(() -> allText(page).contains("暂无数据"));
        }
    }

    @Test
    public void textSizePreviewFollowsTheSlider() {
        TerminalActivity settings = open(SettingMainFragment.class, null);
        click(settings, R.id.layout_text_size);
        Activity size = next(settings);
        TextView preview = size.findViewById(R.id.tv_name);
        ((SeekBar) size.findViewById(R.id.seek_bar)).setProgress(60);
        settle();
        assertEquals(30f, preview.getTextSize() / size.getResources().getDisplayMetrics().scaledDensity, 0.5f);
        size.findViewById(R.id.tv_right).performClick();   // "save" only closes
        assertTrue(size.isFinishing());
    }

    @Test
    public void aboutOpensAgreementAndPrivacyWebPage() {
        TerminalActivity settings = open(SettingMainFragment.class, null);
        click(settings, R.id.layout_about);
        Activity about = next(settings);
        assertTrue(allText(about), allText(about).contains("1.2.20"));
        click(about, R.id.protocol_text);
        Activity agreement = next(about);
        assertTrue(fragment(agreement) instanceof UserServiceFragment);
        // Both links are tapped on the about screen, so each next(about) takes the screen that its
        // own tap started.
        click(about, R.id.protocol_text2);
        Activity web = next(about);
        assertTrue(fragment(web) instanceof CommonWebFragment);
        WebView view = web.findViewById(R.id.web_view);
        // The web page is identified by the URL last loaded into its WebView.
        assertEquals("https://app.vendor.example/privacy_agreement.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void logOutAfterConfirmReturnsToLogin() {
        oldSignIn("13800000000");
        TerminalActivity settings = open(SettingMainFragment.class, null);
        click(settings, R.id.logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_common_confirm_with_title_right).performClick();
        settle();
        // Logging out clears the login flag and leaves an empty stored token.
        assertFalse(SettingManager.getInstance().isLogin());
        assertEquals("", SettingManager.getInstance().getAccessToken());
        // Logout starts the main screen, whose files tab then opens login in a TerminalActivity;
        // forgetLoginScreen in OldBase lets that screen open again in each test.
        Activity main = next(settings);
        assertTrue(String.valueOf(main), main instanceof MainBottomActivity);
        assertTrue(next(main) instanceof TerminalActivity);   // the files tab sends a logged-out user to login
    }
}
