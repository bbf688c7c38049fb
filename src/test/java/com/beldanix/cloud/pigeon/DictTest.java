/*
 * Robolectric tests of the dictionary screens: browsing values by kind in DictMangerActivity,
 * creating, editing and deleting a value, and the options picker (OptionsSelelctActivity) that
 * reads the same values. openKind and options open the two screens in a given state, and
 * loadSelfPermissions puts the signed-in user's permissions into DataCenter. That cache decides
 * whether an empty options list offers an add button that works, so it is reloaded after each
 * sign-in.
 */
package com.beldanix.cloud.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.DataCenter;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.dict.activity.DictCreateActivity;
import com.beldanix.cloud.module.dict.activity.DictMangerActivity;
import com.beldanix.cloud.module.dict.model.DictRequest;
import com.beldanix.cloud.module.home.model.HomeRequest;
import com.beldanix.cloud.module.pigeon.activity.OptionsSelelctActivity;
import com.beldanix.cloud.module.stage.model.PermissionSelfResponse;
import com.beldanix.cloud.stub.StubServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class DictTest extends PigeonAreaTest {

    /**
     * Starts the manager and selects the tab whose custom view shows the kind; tabs arrive from
     * the server, so it first waits for more than one.
     */
    private static DictMangerActivity openKind(String kind) {
        DictMangerActivity dict = start(DictMangerActivity.class);
        TabLayout tabs = dict.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() > 1);
        // Every matching tab is selected in turn, so when several tabs match, the last one stays
        // selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (findText(tabs.getTabAt(i).getCustomView(), kind) != null) tabs.getTabAt(i).select();
        }
        settle();
        return dict;
    }

    private static OptionsSelelctActivity options(String key) {
        // OPTIONS_DATA carries the options key, such as eye or blood, that decides which
        // dictionary the picker lists.
        Intent intent = new Intent(KaierApp.getAppContext(), OptionsSelelctActivity.class).putExtra("OPTIONS_DATA", key);
        return start(OptionsSelelctActivity.class, intent);
    }

    /** Loads the user's own permissions the way the home screen caches them. */
    private static void loadSelfPermissions() {
        AtomicReference<Object> done = new AtomicReference<>();
        HomeRequest.getSelfPermissions(new Listener<PermissionSelfResponse>(done) {
            @Override
            public void onSuccess(int code, PermissionSelfResponse data) {
                // The response is stored under AppConstants.SELFPERMISSIONS in DataCenter, where
                // the options screen reads it; done is set only after that.
                DataCenter.getInstance().getSelfPermissionsMap().put(AppConstants.SELFPERMISSIONS, data);
                done.set(data);
            }
        });
        waitFor(() -> done.get() != null);
    }

    @Test
    public void browseByKind() {
        signIn("13800000000");
        DictMangerActivity dict = openKind("血统");
        // The bloodline tab is expected to list exactly 3 values; 黄眼 belongs to another kind and
        // must not appear.
        waitFor(() -> rows(dict) == 3);
        assertNotNull(findText(dict.findViewById(R.id.rv), "杨阿腾"));
        assertNull(findText(dict.findViewById(R.id.rv), "黄眼"));
        shot(dict, "dict_manager");
    }

    @Test
    public void createdValueShowsInOptions() {
        signIn("13800000000");
        DictMangerActivity dict = openKind("眼砂");
        click(dict, R.id.createDictView);
        Activity create = next(dict);
        assertTrue(create instanceof DictCreateActivity);
        // The create screen takes its kind from the selected tab, so it shows 眼砂 without any
        // typing.
        assertEquals("眼砂", text(create, R.id.configType));
        type(create, R.id.nameEdit, "金眼");
        shot(create, "dict_create");
        click(create, R.id.createDict);
        waitFor(create::isFinishing);
        waitFor(() -> findText(dict.findViewById(R.id.rv), "金眼") != null);
        // The new value must also appear in the eye options picker, which loads its rows
        // separately from the manager list.
        OptionsSelelctActivity eye = options("eye");
        waitFor(() -> findText(eye.findViewById(R.id.rv), "金眼") != null);
        shot(eye, "options_eye");
    }

    /**
     * Stops the stub server before saving so the request fails; the create screen must show a
     * toast and stay open.
     */
    @Test
    public void createWhileTheServerIsDownTellsTheUser() {
        signIn("13800000000");
        DictMangerActivity dict = openKind("眼砂");
        click(dict, R.id.createDictView);
        Activity create = next(dict);
        type(create, R.id.nameEdit, "金眼");
        int port = server.port();
        server.stop();
        try {
            // Clears earlier toasts so an old one cannot satisfy the wait below.
            ShadowToast.reset();
            click(create, R.id.createDict);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(create.isFinishing());
        } finally {
            // Restarts the server on the same port and reassigns the shared field, so later tests
            // and the app's requests reach it again.
            server = StubServer.start(port);
        }
    }

    @Test
    public void editThenDelete() {
        signIn("13800000000");
        AtomicReference<Object> done = new AtomicReference<>();
        // Creates the value 银白 under 羽色 through DictRequest directly and waits for the answer
        // before the manager is opened.
        DictRequest.createDict("羽色", "银白", "", new Listener<String>(done) {
            @Override
            public void onSuccess(int code, String data) {
                done.set(data);
            }
        });
        waitFor(() -> done.get() != null);
        DictMangerActivity dict = openKind("羽色");
        search(dict, "银白");
        waitFor(() -> rows(dict) == 1);
        clickText(dict.findViewById(R.id.rv), "银白");
        Activity edit = next(dict);
        assertEquals("银白", text(edit, R.id.nameEdit));
        type(edit, R.id.nameEdit, "银灰");
        type(edit, R.id.textareaDes, "浅色");
        click(edit, R.id.createDict);
        waitFor(edit::isFinishing);
        search(dict, "银灰");
        waitFor(() -> rows(dict) == 1);

        clickText(dict.findViewById(R.id.rv), "银灰");
        Activity again = next(dict);
        click(again, R.id.ll_delete);
        // Deleting asks for confirmation; the yes button in the latest dialog carries it out.
        dialog().findViewById(R.id.basic_tv_yes).performClick();
        waitFor(again::isFinishing);
        // Once the edit screen closes the manager reloads, and the search for 银灰 must now return
        // no rows.
        waitFor(() -> rows(dict) == 0);
    }

    @Test
    public void emptyOptionsOfferAddOnlyWithPermission() {
        // The first account has no permission to add values: the add button is shown for the empty
        // result but only answers with a toast.
        signIn("13900000001");
        loadSelfPermissions();
        OptionsSelelctActivity coach = options("blood");
        search(coach, "没有这个");
        View add = coach.findViewById(R.id.infra_msv_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals("暂无权限，请联系本鸽舍管理员", ShadowToast.getTextOfLatestToast());

        // Signing in as the second account needs a fresh loadSelfPermissions, as DataCenter still
        // holds the first user's permissions.
        signIn("13800000000");
        loadSelfPermissions();
        OptionsSelelctActivity owner = options("blood");
        search(owner, "没有这个");
        shot(owner, "options_empty_add");
        owner.findViewById(R.id.infra_msv_add).performClick();
        settle();
        Activity create = next(owner);
        assertTrue(create instanceof DictCreateActivity);
        // The blood key of the options screen leads to a create screen preset to the kind 血统.
        assertEquals("血统", text(create, R.id.configType));
    }
}
