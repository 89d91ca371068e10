/*
 * Forwards a tap on one video room to the owning VideoHallAdapter's listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoClickListener implements View.OnClickListener{
    final VideoHallAdapter owner;
    final int position;
    final VideoRoomBean.VideoInfo video;

    VideoClickListener(VideoHallAdapter owner, int position, VideoRoomBean.VideoInfo videoRoom) {
        this.owner = owner;
        this.position =position;
        this.video  = videoRoom;
    }

    @Override
    public void onClick(View view) {
        // The position was captured when this listener was built; it is not read from the view at
        // tap time.
        owner.listener.onItemClick(position, video);
    }
}
