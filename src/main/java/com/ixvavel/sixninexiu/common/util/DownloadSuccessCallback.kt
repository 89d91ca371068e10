/*
 * Logs a debug line under the manager's tag when a download succeeds and ignores errors without
 * logging.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

class DownloadSuccessCallback(private val manager: SvgaResourceManager) : GiftDownResultCallback {
    override fun onSuccess() {
        LogUtil2.d(manager.tag, "downloadSuccess")
    }

    override fun onError(errorMsg: String) {

    }

}
