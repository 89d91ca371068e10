/*
 * Handles a room-entry result for LiveRoomFragment as a Kotlin function of the result and a
 * message. A non-null result is passed to handleEnterResult, then a recommended-rooms request is
 * sent for its room type and event "90901" is logged. A null result passes a non-empty message to
 * LoginErrorHandler and then leaves the room through exitRoomSafely.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.util.manager.LeaveRoomManager;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class EnterRoomCallback implements Function2<EnterRoomResultInfo, String, Unit> {
    final LiveRoomFragment owner;

    EnterRoomCallback(LiveRoomFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public Unit invoke(EnterRoomResultInfo info, String message) {
        if (info != null) {
            // Only handleEnterResult needs anchorInfo, which supplies the source and channel. The
            // recommendation request and the logged event still run when anchorInfo is null.
            if (this.owner.anchorInfo != null) {
                this.owner.handleEnterResult(info, this.owner.anchorInfo.getFromSoucre(), this.owner.anchorInfo.getFromChannle());
            }
            LeaveRoomManager.INSTANCE.requestRecommendRooms(Integer.valueOf(info.getData().getRoomType()), this.owner.roomId);
            StatisticsUtil.recordEventWithLog("90901");
        } else {
            if (!TextUtils.isEmpty(message)) {
                new LoginErrorHandler().handleGsonError(this.owner.getActivity(), message);
            }
            this.owner.exitRoomSafely();
        }
        return null;
    }
}
