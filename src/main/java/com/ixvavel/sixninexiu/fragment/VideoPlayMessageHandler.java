/*
 * Plays a dynamic's short video inline when a MSG_PLAY message arrives: arg1 is the position in
 * the fragment's dynamics, and obj is the FrameLayout to play it in. For a valid position whose
 * dynamic has a short video, the handler records the container and position on the fragment and
 * takes the activity's shared video view once. It then configures and starts that view and moves
 * it into the container. Every message is reported as handled.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioRecordManager;
import com.ixvavel.sixninexiu.bean.Dynamic;

class VideoPlayMessageHandler implements Handler.Callback {
    final PersonalDynamicFragment owner;

    VideoPlayMessageHandler(PersonalDynamicFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(@NonNull Message message) {
        // Messages with another what value, a null list or arg1 at or past the list size fall
        // through to the return without effect.
        if (message.what == PersonalDynamicFragment.MSG_PLAY && this.owner.dynamics != null && message.arg1 < this.owner.dynamics.size()) {
            int position = message.arg1;
            if (this.owner.dynamics.get(position) != null && this.owner.dynamics.get(position).getShortvideo() != null) {
                // AudioRecordManager is stopped before the video starts.
                AudioRecordManager.INSTANCE.stop();
                // obj must be a FrameLayout or null; any other type makes the cast throw
                // ClassCastException, and null is checked below.
                this.owner.videoContainer = (FrameLayout) message.obj;
                this.owner.playingPosition = position;
                // The video view is taken only once, and only from a PersonalInforActivity host
                // that is not finishing; after that the same view is reused for every position.
                if (this.owner.videoView == null && this.owner.getActivity() != null && !this.owner.getActivity().isFinishing() && (this.owner.getActivity() instanceof PersonalInforActivity)) {
                    this.owner.videoView = ((PersonalInforActivity) this.owner.getActivity()).getVideoCoverView();
                }
                if (this.owner.videoView != null) {
                    this.owner.videoView.setLoop(true);
                    // Sound plays only when ZalvoTiaApplication.flagNa is true.
                    this.owner.videoView.setMute(!ZalvoTiaApplication.flagNa);
                    this.owner.videoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                    this.owner.videoView.setVideoPath(this.owner.dynamics.get(position).getShortvideo().getVideoUrl());
                    // Playback starts fully transparent; nothing in this handler raises the alpha
                    // again.
                    this.owner.videoView.setAlpha(0.0f);
                    this.owner.videoView.start();
                    if (this.owner.videoContainer != null) {
                        this.owner.videoContainer.setVisibility(View.VISIBLE);
                        // A view may have only one parent, so it is detached from its previous
                        // container first; addView would otherwise throw IllegalStateException.
                        ViewGroup parent = (ViewGroup) this.owner.videoView.getParent();
                        if (parent != null) {
                            parent.removeView(this.owner.videoView);
                        }
                        // Clears whatever the target container held before the video view is
                        // added.
                        this.owner.videoContainer.removeAllViews();
                        this.owner.videoContainer.addView(this.owner.videoView);
                    }
                }
            }
        }
        // Returning true for every message stops the Handler from calling its own handleMessage.
        return true;
    }
}
