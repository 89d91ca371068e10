/*
 * Plays the viewer's stream inside the activity: a VideoView is created on the first play
 * broadcast, added to the video frame and reused until a stop with isRemove or destroy, or
 * onDestroy, takes it out. Public methods set the room type, the voice and audio-only modes, the
 * background, the anchor picture banner and a one-shot SVGA effect. The flags isOnPlaying and
 * isStopPlay follow the player through play, its prepared and error callbacks, pause and stopPlay.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SvgUpdateImageBean;
import com.ixvavel.sixninexiu.bean.SvgUpdateTextBean;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.view.LiveUserMicView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

/**
 * The live room of a viewer: hosts the room fragment named by "CLASSFRAMENT" (LiveRoomFragment)
 * over the stream player, the room background, the mic seats and a top effect layer. The room
 * fragment drives the player with "act_mb_play_control" broadcasts: act 123321 plays "url",
 * 123327 switches to "url", 123322 pauses, 123323 stops ("isRemove"/"destroy" drop the view).
 */
public class MBLiveRoomActivity extends SubPageActivity {

    /**
     * Values of the "act" extra in a play-control broadcast; PLAY and SWITCH both go to play.
     */
    private static final int ACT_PLAY = 123321;
    private static final int ACT_PAUSE = 123322;
    private static final int ACT_STOP = 123323;
    private static final int ACT_SWITCH = 123327;

    public LiveUserMicView mLiveUserMicRl;
    public final PlayManager playManager = new PlayManager();
    /**
     * isOnPlaying turns true only when the player is prepared and false on pause, error or stop;
     * isStopPlay is true from stopPlay until the next play.
     */
    public boolean isOnPlaying;
    public boolean isAudioMode;
    public boolean isStopPlay;

    private FrameLayout videoContainer;
    private VideoView videoView;
    /**
     * The MediaPlayer handed over in onPrepared, kept so the volume can change while playing; null
     * before preparation and after a stop.
     */
    private MediaPlayer mediaPlayer;
    private ImageView backgroundView;
    private ViewFlipper anchorBanner;
    private SVGAImageView topSvga;
    private int roomType;
    /**
     * Kept across players, so a new stream starts muted or not as last set.
     */
    private boolean volumeOn = true;

    /** Playback mode of the stream: a voice room shows no video. */
    public class PlayManager {
        private boolean voiceMode;

        /**
         * INVISIBLE rather than GONE keeps the view's place and size in the frame; play reads
         * voiceMode again when it starts a stream.
         */
        public void setVoiceMode(boolean voiceMode) {
            this.voiceMode = voiceMode;
            if (videoView != null) {
                videoView.setVisibility(voiceMode ? View.INVISIBLE : View.VISIBLE);
            }
        }

        public boolean isVoiceMode() {
            return voiceMode;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mb_live_room);
        videoContainer = findViewById(R.id.fl_live_video);
        backgroundView = findViewById(R.id.iv_live_room_bg);
        anchorBanner = findViewById(R.id.vf_anchor_banner);
        mLiveUserMicRl = findViewById(R.id.live_user_mic);
        topSvga = findViewById(R.id.svga_live_room_top);
    }

    /** Back goes to the room page, which leaves full screen or leaves the room itself (a double press). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        // Only the back key with a LiveRoomFragment shown is taken over; it is consumed whatever
        // the fragment does with it, and every other key goes to the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && page instanceof LiveRoomFragment) {
            ((LiveRoomFragment) page).onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean registerReceiver() {
        // True makes BaseActivity register the data receiver in onCreate and unregister it in
        // onDestroy.
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("act_mb_play_control");
        // Both actions reach the same switch, since onReceive never checks action and reads only
        // the act extra.
        filter.addAction("action_needpause_player");
    }

    @Override
    public void onReceive(String action, int code, Bundle extra) {
        // Without extras there is no act to read; a missing act reads as 0 and falls to default.
        if (extra == null) {
            return;
        }
        switch (extra.getInt("act")) {
            case ACT_PLAY:
            case ACT_SWITCH:
                play(extra.getString("url"));
                break;
            case ACT_PAUSE:
                // Pausing a player that is not playing is skipped, but isOnPlaying is cleared
                // either way.
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
                isOnPlaying = false;
                break;
            case ACT_STOP:
                stopPlay();
                // A plain stop keeps the view in the frame for a later play; isRemove or destroy
                // also detaches it.
                if (extra.getBoolean("isRemove") || extra.getBoolean("destroy")) {
                    removeVideoView();
                }
                break;
            default:
                break;
        }
    }

    private void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The view and its listeners are made once and reused, so a switch replaces the stream on
        // the same view.
        if (videoView == null) {
            videoView = new VideoView(this);
            videoView.setOnPreparedListener(mp -> {
                mediaPlayer = mp;
                mp.setLooping(false);
                // The volume is applied here because mediaPlayer exists only from this point; a
                // mute chosen earlier takes effect now.
                applyVolume();
                isOnPlaying = true;
            });
            videoView.setOnErrorListener((mp, what, extra) -> {
                isOnPlaying = false;
                // Returning true handles the error, so VideoView shows no error dialog of its own.
                return true;
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoContainer.addView(videoView, lp);
        }
        isStopPlay = false;
        // Visible only when neither audio-only nor voice mode is set; in a voice room the sound
        // plays behind an invisible view.
        videoView.setVisibility(isAudioMode || playManager.isVoiceMode() ? View.INVISIBLE : View.VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    private void stopPlay() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // mediaPlayer is dropped at stop, so a later setVolume has no stopped player to reach.
        mediaPlayer = null;
        isOnPlaying = false;
        isStopPlay = true;
    }

    /** Stops the stream and takes the player off the page. */
    public void removeVideoView() {
        stopPlay();
        if (videoView != null) {
            videoContainer.removeView(videoView);
            videoView = null;
        }
    }

