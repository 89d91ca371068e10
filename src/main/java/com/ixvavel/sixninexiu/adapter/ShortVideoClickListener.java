package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.ShortVideoActivity;

import java.util.ArrayList;

class ShortVideoClickListener implements View.OnClickListener {
    final TopicListVideoAdapter owner;
    final int position;

    @Override
    public void onClick(View view) {
        // Opens the short-video screen with the owner's whole video list and the tapped position,
        // so playback starts at that video.
        ShortVideoActivity.Companion.start(owner.context, 4, position, 0L, 1, false, (ArrayList) owner.videos, false);
    }

    ShortVideoClickListener(TopicListVideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
