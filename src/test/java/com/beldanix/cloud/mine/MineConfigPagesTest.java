/*
 * Opens the mine tab, checks the version label, and follows two rows to their web pages. pageOf()
 * taps a row, takes the started activity, checks its type, and compares the URL its WebView loaded
 * with the matching field of the config passed in the intent extra.
 */
package com.beldanix.cloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.module.mine.activity.FeedbackActivity;
import com.beldanix.cloud.module.mine.activity.HelperCenterActivity;
import com.beldanix.cloud.module.mine.model.AppConfigBean;

import org.junit.Test;

/** Mine tab rows that rest on the manifest's version and on the app config's pages. */
public class MineConfigPagesTest extends AppTest {

    /** Taps the row and returns the page address the opened screen loaded, checking it is the config's. */
    private static String pageOf(MainActivity main, int row, Class<?> screen) {
        click(main, row);
        Activity opened = next(main);
        assertTrue(String.valueOf(opened), screen.isInstance(opened));
        String url = shadowOf((WebView) opened.findViewById(R.id.web_view)).getLastLoadedUrl();
        AppConfigBean config = (AppConfigBean) opened.getIntent().getSerializableExtra("appConfigBean");
        // The feedback screen must load the config's feedback page, and any other screen its FAQ
        // page.
        assertEquals(screen == FeedbackActivity.class ? config.feedback : config.fqa, url);
        assertFalse(TextUtils.isEmpty(url));
        return url;
    }

    @Test
    public void mineTabShowsVersionAndOpensFeedbackAndHelpPages() {
        signIn("13800000000");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        // The label shows the app's version name after "V ".
        assertEquals("V 1.2.20", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        String feedback = pageOf(main, R.id.ll_feedback, FeedbackActivity.class);
        String help = pageOf(main, R.id.ll_helper_center, HelperCenterActivity.class);
        // The two rows must open different pages.
        assertFalse(feedback.equals(help));
    }
}
