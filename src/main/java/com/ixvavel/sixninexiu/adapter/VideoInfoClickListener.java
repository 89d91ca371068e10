/*
 * Forwards a tap on a video entry to the VideoRoomAdapter's listener, with the row position and
 * VideoInfo captured when this listener was made; the adapter's listener must be set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoInfoClickListener implements View.OnClickListener {
    final int position;
    final VideoRoomBean.VideoInfo videoInfo;
    final VideoRoomAdapter outerAdapter;

    VideoInfoClickListener(VideoRoomAdapter outerAdapter, int position, VideoRoomBean.VideoInfo videoInfo) {
        this.outerAdapter = outerAdapter;
        this.position = position;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        outerAdapter.listener.onVideoClick(position, videoInfo);
    }
}