    public void setVolume(boolean on) {
        volumeOn = on;
        applyVolume();
    }

    /**
     * With no prepared player the new volume waits in volumeOn for the next onPrepared.
     */
    private void applyVolume() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(volumeOn ? 1f : 0f, volumeOn ? 1f : 0f);
            } catch (IllegalStateException ignored) {
                // released
            }
        }
    }

    /** Audio-only hides the video (the background shows); living tells whether the anchor is live. */
    public void switchAudioOrVideoMode(boolean audioOnly, boolean living) {
        isAudioMode = audioOnly;
        if (videoView != null) {
            // A stream that is not live is hidden as well as an audio-only one; isAudioMode is
            // kept for the next play, living is not.
            videoView.setVisibility(audioOnly || !living ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void switchVideoMode(boolean audioOnly, boolean living) {
        switchAudioOrVideoMode(audioOnly, living);
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /** Sets the play mode of roomType (voice rooms play sound only). */
    public void resetRadio(int roomType) {
        this.roomType = roomType;
        playManager.setVoiceMode(RoomUtils.isVoiceRoom(roomType));
    }

    /** Leaving a room of roomType: back to a plain video room. */
    public void releaseRoomType(int roomType) {
        // Only a matching room type resets anything, so releasing a type the room has already left
        // does nothing; reset means type 0, voice mode off and no background.
        if (this.roomType == roomType) {
            this.roomType = 0;
            playManager.setVoiceMode(false);
            backgroundView.setImageDrawable(null);
        }
    }

    /** Shows url as the room background; an empty url clears it. */
    public void setLiveRoomBg(int roomType, String url) {
        if (TextUtils.isEmpty(url)) {
            backgroundView.setImageDrawable(null);
        } else {
            Glide.with(this).load(url).centerCrop().into(backgroundView);
        }
    }

    /** Shows the anchor's pictures, flipping through them, while there is no video. */
    public void upadateAnchorImgBanner(List<String> pictures, String nickname) {
        // Flipping stops and old pictures are removed first, so each call builds the banner
        // afresh.
        anchorBanner.stopFlipping();
        anchorBanner.removeAllViews();
        if (pictures == null || pictures.isEmpty()) {
            anchorBanner.setVisibility(View.GONE);
            return;
        }
        for (String picture : pictures) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(nickname);
            Glide.with(this).load(picture).centerCrop().into(image);
            anchorBanner.addView(image);
        }
        anchorBanner.setVisibility(View.VISIBLE);
        // A single picture is shown still; two or more flip every 3000 ms.
        if (pictures.size() > 1) {
            anchorBanner.setFlipInterval(3000);
            anchorBanner.startFlipping();
        }
    }

    /** Plays the SVGA effect assetName over the room, with its texts and images filled in. */
    public void startTopSvg(String assetName, final List<SvgUpdateTextBean> texts, final List<SvgUpdateImageBean> images) {
        // Parsing ends in a callback; on error nothing is shown.
        SVGAParser.shareParser().decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamic = new SVGADynamicEntity();
                if (texts != null) {
                    TextPaint paint = new TextPaint();
                    paint.setAntiAlias(true);
                    paint.setColor(0xFFFFFFFF);
                    paint.setTextSize(24);
                    // Text entries need both a key and content, image entries a url; the rest are
                    // skipped.
                    for (SvgUpdateTextBean text : texts) {
                        if (text.getKey() != null && text.getContent() != null) {
                            dynamic.setDynamicText(text.getContent(), paint, text.getKey());
                        }
                    }
                }
                if (images != null) {
                    for (SvgUpdateImageBean image : images) {
                        if (image.getUrl() != null) {
                            dynamic.setDynamicImage(image.getUrl(), image.getKey());
                        }
                    }
                }
                // One loop, so the effect plays once and then stops.
                topSvga.setLoops(1);
                topSvga.setVideoItem(videoItem, dynamic);
                topSvga.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /** Stops and clears the top effect. */
    public void svgRelease() {
        topSvga.stopAnimation(true);
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and removed before the base class unregisters the receiver, so it
        // does not outlive the page.
        removeVideoView();
        super.onDestroy();
    }

    /** Top of the video view on screen, 0 before there is one. */
    public int getVideoViewYPos() {
        // Null means no play has happened since the view was last removed.
        if (videoView == null) {
            return 0;
        }
        int[] location = new int[2];
        videoView.getLocationOnScreen(location);
        return location[1];
    }
}
