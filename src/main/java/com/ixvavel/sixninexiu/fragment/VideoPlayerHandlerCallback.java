/*
 * Handler callback for DiscoveryFragment that starts inline short-video playback and records item
 * views. A play message moves one shared video view, taken from MainTabActivity on first use, into
 * the container of the item at arg1 and starts it looping. A stop message records the dynamic id
 * of each item in an inclusive position range. Both read and write the fragment's fields directly,
 * and every message is reported as handled.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioRecordManager;
import com.ixvavel.sixninexiu.audio.DynamicHelper;

class VideoPlayerHandlerCallback implements Handler.Callback {

    final DiscoveryFragment discoveryFragment;

    VideoPlayerHandlerCallback(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // what 0: play the short video of the item at arg1 inside the container in obj
        if (message.what == DiscoveryFragment.VIDEO_PLAY_MSG && this.discoveryFragment.dynamics != null && message.arg1 < this.discoveryFragment.dynamics.size() && this.discoveryFragment.dynamics.get(message.arg1) != null && this.discoveryFragment.dynamics.get(message.arg1).getShortvideo() != null) {
            // Any audio playing through AudioRecordManager is stopped before video starts.
            AudioRecordManager.INSTANCE.stop();
            this.discoveryFragment.videoContainer = (FrameLayout) message.obj;
            this.discoveryFragment.playingPosition = message.arg1;
            // The view is fetched only when none is cached and the host activity is a
            // MainTabActivity that is not finishing; otherwise playback is skipped.
            if (this.discoveryFragment.videoView == null && this.discoveryFragment.getActivity() != null && !this.discoveryFragment.getActivity().isFinishing() && (this.discoveryFragment.getActivity() instanceof MainTabActivity)) {
                this.discoveryFragment.videoView = ((MainTabActivity) this.discoveryFragment.getActivity()).getVideoCoverView();
            }
            if (this.discoveryFragment.videoView != null) {
                // Mute follows the application-wide flag: the video is muted when the flag is
                // false.
                this.discoveryFragment.videoView.setMute(!ZalvoTiaApplication.flagNa);
                this.discoveryFragment.videoView.setLoop(true);
                this.discoveryFragment.videoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                this.discoveryFragment.videoView.setVideoPath(this.discoveryFragment.dynamics.get(message.arg1).getShortvideo().getVideoUrl());
                this.discoveryFragment.videoView.setAlpha(0.0f);
                this.discoveryFragment.videoView.start();
                if (this.discoveryFragment.videoContainer != null) {
                    this.discoveryFragment.videoContainer.setVisibility(View.VISIBLE);
                    // A view can have only one parent, and addView throws if it still has one, so
                    // the shared view is first detached from the previous item's container.
                    ViewParent parent = this.discoveryFragment.videoView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(this.discoveryFragment.videoView);
                    }
                    this.discoveryFragment.videoContainer.removeAllViews();
                    this.discoveryFragment.videoContainer.addView(this.discoveryFragment.videoView);
                }
            }
        }
        // what 1: record the ids of the items from arg1 to arg2
        if (message.what == DiscoveryFragment.VIDEO_STOP_MSG && this.discoveryFragment.dynamics != null) {
            int currentPosition = message.arg1;
            int lastPosition = message.arg2;
            // Both ends must be valid indexes; for example, arg1 2 and arg2 4 record items 2, 3
            // and 4, while an arg1 greater than arg2 records nothing.
            if (currentPosition >= 0 && currentPosition < this.discoveryFragment.dynamics.size() && lastPosition >= 0 && lastPosition < this.discoveryFragment.dynamics.size()) {
                while (currentPosition <= lastPosition) {
                    DynamicHelper.INSTANCE.recordView(this.discoveryFragment.dynamics.get(currentPosition).getDynamicid());
                    currentPosition++;
                }
            }
        }
        // Always true, so the Handler's own handleMessage never runs for these messages.
        return true;
    }
}
