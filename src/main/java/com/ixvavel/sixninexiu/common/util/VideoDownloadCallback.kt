/*
 * Logs the result of a video download. On failure the target file is deleted before the error
 * message is logged.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback
import java.io.File

class VideoDownloadCallback(private val targetFile: File) : GiftDownResultCallback {
    override fun onSuccess() {
        LogUtil2.a("MBLiveAlphaVideoHelper >> :", "end : down load video file success")
    }

    override fun onError(errorMsg: String) {
        targetFile.delete()
        LogUtil2.a("MBLiveAlphaVideoHelper >> :", "end : down load video file failure : $errorMsg")
    }

}
