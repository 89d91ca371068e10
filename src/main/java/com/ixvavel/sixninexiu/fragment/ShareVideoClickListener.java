package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.NativeVideo;

class ShareVideoClickListener implements View.OnClickListener {
    final TopicDetailFragment owner;

    ShareVideoClickListener(TopicDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Does nothing when the fragment has no share data yet.
        if (this.owner.shareBean == null) {
            return;
        }
        // Builds a NativeVideo from the fragment's shareBean and opens the share dialog with it:
        // the title is the nickname plus fixed text, and image and URL are copied as they are.
        NativeVideo nativeVideo = new NativeVideo();
        nativeVideo.setTitle(this.owner.shareBean.getNickname() + "在星河发布了一个精彩短视频，快来围观吧！！!");
        // TextUtils.isEmpty treats null and "" alike, so both get the fixed fallback content.
        if (TextUtils.isEmpty(this.owner.shareBean.getContent())) {
            nativeVideo.setContent("精彩短视频，记录每一刻  你想看的，尽在星河语音!");
        } else {
            nativeVideo.setContent(this.owner.shareBean.getContent());
        }
        nativeVideo.setImage(this.owner.shareBean.getImage());
        nativeVideo.setUrl(this.owner.shareBean.getUrl());
        this.owner.showShareDialog(this.owner.getActivity(), nativeVideo);
    }
}
