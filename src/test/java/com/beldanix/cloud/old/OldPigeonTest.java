/*
 * Robolectric tests that drive the older pigeon archive card (PigeonInfoFragment) and the pages it
 * opens, going through real clicks, pickers and dialogs. Each test signs in, opens the card for a
 * pigeon key such as "201", follows one button to the next TerminalActivity, and checks the result
 * either on screen or in the stored record read back with detail. Edits and bookings change the
 * shared stub data, so a test that edits puts values back or deletes what it made before it ends.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.model.response.PigeonDetailResponse;
import com.beldanix.cloud.mvp.fragment.pigeon.BloodBookDataFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.BloodInheritFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.BloodbookFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.HealthUpdateRecordsFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoEditFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonOperateRecordsFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonUseFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PresellBookingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The archive card and the pages it opens. */
public class OldPigeonTest extends OldBase {

    /**
     * Edits gender, eye, presell channel and price through the edit page, then checks that all
     * four were stored.
     */
    @Test
    public void editBasicAndPresellInfo() {
        oldSignIn("13800000000");
        TerminalActivity card = open(PigeonInfoFragment.class, pigeonArgs("201"));
        // The card loads its data asynchronously; waiting for the pigeon's name keeps the edit
        // page from opening on an empty card.
        waitFor(() -> allText(card).contains("闪电"));
        click(card, R.id.iv_edit);
        Activity edit = next(card);
        assertTrue(fragment(edit) instanceof PigeonInfoEditFragment);
        click(edit, R.id.layout_gender);
        // pick chooses an option by its index in the picker dialog, so the test depends on the
        // order in which the options are listed.
        pick(1);                                       // 雄性 (gender 1)
        click(edit, R.id.layout_eye);
        pick(2);                                       // 牛眼, from search/pigeon/attr
        ((EditText) edit.findViewById(R.id.et_presell_channel)).setText("微信");
        ((EditText) edit.findViewById(R.id.et_presell_price)).setText("1500");
        click(edit, R.id.tv_right);                    // save
        // Save closes the edit page only after the request returns, so finishing marks the point
        // where the stored record can be read.
        waitFor(edit::isFinishing);
        PigeonDetailResponse.DataDTO saved = detail("201");
        assertEquals(1, (int) saved.gender);
        assertEquals("牛眼", saved.eye);
        assertEquals("微信", saved.channel);
        assertEquals("1500", saved.price);
        // Writes fixed basic and presell values back through HttpLoader directly, so later tests
        // reading pigeon 201 do not see this test's 牛眼, 微信 and 1500; send hands each call a
        // listener and waits for it.
        send(l -> HttpLoader.getInstance().editPigeonInfo(gid("201"), 1, "黄眼", "灰", "", "红环").subscribe(l));
        send(l -> HttpLoader.getInstance().editPigeonPresellInfo(gid("201"), "", "3000", "3000", "").subscribe(l));
    }

    /**
     * Books a presell reservation from the card, then cancels it from a freshly opened booking
     * page, checking the stored reserve after each step.
     */
    @Test
    public void bookThenCancelPresellReservation() {
        oldSignIn("13800000000");
        TerminalActivity card = open(PigeonInfoFragment.class, pigeonArgs("201"));
        click(card, R.id.iv_reservation);
        Activity booking = next(card);
        assertTrue(fragment(booking) instanceof PresellBookingFragment);
        ((EditText) booking.findViewById(R.id.edit)).setText("王先生 周末看鸽");
        click(booking, R.id.tv_save);
        // Both save and delete ask for confirmation; without confirm() the page never finishes and
        // waitFor fails.
        confirm();
        waitFor(booking::isFinishing);
        assertEquals("王先生 周末看鸽", detail("201").reserve.info);
        // The booking page is opened directly with the same pigeon arguments, not through the
        // card, to reach its delete button.
        TerminalActivity again = open(PresellBookingFragment.class, pigeonArgs("201"));
        click(again, R.id.tv_delete);
        confirm();
        waitFor(again::isFinishing);
        assertNull(detail("201").reserve);
    }

