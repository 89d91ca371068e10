/*
 * Handles a tap on an activity cell by sending that activity's topic id to onVideoRemove on the
 * adapter's listener, which must be non-null.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoTopicClickListener implements android.view.View.OnClickListener {
    final VideoRoomBean.VideoInfo info;
    final VideoRoomAdapter adapter;

    @Override
    public void onClick(View view) {
        adapter.listener.onVideoRemove(info.getTopicid());
    }

    VideoTopicClickListener(VideoRoomAdapter adapter, VideoRoomBean.VideoInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
}
