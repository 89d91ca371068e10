/*
 * Callback pair for a room-entry request: one receives the parsed result, the other an error
 * message and code.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;

public interface EnterRoomListener {

    /**
     * 进入房间结果 : EnterRoomResultInfo
     **/
    public void onEnterRoomResult(EnterRoomResultInfo info);

    /**
     * 进入房间出错
     **/
    public void onEnterRoomError(String msg, String errCode);
}