    @Test
    public void bloodInheritanceFiltersByHierarchy() {
        oldSignIn("13800000000");
        TerminalActivity card = open(PigeonInfoFragment.class, pigeonArgs("201"));
        click(card, R.id.layout_blood_inherit);
        Activity inherit = next(card);
        assertTrue(fragment(inherit) instanceof BloodInheritFragment);
        RecyclerView rv = list(inherit, R.id.recyclerView, 2);
        // The unfiltered row count is taken first so the filtered count can be compared to it.
        int all = rv.getAdapter().getItemCount();
        assertTrue(allText(inherit), allText(inherit).contains(gid("101")));
        click(inherit, R.id.tv_right);
        pick(1);                                      // the first hierarchy after "all"
        // A strictly smaller count shows that the hierarchy filter dropped rows; an equal count
        // would fail even if the list still rendered.
        assertTrue(rv.getAdapter().getItemCount() < all);
    }

    /**
     * Checks the health record, operation record and use pages for pigeon 101, and the operation
     * record of 202, which is expected to show 已售.
     */
    @Test
    public void operationHealthAndUsePages() {
        oldSignIn("13800000000");
        TerminalActivity card = open(PigeonInfoFragment.class, pigeonArgs("101"));
        waitFor(() -> allText(card).contains("天王"));
        click(card, R.id.layout_medica_record);
        Activity health = next(card);
        assertTrue(fragment(health) instanceof HealthUpdateRecordsFragment);
        list(health, R.id.recyclerview, 1);
        assertTrue(allText(health), allText(health).contains("轻微咳嗽"));
        // The card activity is still alive under the health page, so its operation-record row can
        // be clicked without going back.
        click(card, R.id.layout_operate_record);
        Activity ops = next(card);
        assertTrue(fragment(ops) instanceof PigeonOperateRecordsFragment);
        // Pigeon 202 is opened straight into the operation records page because its card is not
        // needed to check the sold state.
        TerminalActivity sold = open(PigeonOperateRecordsFragment.class, pigeonArgs("202"));
        list(sold, R.id.recyclerview, 1);
        assertTrue(allText(sold), allText(sold).contains("已售"));
        Bundle use = new Bundle();                     // as the card sends it when the pigeon has a use text
        use.putString("PIGEON_RESULT", "2023 春季赛 冠军");
        use.putString("PIGEON_SCORE_TITLE", "用途");
        TerminalActivity page = open(PigeonUseFragment.class, use);
        assertEquals("2023 春季赛 冠军", ((TextView) page.findViewById(R.id.tv_score)).getText().toString());
    }

    /**
     * Opens the blood book chart, taps the father node for its dialog, opens the node data list,
     * then saves the chart as an image.
     */
    @Test
    public void bloodBookChartNodeListAndSaveImage() {
        oldSignIn("13800000000");
        TerminalActivity card = open(PigeonInfoFragment.class, pigeonArgs("201"));
        click(card, R.id.layout_blood_book);
        Activity book = next(card);
        assertTrue(fragment(book) instanceof BloodbookFragment);
        // Both parent rings must be drawn before the screenshot and node clicks, since the chart
        // fills in after its request returns.
        waitFor(() -> allText(book).contains(gid("101")) && allText(book).contains(gid("102")));
        shot(book, "old_blood_book");
        click(book, R.id.father_info);
        Dialog node = ShadowDialog.getLatestDialog();
        assertTrue(node.isShowing());
        assertTrue(((TextView) node.findViewById(R.id.tv_title)).getText().toString().contains(gid("101")));
        node.dismiss();
        click(book, R.id.iv_detail);
        Activity list = next(book);
        assertTrue(fragment(list) instanceof BloodBookDataFragment);
        list(list, R.id.all_score_rv, 3);
        click(book, R.id.iv_save);
        assertEquals(KaierApp.getAppContext().getString(R.string.string_save_success), toast());
        // Saving inserts through the content resolver; exactly one insert is expected, so a second
        // or missing write fails the test.
        assertEquals(1, shadowOf(KaierApp.getAppContext().getContentResolver()).getInsertStatements().size());   // the album entry
    }
}
