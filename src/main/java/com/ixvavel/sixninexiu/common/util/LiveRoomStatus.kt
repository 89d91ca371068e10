package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication

/** Whether the user is in a live room now. */
object LiveRoomStatus {
    fun setInLiveRoom(inRoom: Boolean) {
        ZalvoTiaApplication.isInLiveRoom = inRoom
    }
}
