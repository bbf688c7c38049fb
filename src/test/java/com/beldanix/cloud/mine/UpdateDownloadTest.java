/*
 * Stores a newer release on the stub server and checks that both the new MainActivity and the old
 * MainBottomActivity offer it. On the new screen, the offer's yes button starts an ACTION_VIEW
 * intent for the release URL, and the test fetches that URL to compare the bytes. On the old
 * screen, the update dialog downloads the file itself into the app's external files dir.
 */
package com.beldanix.cloud.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.old.OldBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A newer release stored on the server is offered and downloaded by both generations. */
public class UpdateDownloadTest extends OldBase {

    private static Dialog dialogWith(int id) {
        // Waits for a dialog that holds the given view, since the update check replies later and
        // another dialog may come first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mineTabOpensTheNewReleaseDownload() throws Exception {
        signIn("13800000000");
        byte[] apk = "package 1.3.0".getBytes(StandardCharsets.UTF_8);
        // release returns the download URL that the app is expected to open.
        String url = server.release("1.3.0", 113, "修复若干问题", apk);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        Dialog offer = dialogWith(com.beldanix.basic.core.R.id.basic_tv_yes);
        offer.findViewById(com.beldanix.basic.core.R.id.basic_tv_yes).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // Reads the URL over HTTP to show that the server serves the same bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void oldUpdateDialogDownloadsTheNewRelease() throws Exception {
        oldSignIn("13800000000");
        byte[] apk = "package 1.3.1".getBytes(StandardCharsets.UTF_8);
        String url = server.release("1.3.1", 114, "新版本 1.3.1", apk);
        // Storage permissions are granted so the download does not stop at a permission request.
        shadowOf(KaierApp.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainBottomActivity main = start(MainBottomActivity.class);
        Dialog update = dialogWith(R.id.tv_update);
        assertEquals("新版本 1.3.1", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        // The file is named by the URL's last path segment and sits under the ringtones folder of
        // the external files dir.
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), url.substring(url.lastIndexOf('/') + 1));
        // Waits for the full length before comparing content, so a partial file is never read.
        waitFor(() -> file.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
