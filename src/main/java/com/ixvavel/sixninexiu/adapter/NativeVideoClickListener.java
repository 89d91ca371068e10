/*
 * Forwards a video tap to the adapter's listener only outside edit mode, so the editMode value it
 * passes is always false.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.NativeVideo;

class NativeVideoClickListener implements View.OnClickListener {
    final PendingVideoAdapter owner;
    final NativeVideo video;

    NativeVideoClickListener(PendingVideoAdapter owner, NativeVideo video){
        this.owner=owner;
        this.video=video;
    }


    @Override
    public void onClick(View v) {
        if (!owner.editMode)
            owner.listener.onVideoClick(video, owner.editMode);
    }
}
