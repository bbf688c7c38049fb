/*
 * Covers the OCR flow: recognising a photo into fifteen slots, editing and saving a slot, moving
 * between slots on the edit screen, deleting the root, reordering on the sort screen and picking a
 * ring from the server. Most tests start a screen directly with an intent built by slots, which
 * mirrors the data OcrActivity hands on. They reach later screens through follow, which reads the
 * application's queue of started intents. Rows are read through row, which forces a layout of the
 * RecyclerView so the view holder exists. What a screen sends to the server is checked afterwards
 * with a separate ring search.
 */
package com.beldanix.cloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.ocr.activity.OcrActivity;
import com.beldanix.cloud.module.ocr.activity.OcrListActivity;
import com.beldanix.cloud.module.ocr.activity.OcrListEditActivity;
import com.beldanix.cloud.module.ocr.activity.OcrListSortActivity;
import com.beldanix.cloud.module.ocr.activity.RingListActivity;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.model.OcrRequest;
import com.beldanix.cloud.module.ocr.model.OcrResultData;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class OcrTest extends AppTest {

    /** Builds the activity of the given class that was started last. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A follow(Class<A> cls) {
        // Drains the application's started-intent queue in order and builds the first intent for
        // cls, so any intents ahead of it are consumed and lost. If none matches, the test fails
        // with an AssertionError.
        Intent intent;
        while ((intent = shadowOf(KaierApp.getApp()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(cls.getName())) return start(cls, intent);
        }
        throw new AssertionError("not started: " + cls);
    }

    /** The 15 empty slots OcrActivity hands over, with the given rings filled in order. */
    private static Intent slots(Class<?> cls, int position, String... gids) {
        List<OcrComitResponse> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            OcrComitResponse slot = new OcrComitResponse();
            // Rings fill from index 0, so two gids go to slots 0 and 1 and leave thirteen slots
            // empty.
            slot.gid = i < gids.length ? gids[i] : "";
            // Slot 0 has unknown gender, odd slots are male and even slots female, so slot 1 is
            // male and slot 2 female.
            slot.gender = i == 0 ? "未知" : i % 2 == 1 ? "雄性" : "雌性";
            list.add(slot);
        }
        // position is the slot the receiving screen starts on.
        return new Intent(KaierApp.getAppContext(), cls).putExtra("ocrResultData", new OcrResultData(list, null, position));
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // scrollToPosition only requests a layout, so measure and layout run it now at the current
        // size. Without them, findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String ring(Activity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.tv_ring_num)).getText().toString();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks yes without checking that the dialog is showing.
        dialog.findViewById(com.beldanix.basic.core.R.id.basic_tv_yes).performClick();
        settle();
    }

    @Test
    public void recognisePhotoOpensFifteenSlots() throws Exception {
        signIn("13800000000");
        OcrActivity ocr = start(OcrActivity.class);
        click(ocr, R.id.commit);
        // Committing with no image is refused with a toast.
        assertEquals("请先添加血统书图片", ShadowToast.getTextOfLatestToast());
        // pick a photo from the album
        File photo = new File(ocr.getCacheDir(), "pedigree.png");
        try (FileOutputStream os = new FileOutputStream(photo)) {
            // A blank 60x90 PNG gives the picker a real file to return.
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // Storage permission is granted first so that picking does not stop at a permission
        // request.
        shadowOf(KaierApp.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ocr, R.id.ipvPic);
        Dialog sources = ShadowDialog.getLatestDialog();
        RecyclerView options = sources.findViewById(R.id.recyclerView);
        // The dialog's list has no size yet, so it is measured and laid out by hand to create the
        // view holder for option 0.
        options.measure(0, 0);
        options.layout(0, 0, 720, 400);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(ocr).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // Feeds back the result the picker would return: the selected path under Matisse's path
        // key.
        shadowOf(ocr).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        click(ocr, R.id.commit);
        waitFor(() -> {
            // peek leaves the intent queued, so follow can still build it afterwards.
            Intent next = shadowOf(KaierApp.getApp()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(OcrListActivity.class.getName());
        });
        OcrListActivity list = follow(OcrListActivity.class);
        shot(list, "ocr_list");
        assertEquals(15, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        // Labels count rows per generation. Generations of 1, 2, 4 and 8 slots make 15, so
        // position 0 is 1-1 and position 14 is 4-8.
        assertEquals("4-8", ((TextView) row(list, 14).findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void editSlotThenSaveAsPigeons() {
        signIn("13800000000");
        OcrListActivity list = start(OcrListActivity.class, slots(OcrListActivity.class, 0));
        row(list, 0).performClick();
        // settle lets the click start the edit screen before follow reads the queue.
        settle();
        OcrListEditActivity edit = follow(OcrListEditActivity.class);
        assertEquals("1-1", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        ((EditText) edit.findViewById(R.id.ringEdit)).setText("CHN2024-09-7654321");
        ((EditText) edit.findViewById(R.id.nameEdit)).setText("新识别");
        shot(edit, "ocr_edit");
        click(edit, R.id.save);
        // The edit screen's save writes back into the list's row 0.
        assertEquals("CHN2024-09-7654321", ring(list, 0));
        click(list, R.id.sure);
        confirm();
        waitFor(list::isFinishing);
        // the server now holds the pigeon: the ring picker finds it
        AtomicReference<Object> done = new AtomicReference<>();
        // A page 1 search by the ring's trailing digits finds the saved pigeon.
        OcrRequest.getPigeonRingList(1, "7654321", null, new Listener<List<OcrComitResponse>>(done) {
            @Override
            public void onSuccess(int code, List<OcrComitResponse> data) {
                done.set(data);
            }
        });
        waitFor(() -> done.get() != null);
        assertEquals("新识别", ((List<OcrComitResponse>) done.get()).get(0).name);
    }

    @Test
    public void nextShowsTheRecognisedTextOfTheNextSlot() {
        signIn("13800000000");
        Intent intent = slots(OcrListEditActivity.class, 0);
        // slot 2-1 got a ring picked, then its recognised text was chosen again
        OcrComitResponse slot = ((OcrResultData) intent.getSerializableExtra("ocrResultData")).list.get(1);
        slot.blood_book_content = "库中血统";
        slot.ocr_blood_book_content = "识别血统";
        OcrListEditActivity edit = start(OcrListEditActivity.class, intent);
        click(edit, R.id.next);
        // Next shows ocr_blood_book_content, not the blood_book_content filled in from the ring
        // pick.
        assertEquals("识别血统", ((EditText) edit.findViewById(R.id.textareaDes)).getText().toString());
    }

    @Test
    public void deletingTheRootSlotBlocksSaving() {
        signIn("13800000000");
        OcrListActivity list = start(OcrListActivity.class, slots(OcrListActivity.class, 0, "CHN2024-09-0000001"));
        // Deleting asks for confirmation before it clears the row's ring.
        row(list, 0).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertEquals("", ring(list, 0));
        click(list, R.id.sure);
        confirm();
        waitFor(() -> "请填写本鸽环号".equals(ShadowToast.getTextOfLatestToast()));
        // The refused save leaves the list open.
        assertTrue(!list.isFinishing());
    }

    @Test
    public void sortScreenReordersTheSlots() throws Exception {
        signIn("13800000000");
        OcrListActivity list = start(OcrListActivity.class, slots(OcrListActivity.class, 0, "CHN2024-09-0000001", "CHN2024-09-0000002"));
        // nothing in the app opens the sort screen: the host starts it with the list it reads
        Intent intent = new Intent(KaierApp.getAppContext(), OcrListSortActivity.class)
                .putExtra("listData", new ArrayList<>(((OcrResultData) list.getIntent().getSerializableExtra("ocrResultData")).list));
        OcrListSortActivity sort = start(OcrListSortActivity.class, intent);
        shot(sort, "ocr_sort");
        RecyclerView rv = sort.findViewById(R.id.rv);
        // Lays the sort list out so that the view holders of rows 0 and 1 exist for the drag.
        row(sort, 1);
        // a drag of row 0 onto row 1, as ItemTouchHelper reports it
        ItemTouchHelper helper = null;
        // ItemTouchHelper attaches itself as an item decoration, so it is found among them.
        for (int i = 0; i < rv.getItemDecorationCount(); i++)
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
        // The callback has no public getter, so the private mCallback field is read by reflection.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(helper);
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        // onMove and then clearView, the order ItemTouchHelper calls them in for a drag and drop.
        callback.onMove(rv, first, rv.findViewHolderForAdapterPosition(1));
        callback.clearView(rv, first);
        settle();
        // The checks read the list screen, so the new order must reach OcrListActivity and not
        // only the sort screen.
        assertEquals("CHN2024-09-0000002", ring(list, 0));
        assertEquals("CHN2024-09-0000001", ring(list, 1));
    }

    @Test
    public void ringPickerFillsTheSlot() {
        signIn("13800000000");
        OcrListEditActivity edit = start(OcrListEditActivity.class, slots(OcrListEditActivity.class, 0));
        click(edit, R.id.ringEdit);
        RingListActivity rings = follow(RingListActivity.class);
        EditText key = rings.findViewById(R.id.etKey);
        key.setText("0000101");
        // The search action, not the typing, starts the query.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((RecyclerView) rings.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        shot(rings, "ocr_ring_list");
        String gid = ((TextView) row(rings, 0).findViewById(R.id.tv_name)).getText().toString();
        // The first hit must end in -01-0000101, and on failure the message shows the actual ring.
        assertTrue(gid, gid.endsWith("-01-0000101"));
        row(rings, 0).performClick();
        settle();
        // Picking a row finishes the picker and fills the edit screen's ring field.
        assertTrue(rings.isFinishing());
        assertEquals(gid, ((EditText) edit.findViewById(R.id.ringEdit)).getText().toString());
    }
}
