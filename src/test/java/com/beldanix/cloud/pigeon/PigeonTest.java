/*
 * Robolectric tests of the newer pigeon screens: the list and its search, the add dialog's three
 * entries, creating a pigeon with parents and a photo, the rules that refuse a missing or taken
 * ring, editing, deleting, and the photo preview. pickReason and listOf wrap the steps several
 * tests repeat, and stored creates a pigeon through PigeonManageRequest so a test can start from
 * known data. Rings are built from nanoTime so runs against the same stub server do not collide.
 */
package com.beldanix.cloud.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.main.dialog.ImagePreviewDialog;
import com.beldanix.cloud.module.pigeon.activity.PigeonCreateActivity;
import com.beldanix.cloud.module.pigeon.activity.PigeonManagementActivity;
import com.beldanix.cloud.module.pigeon.activity.PigeonUpdateActivity;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.model.PigeonManageRequest;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

public class PigeonTest extends PigeonAreaTest {

    /** Picks the in-stock reason once the options have arrived (its dialog opens only then). */
    private static void pickReason(Activity create) {
        // Each pass clicks the reason field again, since a click made before the options arrive
        // opens no dialog.
        waitFor(() -> {
            create.findViewById(R.id.reasonEdit).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && findText(dialog(), "自繁") != null;
        });
        clickText(dialog(), "自繁");
    }

    /**
     * Starts the list, searches for key and waits until exactly count rows match.
     */
    private static PigeonManagementActivity listOf(String key, int count) {
        PigeonManagementActivity list = start(PigeonManagementActivity.class);
        search(list, key);
        waitFor(() -> rows(list) == count);
        return list;
    }

    @Test
    public void listShowsStockAndSearches() {
        signIn("13800000000");
        PigeonManagementActivity list = start(PigeonManagementActivity.class);
        // At least five seeded pigeons must be listed before searching.
        waitFor(() -> rows(list) >= 5);
        search(list, "天后");
        waitFor(() -> rows(list) == 1);
        assertNotNull(findText(list.findViewById(R.id.rv), "-01-0000102"));
        assertNotNull(findText(list.findViewById(R.id.rv), "詹森"));
        shot(list, "pigeon_list");
    }

    @Test
    public void addDialogOffersThreeWays() throws Exception {
        signIn("13800000000");
        PigeonManagementActivity list = start(PigeonManagementActivity.class);
        // Each entry of the add dialog must start the matching activity; targets[i] pairs with
        // ids[i].
        String[] targets = {"PigeonCreateActivity", "ShareAddActivity", "OcrActivity"};
        int[] ids = {R.id.tv_single, R.id.tv_share, R.id.tv_blood};
        for (int i = 0; i < 3; i++) {
            // tap waits past the 500 ms click guard, because the add button is pressed once per
            // loop.
            tap(list, R.id.createShedView);
            dialog().findViewById(ids[i]).performClick();
            settle();
            // getNextStartedActivity removes the started intent, so each pass sees only the
            // activity its own click started.
            assertTrue(shadowOf(KaierApp.getApp()).getNextStartedActivity().getComponent().getClassName().endsWith(targets[i]));
        }
    }

