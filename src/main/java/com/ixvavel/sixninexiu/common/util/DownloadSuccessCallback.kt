package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.DownloadCallback2

/**
 * Logs success only; onError ignores the failure.
 */
class DownloadSuccessCallback(private val manager: SvgaResourceManager) : DownloadCallback2 {
    override fun onSuccess() {
        LogUtil2.d(manager.tag, "downloadSuccess")
    }

    override fun onError(errorMsg: String) {

    }

}
