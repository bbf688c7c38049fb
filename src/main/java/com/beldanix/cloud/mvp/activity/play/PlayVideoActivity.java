/*
 * Reads a video path from the intent and plays it in a VideoView with a MediaController, starting
 * as soon as the player is prepared. Playback pauses when the screen leaves the foreground and
 * stops when the screen is destroyed.
 */
package com.beldanix.cloud.mvp.activity.play;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.BaseFragmentActivity;
import com.beldanix.cloud.model.AppConstants;

/**
 * Plays one feature video, given by url or local path in "VIDEO_PATH", with the system playback
 * controls. Without a path the screen closes.
 */
public class PlayVideoActivity extends BaseFragmentActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(AppConstants.VIDEO_PATH);
        // Leaving before setContentView keeps videoView null, which is why onPause and onDestroy
        // check it.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_play_video);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(path));
        videoView.setOnPreparedListener(mp -> videoView.start());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Stops playback and frees the player before the activity is torn down.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
