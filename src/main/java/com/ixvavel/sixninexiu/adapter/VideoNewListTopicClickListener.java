/*
 * Passes a hall-row tap to the adapter's listener as the topic id of the item bound to that row.
 * The listener is called without a null check, so it must be set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

/**
 * 视频
 */

class VideoNewListTopicClickListener implements View.OnClickListener {

    final VideoNewListAdapter adapter;
    final VideoRoomBean.VideoInfo videoInfo;


    VideoNewListTopicClickListener(VideoNewListAdapter adapter, VideoRoomBean.VideoInfo videoInfo) {

        this.adapter = adapter;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTopicClick(videoInfo.getTopicid());
    }
}
