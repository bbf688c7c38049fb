/*
 * A single story test passes state from one signed-in user to the next through the server: the
 * house created first supplies the invite code, the join uses that code, and the membership lets
 * the owner assign a role and a shed owner. Each smsSignIn switches the acting user before the
 * next block of screens. The image picker and the storage permission are driven through
 * Robolectric shadows, so no real gallery is opened.
 */
package com.beldanix.cloud.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseSelectActivity;
import com.beldanix.cloud.module.shed.activity.ShedManagementListActivity;
import com.beldanix.cloud.module.usermanage.activity.ContactsActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A new user creates a house (with a logo), a second new user joins it with the invite code, and
 * the first sees them among the members, gives them a role and creates a shed owned by them.
 */
public class HouseStoryTest extends HouseBase {

    @Test
    public void newUserCreatesHouseSecondJoinsGetsRoleAndShed() throws Exception {
        smsSignIn("13655500001");
        HouseSelectActivity select = start(HouseSelectActivity.class);
        // A user without a house sees a logout option, and the back key is consumed instead of
        // leaving the picker.
        assertTrue(screen(select).contains("退出"));
        assertTrue("back is blocked without a house", select.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        click(select, R.id.create_shed);
        Activity create = next(select);
        type(create, R.id.nameEdit, "晨光鸽舍");
        // The storage permission is granted before the upload tile is tapped, so the album choice
        // goes straight to the picker.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView imgs = create.findViewById(R.id.imgRv);
        tapIn(imgs, "上传", R.id.addLayout);
        choose("相册");
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        File png = File.createTempFile("logo", ".png");
        // The file only has to exist with some content, because the picker result carries just its
        // path.
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        // The image list reaches two items once the picked file has been added.
        waitFor(() -> imgs.getAdapter().getItemCount() == 2);
        click(create, R.id.create_house);
        yes();
        waitFor(create::isFinishing);

        // the owner reads the invite code (refreshed) from the member list
        smsSignIn("13655500001");
        ContactsActivity contacts = start(ContactsActivity.class);
        click(contacts, R.id.invite_join);
        Activity invite = next(contacts);
        // The code is read only once it has six characters. Reading it sooner could catch a
        // placeholder.
        waitFor(() -> text(invite, R.id.invite_code).length() == 6);
        String old = text(invite, R.id.invite_code);
        click(invite, R.id.invite_join);
        // Tapping refresh must return a different code, and the join below uses the new one.
        waitFor(() -> !text(invite, R.id.invite_code).equals(old));
        assertEquals("晨光鸽舍", text(invite, R.id.title));
        shot(invite, "house_invite");
        String code = text(invite, R.id.invite_code);

        smsSignIn("13655500002");
        HouseSelectActivity select2 = start(HouseSelectActivity.class);
        click(select2, R.id.join_shed);
        Activity join = next(select2);
        code(join, code);
        click(join, R.id.join_shed);
        waitFor(join::isFinishing);

        smsSignIn("13655500001");
        ContactsActivity members = start(ContactsActivity.class);
        RecyclerView list = members.findViewById(R.id.rl_recycle_view);
        waitFor(() -> row(list, "鸽友0002") != null);
        // A user who joins by code starts with the role "成员".
        assertTrue(all(row(list, "鸽友0002")).contains("成员"));
        tapRow(list, "鸽友0002");
        Activity user = next(members);
        click(user, R.id.roleEdit);
        choose("管理员");
        click(user, R.id.save);
        yes();
        waitFor(user::isFinishing);
        // The list must show the new role after the user screen closes.
        waitFor(() -> all(row(list, "鸽友0002")).contains("管理员"));
        shot(members, "house_members");

        ShedManagementListActivity sheds = start(ShedManagementListActivity.class);
        click(sheds, R.id.createShedView);
        Activity shed = next(sheds);
        type(shed, R.id.nameEdit, "A1");
        click(shed, R.id.ownerEdit);
        Activity owner = next(shed);
        RecyclerView owners = owner.findViewById(R.id.rl_recycle_view);
        waitFor(() -> row(owners, "鸽友0002") != null);
        tapRow(owners, "鸽友0002");
        // Picking in the member list closes it and fills the owner field of the shed form.
        assertEquals("鸽友0002", text(shed, R.id.ownerEdit));
        click(shed, R.id.createShed);
        yes();
        RecyclerView rows = sheds.findViewById(R.id.rv);
        waitFor(() -> row(rows, "A1") != null);
        // The new shed row labels its owner as the coach.
        assertTrue(all(row(rows, "A1")).contains("教练：鸽友0002"));
        shot(sheds, "house_sheds");
    }
}
