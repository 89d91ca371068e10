/*
 * Handles the response to a video-room request made for ChatSessionFragment. A failure is logged
 * and its message shown as a toast. A successful response with code 200 and data opens
 * ShortVideoActivity with a single-item video list.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.ArrayList;

class VideoRoomCallback extends GsonResponseHandler<VideoRoomBean> {
    final ChatSessionFragment owner;

    VideoRoomCallback(ChatSessionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtil3.log("请求失败", new Object[0]);
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void onSuccess(int code, String response, VideoRoomBean bean) {
        // Requires both a non-null bean and a body code of 200. Any other code is dropped
        // silently, with no toast.
        if (bean != null && bean.getCode() == 200) {
            if (!TextUtils.isEmpty(response)) {
                LogUtil3.log("rawJsonResponse:" + response, new Object[0]);
            }

            // The activity is checked because the fragment may be detached by the time the
            // response arrives.
            if (this.owner.getActivity() != null && bean.getData() != null) {
                VideoRoomBean.VideoInfo videoInfo = bean.getData();
                ArrayList<VideoRoomBean.VideoInfo> videoList = new ArrayList<>();
                videoList.add(videoInfo);
                // The video is wrapped in a one-element list, since the start method takes a list.
                // The other arguments are passed as fixed values.
                ShortVideoActivity.Companion.start(this.owner.getActivity(), 6, 0, 0L, 1, false, videoList, false);
            }
        }

    }
}
