/*
 * Plays a dynamic's short video on click by passing a one-item video list to ShortVideoActivity,
 * after first recording a view for the dynamic.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View

import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.VideoRoomBean

import java.util.ArrayList

class DynamicVideoClickListener(
    private val listFragment: DynamicDetailFragment,
    private val dynamic: Dynamic
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ids 0 and -1 are not recorded; the view is recorded before the video is opened, so it
        // counts even if opening fails below.
        if (dynamic.dynamicid != 0L && dynamic.dynamicid != -1L) {
            DynamicHelper.recordView(dynamic.dynamicid)
        }
        try {
            val videoInfo = VideoRoomBean.VideoInfo()
            videoInfo.videoid = dynamic.shortvideo.videoid.toLong()
            videoInfo.videourl = dynamic.shortvideo.videoUrl
            val videoInfoList = ArrayList<VideoRoomBean.VideoInfo>()
            videoInfoList.add(videoInfo)
            ShortVideoActivity.start(listFragment.getContext(), 4, 0, 0L,
                1, false, videoInfoList, false)
        } catch (e: Exception) {
            // a video id that does not parse is ignored
        }
    }
}
