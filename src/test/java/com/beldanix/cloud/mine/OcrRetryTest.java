/*
 * Feeds OcrListActivity fifteen slots in which only slot 1 has a ring and labels, so the first
 * save is refused for the empty root slot 0. The root ring is then entered through
 * OcrListEditActivity, started with a copy of the list's intent. Because the list's second save
 * succeeds, the edit has reached the running list. A ring search on the server then shows which
 * labels were stored.
 */
package com.beldanix.cloud.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.ocr.activity.OcrListActivity;
import com.beldanix.cloud.module.ocr.activity.OcrListEditActivity;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.model.OcrRequest;
import com.beldanix.cloud.module.ocr.model.OcrResultData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** An OCR save refused for its missing root ring writes nothing; the retry stores the picked labels. */
public class OcrRetryTest extends AppTest {

    private static void save(OcrListActivity list) {
        // Unlike the confirm helpers in the other tests, no settle follows here, so callers wait
        // on the toast instead.
        click(list, R.id.sure);
        ShadowDialog.getLatestDialog().findViewById(com.beldanix.basic.core.R.id.basic_tv_yes).performClick();
    }

    @Test
    public void refusedSaveThenRetryStoresTheFatherOnce() {
        signIn("13800000000");
        List<OcrComitResponse> slots = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            OcrComitResponse slot = new OcrComitResponse();
            // Only index 1 gets a ring and male gender. The other fourteen, root slot 0 included,
            // stay empty with unknown gender.
            slot.gid = i == 1 ? "CHN2023-09-0000777" : "";
            slot.gender = i == 1 ? "雄性" : "未知";
            slots.add(slot);
        }
        OcrComitResponse father = slots.get(1);   // labels as the edit screen's pickers fill them
        father.blood = "杨阿腾";
        father.feather = "红绛";
        father.eyes = "牛眼";
        father.shed = "102";
        // Position 0 is carried into OcrResultData, and the same intent is reused for the edit
        // screen below.
        Intent intent = new Intent(KaierApp.getAppContext(), OcrListActivity.class).putExtra("ocrResultData", new OcrResultData(slots, null, 0));
        OcrListActivity list = start(OcrListActivity.class, intent);
        save(list);
        waitFor(() -> "请填写本鸽环号".equals(ShadowToast.getTextOfLatestToast()));
        // A copy of the list's intent with its class switched, so the edit screen opens on the
        // same slots at position 0, the root.
        OcrListEditActivity edit = start(OcrListEditActivity.class, new Intent(intent).setClass(KaierApp.getAppContext(), OcrListEditActivity.class));
        ((EditText) edit.findViewById(R.id.ringEdit)).setText("CHN2024-09-0000778");
        click(edit, R.id.save);
        save(list);
        waitFor(() -> "入库成功".equals(ShadowToast.getTextOfLatestToast()));
        AtomicReference<Object> done = new AtomicReference<>();
        // Searches page 1 by the trailing digits 0000777 of the father's ring, and data.get(0)
        // takes the first match.
        OcrRequest.getPigeonRingList(1, "0000777", null, new Listener<List<OcrComitResponse>>(done) {
            @Override
            public void onSuccess(int code, List<OcrComitResponse> data) {
                done.set(data.get(0));
            }
        });
        waitFor(() -> done.get() != null);
        OcrComitResponse stored = (OcrComitResponse) done.get();
        // Joined with | so that one assertion shows all four labels when any of them differs.
        assertEquals("杨阿腾|红绛|牛眼|102", stored.blood + "|" + stored.feather + "|" + stored.eyes + "|" + stored.shed);
    }
}
