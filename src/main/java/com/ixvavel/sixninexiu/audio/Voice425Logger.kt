/*
 * Writes log lines through LogUtil2 under one fixed tag.
 */
package com.ixvavel.sixninexiu.audio

import com.ixvavel.sixninexiu.common.util.LogUtil2

object Voice425Logger {

    const val TAG = "Voice425Optimize : "

    fun log(log : String) {
        LogUtil2.log(TAG,log)
    }
}
