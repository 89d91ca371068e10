/*
 * Handles the video-room request for MicroVideoPlayFragment. The body is parsed with Gson; on
 * success the room data goes to setVideoInfo, while a null or non-200 result resets the video
 * state. Both success and failure clear the owner's playRequest field, so the fragment no longer
 * holds this request.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;

import cz.msebera.android.httpclient.Header;

class VideoRoomHandler extends BaseJsonHttpResponseHandler<VideoRoomBean> {
    final MicroVideoPlayFragment owner;

    VideoRoomHandler(MicroVideoPlayFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, VideoRoomBean videoRoomBean) {
        FragmentActivity fa = owner.getActivity();
        // The loading-success flag is set only when the host is a ShortVideoActivity, and it is
        // set before the body is checked, even for a code other than 200.
        if (fa instanceof ShortVideoActivity)
            ((ShortVideoActivity) fa).setLoadingSuccess(true);
        owner.playRequest = null;
        if ((videoRoomBean == null) || (videoRoomBean.getCode() != 200)) {
            owner.resetVideoState();
        } else if (videoRoomBean.getData() != null) {
            owner.setVideoInfo(videoRoomBean.getData());
        }
    }

    @Override
    protected VideoRoomBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        VideoRoomBean videoRoomBean = null;
        Gson gson = new GsonBuilder().create();
        try {
            videoRoomBean = gson.fromJson(rawJsonData, VideoRoomBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return videoRoomBean;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, VideoRoomBean videoRoomBean) {
        owner.playRequest = null;
    }
}
