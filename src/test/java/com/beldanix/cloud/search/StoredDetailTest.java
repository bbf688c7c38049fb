/*
 * Robolectric tests, each signing in on its own, that check pigeon 2's poster row and tournament
 * tab, its pages after the activity is recreated, and the ring lookup on the bind screen.
 */
package com.beldanix.cloud.search;

import static com.beldanix.cloud.search.SearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.imageshow.activity.ImagePreviewActivity;
import com.beldanix.cloud.module.imageshow.model.ImageData;
import com.beldanix.cloud.module.search.activity.BindingPigeonActivity;
import com.beldanix.cloud.module.search.activity.PigeonDetailActivity;
import com.beldanix.cloud.module.search.model.BloodBookResponse.Data.Self;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the detail and the ring lookup show comes from the stored pigeons. */
public class StoredDetailTest extends AppTest {

    @Test
    public void posterRowAndTournamentTabShowStoredOnes() {
        signIn("13800000000");
        Activity d = start(PigeonDetailActivity.class, new Intent(KaierApp.getAppContext(), PigeonDetailActivity.class).putExtra("PIGEON_ID", 2));
        waitFor(() -> text(d.findViewById(R.id.viewpager), "天后") != null);
        d.findViewById(R.id.posterLayout).performClick();
        Activity poster = next(d);
        assertEquals(ImagePreviewActivity.class, poster.getClass());
        // The poster row must open ImagePreviewActivity with an ImageData whose url is the
        // server's /files/poster.png, read straight from the intent extra.
        assertEquals(server.oldBaseUrl() + "/files/poster.png", ((ImageData) poster.getIntent().getSerializableExtra("COMMON_DATA")).url);
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab 2 holds the tournament results, and both entries must appear with their placings.
        waitFor(() -> text(d.findViewById(R.id.viewpager), "河北秋季大奖赛 第35名") != null);
        assertNotNull(text(d.findViewById(R.id.viewpager), "北京春季公棚 决赛 第8名"));
    }

    @Test
    public void detailPagesComeBackWhenTheScreenIsRecreated() {
        signIn("13800000000");
        // Built through an ActivityController so the same screen can be recreated; d.get() returns
        // the new instance afterwards, so the second wait reads the recreated views.
        ActivityController<PigeonDetailActivity> d = Robolectric.buildActivity(PigeonDetailActivity.class,
                new Intent(KaierApp.getAppContext(), PigeonDetailActivity.class).putExtra("PIGEON_ID", 2)).setup();
        waitFor(() -> text(d.get().findViewById(R.id.viewpager), "天后") != null);
        d.recreate();                                          // e.g. after a rotation
        waitFor(() -> text(d.get().findViewById(R.id.viewpager), "天后") != null);
    }

    @Test
    public void bigDataLookupFindsTheRingsOwnRecord() {
        signIn("13800000000");
        Self slot = new Self();
        slot.position.put(0, 0);   // the chart's own pigeon, as the pedigree editor sends it
        Activity bind = start(BindingPigeonActivity.class, new Intent(KaierApp.getAppContext(), BindingPigeonActivity.class).putExtra("PIGEON_DATA", slot));
        ((TextView) bind.findViewById(R.id.ringEdit)).setText("0000150");   // 雨点, whose text 小灰 shares
        click(bind, R.id.iv_big_data);
        // Compared with equals, not contains, so the description field must hold exactly 胡本系 for
        // this ring and not text from another record.
        waitFor(() -> "胡本系".equals(((TextView) bind.findViewById(R.id.textareaDes)).getText().toString()));
    }
}
