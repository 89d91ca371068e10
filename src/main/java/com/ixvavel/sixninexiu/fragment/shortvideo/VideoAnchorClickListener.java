/*
 * On a tap, opens the live room of the anchor of the shown video and closes the hosting activity.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ActivityCloser;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

final class VideoAnchorClickListener implements View.OnClickListener {

  final ShortVideoLivingFragment owner;

  @Override
  public final void onClick(View view) {
    VideoRoomBean.VideoInfo videoInfo = owner.getVideoInfo();
    if (videoInfo != null) {
      // Repeated taps are ignored, so one tap opens at most one room.
      if (CommonUtil.isQuickClick()){
        return;
      }
      AnchorInfo anchorInfo = new AnchorInfo();
      // The room id is passed as a string, and the entry source is the label used for statistics.
      anchorInfo.setRid(String.valueOf(videoInfo.getRid()));
      anchorInfo.setEnterFrom("精彩视频");
      StatisticsUtil.recordEventWithLog("999217");
      DialogUtils.enterRoomWithOptions(owner.getContext(),anchorInfo,false,false);
      // The hosting activity is closed after room entry has been requested.
      ActivityCloser.close(owner.getActivity());

    }
  }

  VideoAnchorClickListener(ShortVideoLivingFragment owner) {
    this.owner = owner;
  }
}
