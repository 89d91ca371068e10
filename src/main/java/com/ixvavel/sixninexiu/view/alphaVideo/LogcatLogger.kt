/*
 * Sends the animation player's IALog debug, info and error messages to Logcat at the matching
 * level, and the throwable overload also logs its stack trace.
 */
package com.ixvavel.sixninexiu.view.alphaVideo

import android.util.Log
import com.tencent.qgame.animplayer.util.IALog

class LogcatLogger : IALog {
    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun e(tag: String, msg: String, tr: Throwable) {
        Log.e(tag, msg, tr)
    }
}
