/*
 * Singleton grouping a handler for room info plus its root view and another for valentines socket
 * data.
 */
package com.ixvavel.sixninexiu.common

import android.view.View
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.SocketValentinesDay

object ValentinesHelper {
    fun handleRoomInfo(roomInfo: RoomInfo, rootView: View) {

    }

    fun handleValentinesData(valentinesBean: SocketValentinesDay) {


    }
}
