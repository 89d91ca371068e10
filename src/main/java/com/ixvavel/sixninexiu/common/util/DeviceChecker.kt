package com.ixvavel.sixninexiu.common.util

import android.app.ActivityManager
import android.content.Context
import com.ixvavel.sixninexiu.AppGlobals

/** Device capability checks, to skip heavy effects on weak phones. */
object DeviceChecker {
    /** True on a device the system marks as low on memory. */
    fun isLowEndDevice(): Boolean {
        val am = AppGlobals.appContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.isLowRamDevice ?: false
    }
}
