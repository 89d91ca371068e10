package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.DownloadCallback2

/**
 * Logs success with the joined path, and failures are dropped without a log.
 */
class DownloadCallback3(private val manager: SvgaResourceManager, private val dirName: String, private val fileName: String) : DownloadCallback2 {
    override fun onSuccess() {
        LogUtil2.d(manager.tag, "download >> Success : $dirName$fileName")
    }

    override fun onError(errorMsg: String) {
    }


}
