/*
 * Implements the animation player's IALog by passing each debug, info and error call, with any
 * throwable, straight to android.util.Log at the same level.
 */
package com.ixvavel.sixninexiu.view.alphaVideo

import android.util.Log
import com.tencent.qgame.animplayer.util.IALog

class DefaultLogcatLogger : IALog {
    override fun d(tag: String, msg: String) {
        Log.d(tag,msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag,msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag,msg)
    }

    override fun e(tag: String, msg: String, tr: Throwable) {
        Log.e(tag,msg,tr)
    }
}
