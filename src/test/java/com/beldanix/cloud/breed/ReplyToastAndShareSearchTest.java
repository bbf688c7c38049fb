/*
 * Both tests sign in and drive one list screen. One creates a winter task and deletes it through
 * the row menu, reading the latest toast after each step. The other searches the share list by a
 * ring and expects the seeded share's row.
 */
package com.beldanix.cloud.breed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pair.activity.PairTaskActivity;
import com.beldanix.cloud.module.share.activity.PigeonShareActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Saves and deletes toast the server's sentence; the share list finds a share by one of its rings. */
public class ReplyToastAndShareSearchTest extends BreedTest {

    @Test
    public void taskSaveAndDeleteToastTheReply() {
        signIn("13800000000");
        PairTaskActivity tasks = start(PairTaskActivity.class);
        press(tasks.findViewById(R.id.createPairTaskView));
        Activity create = next(tasks);
        type(create, R.id.nameEdit, "冬季配对");
        type(create, R.id.yearEdit, "2024");
        type(create, R.id.startDate, "2024-12-01");
        type(create, R.id.endDate, "2024-12-31");
        press(create.findViewById(R.id.createPair));
        // After the save the latest toast must be the success sentence.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        press(row(tasks, "冬季配对").findViewById(R.id.tv_more));
        tapInDialog("删除");
        tapInDialog("确定");
        // Delete needs the menu option and then the confirmation before the reply toast appears.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareListFindsAShareByRing() {
        signIn("13800000000");
        PigeonShareActivity list = start(PigeonShareActivity.class);
        search(list, "0000201");   // 闪电 is in the seeded share 654321
        // row waits for the share code to appear in the filtered results, and fails if it never
        // does.
        assertNotNull(row(list, "654321"));
    }
}
