/*
 * Passes an anchor-row tap to the adapter's listener with the position and item captured when the
 * row was bound. The listener is called without a null check, so it must be set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoNewListInfoClickListener implements View.OnClickListener {

    final VideoNewListAdapter owner;
    final int position;
    final VideoRoomBean.VideoInfo info;

    VideoNewListInfoClickListener(VideoNewListAdapter owner, int position, VideoRoomBean.VideoInfo info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(position, info);
    }
}
