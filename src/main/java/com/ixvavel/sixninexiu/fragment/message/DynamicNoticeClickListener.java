/*
 * Routes a tap on a dynamic notice. Rapid repeated taps are dropped, and live-room notices enter
 * the room. Notices without a usable subid stop there. Type 3 notices open the short video player
 * directly on a one-item list, and all others ask the fragment to fetch the detail by subid.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.callback.ItemClickListener;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import java.util.ArrayList;

class DynamicNoticeClickListener implements ItemClickListener<DynamicNoticeInfo> {
    final DynamicNoticeFragment fragment;

    DynamicNoticeClickListener(DynamicNoticeFragment dynamicNoticeFragment) {
        this.fragment = dynamicNoticeFragment;
    }

    @Override
    public void onItemClick(int position, DynamicNoticeInfo notice) {
        if (CommonUtil.isQuickClick())
            return;
        // A from_type 1 notice with an empty rid does not return here and falls through to the
        // subid checks.
        if (notice.getExtra().getFrom_type() == 1 && !TextUtils.isEmpty(notice.getExtra().getRid())) {
            AppUtils.enterRoomWithInfo(fragment.getContext(), 0, notice.getExtra().getRid(), 0, "");
            return;
        }
        // A subid of 0 or -1 gives no target, so the tap does nothing.
        if (notice.getExtra().getSubid() == -1 || notice.getExtra().getSubid() == 0)
            return;

        if (notice.getExtra().getType() == 3) {
            VideoRoomBean.VideoInfo videoInfo = new VideoRoomBean.VideoInfo();
            videoInfo.setVideoid(notice.getExtra().getSubid());
            videoInfo.setVideourl(notice.getExtra().getVideourl());
            ArrayList<VideoRoomBean.VideoInfo> videoList = new ArrayList<>();
            videoList.add(videoInfo);
            // acttype 1 or 4 sets the sixth argument to true, matching AnchorDynamicDetailHandler.
            if (notice.getActtype() == 1 || notice.getActtype() == 4)
                ShortVideoActivity.Companion.start(fragment.getContext(), 5, 0, 0L, 1, true, videoList, false);
            else
                ShortVideoActivity.Companion.start(fragment.getContext(), 5, 0, 0L, 1, false, videoList, false);
        } else {
            // position is passed along so the response can look up the tapped item in the adapter
            // list.
            fragment.requestDetail(notice.getExtra().getSubid(), notice.getExtra().getIsAnchor(), position);
        }
    }
}
