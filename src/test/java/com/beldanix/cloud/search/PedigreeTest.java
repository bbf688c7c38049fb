/*
 * Robolectric tests of a pigeon's detail screen and the screens it opens: pedigree chart, pedigree
 * editor, inheritance list, fitness records, sharing and image saving. Before each test,
 * storeFamily signs in, stores a three-generation family through the blood-book request and reads
 * back the self pigeon's id, so ring and id describe that family in every test. Tests reach the
 * chart through bloodBook, which opens the detail, waits on the base-info tab and then taps the
 * chart button, in that order. Lookups go through SearchTest.text. album must be registered before
 * a save is clicked, so that the written bytes can be checked.
 */
package com.beldanix.cloud.search;

import static com.beldanix.cloud.search.SearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.imageshow.activity.ImagePreviewActivity;
import com.beldanix.cloud.module.imageshow.model.ImageData;
import com.beldanix.cloud.module.search.activity.BindingPigeonActivity;
import com.beldanix.cloud.module.search.activity.BloodInherintActivity;
import com.beldanix.cloud.module.search.activity.FitNessActivity;
import com.beldanix.cloud.module.search.activity.PigeonDetailActivity;
import com.beldanix.cloud.module.search.model.BloodBookResponse.Data.Self;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class PedigreeTest extends AppTest {
    /** Rings of the stored family: self, father, mother, then the four grandparents. */
    private final String[] ring = new String[7];
    /**
     * Server id of the stored self pigeon, found again by ring search in storeFamily; detail(id)
     * needs it.
     */
    private int id;

    @Before
    public void storeFamily() {
        signIn("13800000000");
        // A suffix taken as the clock value modulo 100000, so the rings differ from run to run;
        // for example n = "4321" gives the self ring "CHN2021-01-R4321".
        String n = String.valueOf(System.nanoTime() % 100000);
        String[] role = {"R", "F", "M", "FF", "FM", "MF", "MM"};
        List<List<Self>> tree = new ArrayList<>();
        // Generation g holds 1 << g pigeons (1, 2, then 4), and k runs over all seven, so ring
        // follows role order: self, father, mother, then FF, FM, MF, MM.
        for (int g = 0, k = 0; g < 3; g++) {
            List<Self> row = new ArrayList<>();
            for (int j = 0; j < 1 << g; j++, k++) {
                Self s = new Self();
                s.gid = ring[k] = "CHN2021-01-" + role[k] + n;
                s.name = "鸽" + role[k];
                // Self and every even slot j in a generation get 雄性 and odd slots get 雌性, so F, FF
                // and MF come out male and M, FM and MM female.
                s.gender = k == 0 || j % 2 == 0 ? "雄性" : "雌性";
                row.add(s);
            }
            tree.add(row);
        }
        AtomicReference<Object> done = new AtomicReference<>();
        PigeonSearchListRequest.updateBloodBook(tree, 4, new Listener<List<String>>(done) {
            @Override
            public void onSuccess(int code, List<String> data) {
                // Runs only after the store succeeds and searches by the self ring, so the id
                // belongs to the pigeon just stored; the first hit is taken.
                PigeonSearchListRequest.getPigeonList(-1, "", -1, -1, -1, 1, ring[0], null, new Listener<PigeonSearchReponse>(done) {
                    @Override
                    public void onSuccess(int code, PigeonSearchReponse found) {
                        done.set(found.data.get(0).id);
                    }
                });
            }
        });
        // Blocks until the nested lookup has put the id into done; the cast below relies on that
        // value being an Integer.
        waitFor(() -> done.get() != null);
        id = (Integer) done.get();
    }

    private static Activity detail(int pigeon) {
        return start(PigeonDetailActivity.class, new Intent(KaierApp.getAppContext(), PigeonDetailActivity.class).putExtra("PIGEON_ID", pigeon));
    }

    /**
     * Selects the tab, then waits until some TextView anywhere under the view pager contains
     * wanted, which is how each caller knows its page has loaded; the pager itself is returned for
     * further lookups.
     */
    private static View page(Activity a, int tab, String wanted) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        waitFor(() -> text(a.findViewById(R.id.viewpager), wanted) != null);
        return a.findViewById(R.id.viewpager);
    }

    /** The album entry the next save writes (the test has no media provider of its own). */
    private static ByteArrayOutputStream album() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Every stream written to this content Uri lands in out, so a non-empty out after a save
        // shows that image bytes were written there.
        shadowOf(KaierApp.getApp().getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), out);
        return out;
    }

    /** Opens the chart as the base-info tab does and waits for the tree. */
    private Activity bloodBook() {
        Activity d = detail(id);
        page(d, 0, ring[0]).findViewById(R.id.bloodbook).performClick();
        Activity book = next(d);
        // The chart counts as loaded once the father slot shows ring[1].
        waitFor(() -> text(book.findViewById(R.id.father_info), ring[1]) != null);
        return book;
    }

    @Test
    public void detailTabsShowWhatIsStored() {
        Activity own = detail(id);
        // Only the test's own pigeon carries the name 鸽R, so finding it on tab 0 ties the page to
        // the stored family; tab 3 must offer 编辑血统.
        assertNotNull(text(page(own, 0, ring[0]), "鸽R"));
        page(own, 3, "编辑血统");
        // Pigeons 1 and 3 are not stored by this test. Tab 1 of pigeon 1 must show a ring with
        // 配对中, its tab 2 the empty tournament text, and tab 4 of pigeon 3 a sale at 3000.
        Activity breeder = detail(1);
        assertNotNull(text(page(breeder, 1, "CHN"), "配对中"));
        page(breeder, 2, "暂无赛事信息");
        Activity sold = detail(3);
        assertNotNull(text(page(sold, 4, "赵女士"), "3000"));
    }

    @Test
    public void fitnessAndShare() {
        Activity d = detail(1);
        // The fitness screen opens from pigeon 1's base-info tab, and its list must show both an
        // illness and the 已康复 state.
        page(d, 0, "天王").findViewById(R.id.disseaLayout).performClick();
        Activity fit = next(d);
        assertTrue(fit instanceof FitNessActivity);
        waitFor(() -> text(fit.findViewById(R.id.recycler_view), "呼吸道感染") != null);
        assertNotNull(text(fit.findViewById(R.id.recycler_view), "已康复"));

        // Pigeon 1 has no detail poster, so its poster row only toasts; in StoredDetailTest,
        // pigeon 2's poster row opens a preview instead.
        d.findViewById(R.id.posterLayout).performClick();
        assertEquals("暂无详情海报", ShadowToast.getTextOfLatestToast());
        ((per.goweii.actionbarex.common.ActionBarCommon) d.findViewById(R.id.abc)).getRightIconView().performClick();
        // The share dialog's button must answer with the toast saying no WeChat client is
        // installed; settle runs first so the toast is posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        settle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fitnessOfAMissingPigeonShowsTheErrorView() {
        Activity fit = start(FitNessActivity.class, new Intent(KaierApp.getAppContext(), FitNessActivity.class).putExtra("PIGEON_ID", 999999));
        MultiStateView msv = fit.findViewById(R.id.msv);
        // Waits until the view leaves LOADING in any direction, then requires ERROR, so the
        // unknown id 999999 may not end in CONTENT or EMPTY.
        waitFor(() -> msv.getViewState() != MultiStateView.ViewState.LOADING);
        assertEquals(MultiStateView.ViewState.ERROR, msv.getViewState());
    }

    @Test
    public void inheritanceListsAncestorsAndFilters() {
        Activity d = detail(id);
        page(d, 0, ring[0]).findViewById(R.id.bloodInherit).performClick();
        Activity inherit = next(d);
        assertTrue(inherit instanceof BloodInherintActivity);
        View list = inherit.findViewById(R.id.recycler_view);
        // ring[6] is the last ancestor, so the list counts as loaded once it shows; subList(1, 6)
        // then checks rings 1 to 5.
        waitFor(() -> text(list, ring[6]) != null);
        for (String r : Arrays.asList(ring).subList(1, 6)) assertNotNull(r, text(list, r));
        // The 全部 entry opens the relation dialog, where the 外祖母 (maternal grandmother) row is
        // clicked through its parent view. The filtered list must keep MM (ring[6]) and drop the
        // father ring[1].
        text(inherit.findViewById(R.id.abc), "全部").performClick();
        settle();
        ((View) text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "外祖母").getParent()).performClick();
        settle();
        assertNotNull(text(list, ring[6]));
        assertNull(text(list, ring[1]));
    }

    @Test
    public void bloodBookShowsAncestorsNodeAndSaves() {
        Activity book = bloodBook();
        // Each chart slot is checked against its role: mother_info holds M, grandfather_info holds
        // FF and grandmother_info1 holds MM.
        assertNotNull(text(book.findViewById(R.id.mother_info), ring[2]));
        assertNotNull(text(book.findViewById(R.id.grandfather_info), ring[3]));
        assertNotNull(text(book.findViewById(R.id.grandmother_info1), ring[6]));
        // grandmother_info holds FM, so its node dialog must be titled 足环号 followed by ring[4].
        book.findViewById(R.id.grandmother_info).performClick();
        Dialog node = ShadowDialog.getLatestDialog();
        assertEquals("足环号 " + ring[4], ((TextView) node.findViewById(R.id.tv_title)).getText().toString());
        node.dismiss();
        // Registered before the save click, so the write that aiv_save triggers goes into saved.
        ByteArrayOutputStream saved = album();
        book.findViewById(R.id.aiv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.size() > 0);

        // aiv_detail opens a list whose all_score_rv must include the grandfather FF.
        book.findViewById(R.id.aiv_detail).performClick();
        Activity list = next(book);
        waitFor(() -> text(list.findViewById(R.id.all_score_rv), ring[3]) != null);
    }

    @Test
    public void editBloodBookBindsAncestor() {
        Activity book = bloodBook();
        book.findViewById(R.id.aiv_edit).performClick();
        Activity edit = next(book);
        waitFor(() -> text(edit.findViewById(R.id.grandfather_info), ring[3]) != null);
        edit.findViewById(R.id.greate_grandfather_info).findViewById(R.id.content_tv).performClick();
        Activity bind = next(edit);
        assertTrue(bind instanceof BindingPigeonActivity);
        // ring[0] is "CHN2021-01-R" + n, and that prefix is 12 characters, so substring(12) is n;
        // n = "4321" gives "CHN2019-01-G4321".
        String great = "CHN2019-01-G" + ring[0].substring(12);
        ((TextView) bind.findViewById(R.id.ringEdit)).setText(great);
        // The first save has no gender and must be refused with 请选择性别; after 雄性 is picked in the
        // gender dialog, the second save must finish the bind screen.
        click(bind, R.id.save);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.sexEdit);
        ((View) text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "雄性").getParent()).performClick();
        click(bind, R.id.save);
        assertTrue(bind.isFinishing());
        // The edit screen must show the bound ring before its own save; after aiv_save the chart
        // activity must show it too.
        assertNotNull(text(edit.findViewById(R.id.greate_grandfather_info), great));
        click(edit, R.id.aiv_save);
        waitFor(() -> text(book.findViewById(R.id.greate_grandfather_info), great) != null);
    }

    @Test
    public void imagePreviewSavesToAlbum() {
        // The image URL points at the test server's /files/banner.png, and the title and flag go
        // into the ImageData unchanged.
        Intent i = new Intent(KaierApp.getAppContext(), ImagePreviewActivity.class)
                .putExtra("COMMON_DATA", new ImageData(server.oldBaseUrl() + "/files/banner.png", "详情海报", true));
        Activity a = start(ImagePreviewActivity.class, i);
        ByteArrayOutputStream saved = album();
        text(a.findViewById(R.id.abc), "下载").performClick();
        // Unlike the chart's save, this one is awaited: the test waits until the latest toast
        // reads 保存成功, then checks the captured bytes.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.size() > 0);
    }
}
