/*
 * Passes a click on a topic video item to the adapter's listener, with the position and video info
 * captured when this listener was built.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoItemClickListener implements View.OnClickListener {
    final TopicVideoAdapter adapter;
    final int position;
    final VideoRoomBean.VideoInfo info;

    VideoItemClickListener(TopicVideoAdapter adapter, int position, VideoRoomBean.VideoInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, so it must be set before any click.
        adapter.listener.onItemClick(position,info);
    }
}