    @Test
    public void createWithParentsAndPhotoShowsInList() throws Exception {
        signIn("13800000000");
        // The storage permission is granted up front so choosing a photo does not stop at a
        // permission request.
        shadowOf(KaierApp.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String ring = "T" + System.nanoTime() % 100000000;
        PigeonCreateActivity create = start(PigeonCreateActivity.class);
        click(create, R.id.ring_custome);
        type(create, R.id.customeRingEdit, ring);
        type(create, R.id.nameEdit, "新鸽");
        click(create, R.id.gender_female);
        tap(create, R.id.fatherEdit);
        pick(create, "-01-0000101");
        tap(create, R.id.motherEdit);
        pick(create, "-01-0000102");
        // photo: the picker stand-in returns the file the user names, which is then uploaded
        File png = File.createTempFile("pigeon", ".png");
        // The temp file starts with the four PNG signature bytes, so it reads as a PNG file.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        tap(create, R.id.img1);
        clickText(dialog(), "相册");
        // The album choice starts the picker for a result; the test takes that intent, runs
        // MatisseActivity with it, and hands its result back to the form.
        ShadowActivity.IntentForResult pickIntent = shadowOf(create).getNextStartedActivityForResult();
        MatisseActivity picker = start(MatisseActivity.class, pickIntent.intent);
        // Every text contains "", so this finds the first shown EditText in the picker, into which
        // the file path is typed.
        find(picker.getWindow().getDecorView(), EditText.class, "").setText(png.getPath());
        clickText(picker.getWindow().getDecorView(), "确定");
        shadowOf(create).receiveResult(pickIntent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The delete icon of img1 becomes visible only after the chosen photo is set on the form.
        waitFor(() -> create.findViewById(R.id.img1_del).getVisibility() == View.VISIBLE);
        shot(create, "pigeon_create");
        pickReason(create);
        tap(create, R.id.shedEdit);
        pick(create, "101");
        click(create, R.id.save);
        waitFor(create::isFinishing);

        PigeonManagementActivity list = listOf(ring, 1);
        assertNotNull(findText(list.findViewById(R.id.rv), "新鸽"));
        assertNotNull(findText(list.findViewById(R.id.rv), "101"));
        // The pigeon has a photo, so tapping its image opens ImagePreviewDialog instead of showing
        // the no-image toast.
        list.findViewById(R.id.iv_carrier_pigeon).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
        ShadowDialog.getLatestDialog().dismiss();
        clickText(list.findViewById(R.id.rv), "新鸽");
        Activity update = next(list);
        // The update form loads its data asynchronously; waiting on the mother field ensures the
        // father field was filled by the same load.
        waitFor(() -> text(update, R.id.motherEdit).endsWith("-01-0000102"));
        assertTrue(text(update, R.id.fatherEdit).endsWith("-01-0000101"));
    }

    @Test
    public void createRejectsMissingOrTakenRing() throws Exception {
        signIn("13800000000");
        PigeonCreateActivity create = start(PigeonCreateActivity.class);
        shot(create, "pigeon_create_standard_ring");
        // With no ring the form stops at the first check and shows 请填写鸽环号 without sending
        // anything.
        click(create, R.id.save);
        assertEquals("请填写鸽环号", ShadowToast.getTextOfLatestToast());
        click(create, R.id.ring_custome);
        // the ring of a seeded pigeon
        type(create, R.id.customeRingEdit, "CHN" + (Calendar.getInstance().get(Calendar.YEAR) - 4) + "-01-0000101");
        pickReason(create);
        click(create, R.id.save);
        // With a ring and a reason but no shed, the form still refuses locally with 请选择所在鸽棚.
        assertEquals("请选择所在鸽棚", ShadowToast.getTextOfLatestToast());
        tap(create, R.id.shedEdit);
        pick(create, "102");
        click(create, R.id.save);
        // Only the server knows the ring is taken, so the test waits for its toast; the form must
        // stay open.
        waitFor(() -> "环号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!create.isFinishing());
    }

    /** Stores the pigeon through the app's own request; returns its id. */
    private static String stored(PigeonDataBean bean) {
        // done is set from the success callback; the wait below blocks until the server returns
        // the new id.
        AtomicReference<Object> done = new AtomicReference<>();
        PigeonManageRequest.createPigeon(bean, new Listener<String>(done) {
            @Override
            public void onSuccess(int code, String data) {
                done.set(data);
            }
        });
        waitFor(() -> done.get() != null);
        return (String) done.get();
    }

    @Test
    public void editThenDelete() {
        signIn("13800000000");
        PigeonDataBean bean = new PigeonDataBean();
        bean.pigeon.gid = "T" + System.nanoTime() % 100000000;
        bean.pigeon.name = "旧名";
        // In stock and in shed 1, so the pigeon shows up in the management list.
        bean.pigeon.inventory = true;
        bean.pigeon.shed = 1;
        stored(bean);
        PigeonManagementActivity list = listOf(bean.pigeon.gid, 1);
        clickText(list.findViewById(R.id.rv), "旧名");
        Activity update = next(list);
        // Waiting until the ring field holds the stored ring makes sure the loaded data cannot
        // overwrite the name typed next.
        waitFor(() -> bean.pigeon.gid.equals(text(update, R.id.ringEdit)));
        shot(update, "pigeon_update");
        type(update, R.id.nameEdit, "新名");
        click(update, R.id.save);
        waitFor(update::isFinishing);
        waitFor(() -> findText(list.findViewById(R.id.rv), "新名") != null);

        clickText(list.findViewById(R.id.rv), "新名");
        Activity again = next(list);
        waitFor(() -> bean.pigeon.gid.equals(text(again, R.id.ringEdit)));
        click(again, R.id.ll_delete);
        dialog().findViewById(R.id.basic_tv_yes).performClick();
        waitFor(again::isFinishing);
        // After deleting, the list reloads and the search for the ring returns no rows.
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void editPigeonWithTypedParentKeepsIt() {
        signIn("13800000000");
        PigeonDataBean bean = new PigeonDataBean();
        bean.pigeon.gid = "T" + System.nanoTime() % 100000000;
        bean.pigeon.gender = "雄性";
        // The father is free text with no matching pigeon, set as both name and ring; opening the
        // form and saving must keep it and succeed.
        bean.pigeon.father = bean.pigeon.fatherGid = "外借父鸽";
        bean.pigeon.inventory = true;
        bean.pigeon.shed = 1;
        String id = stored(bean);
        Activity update = start(PigeonUpdateActivity.class, new Intent(KaierApp.getAppContext(), PigeonUpdateActivity.class)
                .putExtra("PIGEON_ID", Integer.valueOf(id)));
        waitFor(() -> "外借父鸽".equals(text(update, R.id.fatherEdit)));
        click(update, R.id.save);
        waitFor(update::isFinishing);
    }

    @Test
    public void previewWithoutPhotoTellsSo() {
        signIn("13800000000");
        // 天王 is expected to have no photo, so tapping the image gives the no-image toast instead
        // of a preview.
        PigeonManagementActivity list = listOf("天王", 1);
        list.findViewById(R.id.iv_carrier_pigeon).performClick();
        assertEquals(KaierApp.getApp().getString(R.string.string_no_img), ShadowToast.getTextOfLatestToast());
    }
}
