/*
 * Drives the app through its real screens. The launcher activity is found through the package
 * manager, and each later activity is built from the intent the one before it started. The test
 * waits on the looper between steps. show() draws each step into a bitmap and numbers the screens,
 * so the files come out in the order they were taken.
 */
package com.beldanix.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.login.fragment.VerifyLoginFragment;
import com.beldanix.cloud.stub.StubServer;
import com.beldanix.cloud.widget.InputView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from the manifest's launcher as its user would (README: mvn -B test -Dtest=AppStart
 * -Dsurefire.failIfNoSpecifiedTests=false): agrees, logs in with 13800000000 and the SMS code the
 * stand-in server sent, and opens each tab of the main screen. Each screen is saved as a PNG under
 * target/screenshots/app/ and named on the console.
 */
public class AppStart extends AppTest {
    private static final String PHONE = "13800000000";
    /**
     * Screens taken so far; it prefixes file names as 01_, 02_ and so on.
     */
    private int count;

    @Test
    public void run() throws Exception {
        Intent launch = KaierApp.getApp().getPackageManager().getLaunchIntentForPackage(KaierApp.getApp().getPackageName());
        // The launcher class is loaded by name from the launch intent, so the test works whatever
        // activity the manifest marks as the launcher.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity welcome = start(launcher, launch);
        // The agreement is the latest dialog shown while the welcome screen started; clicking its
        // tv_enable view lets the flow move on to the next activity.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show(welcome, agreement);
        agreement.findViewById(R.id.tv_enable).performClick();
        settle();

        Activity auth = next(welcome);
        show(auth, null);
        View page = null;
        for (Fragment f : ((FragmentActivity) auth).getSupportFragmentManager().getFragments()) {
            // The login page is the view of the VerifyLoginFragment among the activity's
            // fragments.
            if (f instanceof VerifyLoginFragment) page = f.getView();
        }
        ((InputView) page.findViewById(R.id.piv_login_verify_account)).getEditText().setText(PHONE);
        page.findViewById(R.id.tv_code).performClick();
        // The code can only be read from the server once the app's toast says it was sent.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((InputView) page.findViewById(R.id.piv_login_verify_code)).getEditText().setText(StubServer.lastSmsCode(PHONE));
        ((CheckBox) page.findViewById(R.id.accommodationCheck)).setChecked(true);
        settle();
        show(auth, null);
        page.findViewById(R.id.sv_login).performClick();
        // A one-slot array lets the polling lambda keep the activity it built.
        Activity[] main = new Activity[1];
        waitFor(() -> (main[0] = next(auth)) != null);

        for (int tab : new int[]{R.id.tab_home, R.id.tab_stage, R.id.tab_mine}) {
            click(main[0], tab);
            show(main[0], null);
        }
    }

    /** Saves the activity's window (with the dialog over it, dimmed behind) and names the screen. */
    private void show(Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            // Half-transparent black (alpha 0x80) dims the screen before the dialog's window is
            // drawn centred over it.
            canvas.drawColor(0x80000000);
            View top = dialog.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The number goes before the activity's simple name, so names sort in the order the
        // screens were taken.
        File file = new File(String.format("target/screenshots/app/%02d_%s.png", ++count, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[app] " + file + ": " + activity.getClass().getName()
                + (dialog == null ? "" : " with " + dialog.getClass().getSimpleName()));
    }
}
