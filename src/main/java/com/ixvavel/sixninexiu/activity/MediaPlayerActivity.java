/*
 * Plays one video full screen from the "url" extra, in a VideoView built in code rather than from
 * a layout. onCreate starts playback at once, and the activity finishes when the clip completes.
 * onDestroy stops the player and then broadcasts "act_mb_play_state" with is_play=true. Every exit
 * sends that broadcast, including back presses and completion.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

/**
 * Full-screen player for a video that a web page asks to play ("url" extra). The page paused the
 * room's playback with act_mb_play_state is_play=false before opening this; leaving resumes it.
 */
public class MediaPlayerActivity extends Activity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // A null or empty url ends the activity before any view is made. onDestroy still runs in
        // that case, so the resume broadcast is still sent and the null videoView is skipped.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // Full width, with the height taken from the video and centred on the black root. The clip
        // keeps its aspect ratio, with black bars above and below.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_play", true);
        BroadcastHelper.getInstance().sendBroadcast("act_mb_play_state", bundle);
        super.onDestroy();
    }
}
