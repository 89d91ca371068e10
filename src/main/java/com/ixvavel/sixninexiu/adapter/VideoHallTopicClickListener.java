/*
 * Turns a tap into an onItemMenu call on the owning adapter's listener with this video's topic id.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoHallTopicClickListener implements View.OnClickListener{
    final VideoHallAdapter owner;
    final  VideoRoomBean.VideoInfo video;

    VideoHallTopicClickListener(VideoHallAdapter owner, VideoRoomBean.VideoInfo video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // Only the topic id is forwarded.
        owner.listener.onItemMenu(video.getTopicid());
    }
}
