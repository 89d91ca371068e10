/*
 * Forwards a click on a pending video to the owner's listener, together with the owner's edit mode
 * as read at click time.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.NativeVideo;

class PendingVideoClickListener implements View.OnClickListener {

    final PendingVideoAdapter owner;
    final NativeVideo video;

    PendingVideoClickListener(PendingVideoAdapter owner, NativeVideo video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onVideoClick(video, owner.editMode);
    }
}
