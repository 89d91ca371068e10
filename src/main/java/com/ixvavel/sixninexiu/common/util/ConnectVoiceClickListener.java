package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;

/** 语音连麦相关处理类 */
class ConnectVoiceClickListener implements View.OnClickListener {
    final VoiceMarryPanel helper;

    ConnectVoiceClickListener(VoiceMarryPanel helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped.
        if (CommonUtil.isQuickClick()) return;

        // Only a non-host with gameStep 2 and request status 2 gets the heartbeat object picker. Everyone
        // else sees the details dialog.
        if (!RoomInfo.isCompere && VoiceMarryPanel.gameStep == 2 && ConnectVoiceInfo.myRequsetStatus == 2) {
            helper.showObjectDialog(false);
        } else {
            helper.showDetailsDialog();
        }
    }
}
