/*
 * Drives the detail page of seeded pigeon 201: detailPage signs in, lets the main screen load the
 * edit permission, grants camera and audio, and reaches the page from the archive card. Each test
 * then acts on one row of that page, answers the activities it starts with Robolectric results,
 * and checks the server's copy through features() and uploaded files through status(). All tests
 * use the same stored features of 201, so a card or video saved by one test can still be there for
 * the next.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.CharacterDetailResponse;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.mvp.activity.play.PlayVideoActivity;
import com.beldanix.cloud.mvp.activity.record.CameraActivity;
import com.beldanix.cloud.mvp.fragment.detail.CharacterFragment;
import com.beldanix.cloud.mvp.fragment.detail.PigeonDetailFragment;
import com.beldanix.cloud.mvp.fragment.detail.PosterImageFragment;
import com.beldanix.cloud.mvp.fragment.detail.SeasonSelectFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.util.SettingManager;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Feature detail page: cards with photos and videos through the OSS stand-in, season pick, poster. */
public class OldDetailTest extends OldBase {

    /** Signs in, lets the main screen load the edit permission, and opens 201's detail page from its card. */
    private Activity detailPage() {
        // Order matters: the main screen starts only after sign-in, and the card opens only after
        // the edit permission flag has turned true.
        oldSignIn("13800000000");
        start(MainBottomActivity.class);
        waitFor(() -> SettingManager.getInstance().getEditPigeonPermission());
        // Granted ahead, so the video rows are not held up by a runtime permission request.
        shadowOf(KaierApp.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TerminalActivity card = open(PigeonInfoFragment.class, pigeonArgs("201"));
        // 闪电 is the seeded name of 201; seeing it shows the card's data arrived before its detail
        // icon is tapped.
        waitFor(() -> allText(card).contains("闪电"));
        click(card, R.id.iv_detail);
        Activity detail = next(card);
        assertTrue(fragment(detail) instanceof PigeonDetailFragment);
        list(detail, R.id.recyclerView, 5);      // info, season, pedigree, videos, "add feature"
        return detail;
    }

    /**
     * Reads 201's features straight from the server through the subscribe form of
     * getCharacterDetail, without any screen. Errors are ignored, so a failed call leaves got null
     * and the wait's condition stays false.
     */
    private static CharacterDetailResponse.DataDTO features() {
        AtomicReference<CharacterDetailResponse.DataDTO> got = new AtomicReference<>();
        HttpLoader.getInstance().getCharacterDetail(gid("201")).subscribe(new HttpListener<CharacterDetailResponse>() {
            @Override
            public void onSuccess(CharacterDetailResponse r) {
                got.set(r.data);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /**
     * HTTP status of a GET on an uploaded file's URL: the tests expect 200 while the file is
     * stored and 404 after deletion. The connection is closed in finally whatever the outcome.
     */
    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    /**
     * Writes a 120 by 90 single-colour PNG into the app cache; the same kind of file serves as a
     * picked photo, a first frame and, under an mp4 name, a recorded clip.
     */
    private static File png(String name) throws Exception {
        File f = new File(KaierApp.getAppContext().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    @Test
    public void addFeatureCardWithPhotoUploadedToOss() throws Exception {
        Activity detail = detailPage();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // The add-feature button sits in the last row, so the list is scrolled there first to get
        // it laid out.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        click(detail, R.id.tv_add_character);
        pick(0);                                                     // 眼睛
        // Confirms the chosen feature type; the detail page then starts the card editor for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        // Peeked rather than taken, so next(detail) can still open it, and kept so the card's
        // result can be delivered back at the end.
        Intent toCard = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity edit = next(detail);
        assertTrue(fragment(edit) instanceof CharacterFragment);
        clickItem(list(edit, R.id.character_rl, 2), 0);              // 眼砂
        pick(1);                                                     // 砂眼
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        click(edit, R.id.add_layout);                                // the photo picker answers with one picture
        // Taking the intent consumes the picker launch; receiveResult then answers it with one
        // file Uri in the selection extra.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(png("pick.png")));
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        settle();
        shot(edit, "old_feature_card");
        // Saving asks for confirmation; the edit screen finishes only after confirm().
        click(edit, R.id.tv_right);
        confirm();
        waitFor(edit::isFinishing);
        // Card 0 is the eyes card chosen by pick(0); selection 1 is the second option picked in
        // the attribute dialog.
        CharacterDetailResponse.DataDTO.CardsDTO eyes = features().cards.get(0);
        assertTrue(eyes.selected);
        assertEquals("砂眼", eyes.attributes.get(0).selections.get(1).key);
        assertTrue(eyes.attributes.get(0).selections.get(1).selected);
        assertEquals(1, eyes.imgs.size());
        assertEquals(200, status(eyes.imgs.get(0)));                 // the picture is in the OSS bucket
        // Delivers the result the card screen hands back, after which the detail page is expected
        // to list the new card's title.
        shadowOf(detail).receiveResult(toCard, Activity.RESULT_OK, null);
        waitFor(() -> allText(detail).contains("眼睛"));
    }

    @Test
    public void recordUploadPlayAndDeleteVideo() throws Exception {
        Activity detail = detailPage();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // Row 3 holds the videos, per the row order noted in detailPage.
        rows.scrollToPosition(3);
        settle();
        click(detail, R.id.eye_default);
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera is asked for clips of at most 60 seconds.
        assertEquals(60, camera.getIntExtra("VIDEO_MAX_TIME", 0));
        // what the recorder hands back: the clip's path and its first frame
        CharacterDetailResponse.DataDTO.Videos.VideoDTO clip = (CharacterDetailResponse.DataDTO.Videos.VideoDTO) camera.getSerializableExtra("VIDEO_DATA");
        // The VideoDTO given to the camera is filled in and returned; its url names a local file
        // so the upload has real bytes to send.
        clip.url = png("clip.mp4").getAbsolutePath();
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("VIDEO_DATA", clip).putExtra("FIRST_FRAME", png("frame.png").getAbsolutePath()));
        // An empty url means no eye video is stored; a non-empty one means upload and save both
        // finished.
        waitFor(() -> !features().videos.pigeonEyes.url.isEmpty());
        String url = features().videos.pigeonEyes.url;
        assertEquals(200, status(url));
        // Waited for, since the eye frame can be missing or hidden right after the result is
        // received.
        waitFor(() -> detail.findViewById(R.id.eye_frame) != null && detail.findViewById(R.id.eye_frame).getVisibility() == View.VISIBLE);
        click(detail, R.id.eye_frame);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player is given the stored remote url, not the local clip path.
        assertEquals(url, play.getStringExtra("VIDEO_PATH"));
        click(detail, R.id.iv_delete_eye);
        confirm();
        waitFor(() -> features().videos.pigeonEyes.url.isEmpty());
        // Deleting removes the file as well as the record: the same url now answers 404.
        assertEquals(404, status(url));
    }

    @Test
    public void videoRecordedWhereTheStoredFeaturesHaveNoneIsKept() throws Exception {
        oldSignIn("13800000000");
        // Saves an empty Videos object for 201 first, so the page loads with no eye video entry at
        // all.
        send(l -> HttpLoader.getInstance().postCharacterVideo(new CharacterDetailResponse.DataDTO.Videos(), gid("201"), l));
        Activity detail = detailPage();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        rows.scrollToPosition(3);
        settle();
        click(detail, R.id.eye_default);
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        CharacterDetailResponse.DataDTO.Videos.VideoDTO clip = (CharacterDetailResponse.DataDTO.Videos.VideoDTO) camera.getSerializableExtra("VIDEO_DATA");
        clip.url = png("clip.mp4").getAbsolutePath();
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("VIDEO_DATA", clip).putExtra("FIRST_FRAME", png("frame.png").getAbsolutePath()));
        // pigeonEyes is checked for null first, since after the empty save it can be absent rather
        // than holding an empty url.
        waitFor(() -> features().videos.pigeonEyes != null && !features().videos.pigeonEyes.url.isEmpty());
    }

    @Test
    public void seasonPickAndLongScreenshotPoster() {
        Activity detail = detailPage();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        rows.scrollToPosition(1);
        settle();
        // Row 1 is the season row; its card opens SeasonSelectFragment in a new screen.
        click(detail, R.id.card_season);
        Activity season = next(detail);
        assertTrue(fragment(season) instanceof SeasonSelectFragment);
        // The preview button lives in row 0, so the list is scrolled back up.
        rows.scrollToPosition(0);
        settle();
        detail.findViewById(R.id.iv_preview_white).setEnabled(true);   // enabled 2 s after the page opens
        click(detail, R.id.iv_preview_white);
        // The poster screen is not started at once on the click, so the test holds until a start
        // is queued.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity poster = next(detail);
        assertTrue(fragment(poster) instanceof PosterImageFragment);
        click(poster, R.id.iv_more_white);
        pick(1);                                                     // 设为海报
        // Success is read from the latest toast and compared with the app's own save-success
        // string.
        waitFor(() -> KaierApp.getAppContext().getString(R.string.string_save_success).equals(toast()));
        // Reopening 201's card checks that the poster was stored: its preview image must become
        // visible.
        TerminalActivity card = open(PigeonInfoFragment.class, pigeonArgs("201"));
        waitFor(() -> card.findViewById(R.id.iv_preview).getVisibility() == View.VISIBLE);
    }
}
