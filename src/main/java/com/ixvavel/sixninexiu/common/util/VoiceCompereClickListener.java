/*
 * Handles taps on the host seat of a multi-voice room. The tap is ignored when micAdapter is null
 * or the tap is a fast double click keyed by the seat grid's id. Otherwise the first entry of
 * micSvgAdapter is read. If that seat has no user, a host broadcasts a mic operation for seat 0
 * with isHost 1, and anyone else sees a toast. If the seat has a user, the tap goes to
 * seatClickListener.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class VoiceCompereClickListener implements View.OnClickListener {
    final CarouselController micHelper;

    VoiceCompereClickListener(CarouselController micHelper) {
        this.micHelper = micHelper;
    }

    @Override
    public void onClick(View v) {
        if (micHelper.micAdapter == null) {
            return;
        }
        if (FastClickUtil.isFastDoubleClick(R.id.gv_voice_compere)) {
            return;
        }
        MoreVoiceUserInfo moreVoiceUserInfo = micHelper.micSvgAdapter.getDataList().get(0);
        LogUtil2.debugWithTag(micHelper.logTag, "-----gvVoiceCompere" + moreVoiceUserInfo);
        if (TextUtils.isEmpty(moreVoiceUserInfo.userId)) {
            if (micHelper.isCompere) {
                Bundle bundle = new Bundle();
                bundle.putInt("isHost", 1);
                bundle.putInt("micNum", 0);
                BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_operation_per", 1048581, bundle);
            } else {
                ToastUtils.show("只有房主或者主持人才能上主持位");
            }
        } else {
            micHelper.seatClickListener.onSeatClick(moreVoiceUserInfo);
        }
    }
}
