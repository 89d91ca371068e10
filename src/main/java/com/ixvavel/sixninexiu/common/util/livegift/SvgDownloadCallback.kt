/*
 * Logs a successful download under LiveSvgManager's tag and ignores errors. No playback is
 * started.
 */
package com.ixvavel.sixninexiu.common.util.livegift

import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

class SvgDownloadCallback(private val owner: LiveSvgManager) : GiftDownResultCallback {
    override fun onSuccess() {
        Logger.log(owner.logTag, "downloadSuccess")
    }
    override fun onError(errorMsg: String) {}
}
