/*
 * Logs a successful on-demand download under the resource manager's tag.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

class OnDemandDownloadCallback(private val manager: SvgaResourceManager, private val dirName: String, private val fileName: String) : GiftDownResultCallback {
    override fun onSuccess() {
        // dirName and fileName are joined with nothing between them.
        LogUtil2.d(manager.tag, "download >> Success : $dirName$fileName")
    }

    override fun onError(errorMsg: String) {
    }


}
