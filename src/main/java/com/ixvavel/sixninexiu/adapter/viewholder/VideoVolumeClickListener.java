package com.ixvavel.sixninexiu.adapter.viewholder;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

/**
 * Flips the global ZalvoTiaApplication.flagNa on each tap, then broadcasts
 * "action_video_volume_update" with the owner's from-page type and the captured item position.
 */
final class VideoVolumeClickListener implements View.OnClickListener {
    final VideoDynamicViewHolder owner;
    final int position;

    @Override
    public final void onClick(View it) {
        if (ZalvoTiaApplication.flagNa) {
            ZalvoTiaApplication.flagNa = false;
        } else {
            ZalvoTiaApplication.flagNa = true;
        }

        // The new flag value is not put in the bundle; only the source page and the position are
        // sent.
        Bundle b = new Bundle();
        b.putInt("from_page", this.owner.getFromType());
        b.putInt("position", this.position);
        BroadcastHelper.getInstance().sendBroadcast("action_video_volume_update", b);
    }

    VideoVolumeClickListener(VideoDynamicViewHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
