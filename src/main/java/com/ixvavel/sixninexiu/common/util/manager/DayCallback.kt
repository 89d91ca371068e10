/*
 * Forwards activity data from the room request into the manager's queue, marked local so the
 * voice-room filter is skipped.
 */
package com.ixvavel.sixninexiu.common.util.manager

import com.ixvavel.sixninexiu.bean.SocketValentinesDay

internal class DayCallback(private val manager: ValentinesDayManager) : Callbacks.SocketValentinesDayCallback {
    override fun onValentinesDay(data: SocketValentinesDay) {
        manager.enqueue(data, true)
    }

}
