package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoTopicClickListener2 implements View.OnClickListener{
    final VideoHallAdapter owner;
    final  VideoRoomBean.VideoInfo video;

    VideoTopicClickListener2(VideoHallAdapter owner, VideoRoomBean.VideoInfo video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // Only the topic id is forwarded.
        owner.listener.onItemMenu(video.getTopicid());
    }
}
