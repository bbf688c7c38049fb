package com.beldanix.cloud.mvp.activity.record;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.beldanix.cloud.base.activity.BaseFragmentActivity;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.response.CharacterDetailResponse.DataDTO.Videos.VideoDTO;
import com.beldanix.cloud.mvp.activity.record.util.FileUtil;

import java.io.File;
import java.io.Serializable;

/**
 * Stand-in for the app's own video recorder, written for this project: recording is a device
 * feature, so this screen hands it to the system camera app. Without a camera (or a camera app)
 * it returns RESULT_CANCELED at once.
 * In: "VIDEO_MAX_TIME" (seconds, 0 = no limit) and "VIDEO_DATA" (the VideoDTO to fill).
 * Out (RESULT_OK): "VIDEO_DATA" with url set to the recorded file's path, and "FIRST_FRAME", the
 * path of a picture of the video's first frame.
 */
public class CameraActivity extends BaseFragmentActivity {

    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_VIDEO_FILE = "VIDEO_FILE";

    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera app was open: wait for its result.
            String path = savedInstanceState.getString(KEY_VIDEO_FILE);
            videoFile = path == null ? null : new File(path);
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                || capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        videoFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", videoFile);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        int maxTime = getIntent().getIntExtra(AppConstants.VIDEO_MAX_TIME, 0);
        if (maxTime > 0) {
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxTime);
        }
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoFile != null) {
            outState.putString(KEY_VIDEO_FILE, videoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Serializable videoData = getIntent().getSerializableExtra(AppConstants.VIDEO_DATA);
        String firstFrame = resultCode == RESULT_OK ? saveFirstFrame() : null;
        if (firstFrame == null || !(videoData instanceof VideoDTO)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((VideoDTO) videoData).url = videoFile.getAbsolutePath();
        Intent result = new Intent();
        result.putExtra(AppConstants.VIDEO_DATA, videoData);
        result.putExtra(AppConstants.FIRST_FRAME, firstFrame);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Path of the saved first frame; null when nothing was recorded.
     */
    private String saveFirstFrame() {
        if (videoFile == null || !videoFile.exists() || videoFile.length() == 0) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(0);
            return FileUtil.saveBitmap(AppConstants.DST_FOLDER_NAME, frame);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
