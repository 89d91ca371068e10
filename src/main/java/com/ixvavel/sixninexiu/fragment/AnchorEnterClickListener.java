/*
 * Enters the live room of the owning LivePlayerFragment when its view is tapped, passing the room
 * id and where the viewer came from, then logs one of two statistics events.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

final class AnchorEnterClickListener implements View.OnClickListener {
    final LivePlayerFragment fragment;
    
    @Override
    public final void onClick(View v) {
        // Quick repeat taps are ignored, so the room is not entered twice.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(String.valueOf(fragment.getRoomId()));
        anchorInfo.setEnterFrom(fragment.getComeFrom());
        AppUtils.enterRoomWithOptions(fragment.getContext(), anchorInfo, false, false);
        // The logged event depends on whether the fragment was opened from the anchor message
        // page.
        if (TextUtils.equals(fragment.getComeFrom(), "主播消息页")) {
            StatisticsUtil.recordEventWithLog("999268");
        } else {
            StatisticsUtil.recordEventWithLog("999221");
        }
    }

    AnchorEnterClickListener(LivePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
