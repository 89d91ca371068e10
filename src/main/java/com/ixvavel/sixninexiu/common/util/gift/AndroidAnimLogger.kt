/*
 * Forwards the animation player's info, debug and error logging to Android's Log, keeping each
 * tag, message and throwable unchanged.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.util.Log
import com.tencent.qgame.animplayer.util.IALog

class AndroidAnimLogger : IALog {
    override fun i(tag: String, msg: String) { Log.i(tag, msg) }
    override fun d(tag: String, msg: String) { Log.d(tag, msg) }
    override fun e(tag: String, msg: String) { Log.e(tag, msg) }
    override fun e(tag: String, msg: String, tr: Throwable) { Log.e(tag, msg, tr) }
}
