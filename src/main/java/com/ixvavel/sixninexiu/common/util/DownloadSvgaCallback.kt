/*
 * Logs success or failure of one download under the manager's tag, naming the target as dirName
 * followed directly by fileName, with no separator added between them.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

class DownloadSvgaCallback(private val manager: SvgaResourceManager, private val dirName: String, private val fileName: String) : GiftDownResultCallback {
    override fun onSuccess() {
        LogUtil2.d(manager.tag, "download_svga >> Success : $dirName$fileName")
    }

    override fun onError(errorMsg: String) {
        LogUtil2.d(manager.tag, "download_svga >> fialed : $dirName$fileName")
    }


}
