/*
 * Download listener for FrameResourceManager that logs success under the manager's class name and
 * ignores errors.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

class FrameDownloadCallback(private val owner: FrameResourceManager) : GiftDownResultCallback {
    override fun onSuccess() {
        LogUtil2.a(FrameResourceManager.getClassName(owner), "downloadSuccess")
    }

    override fun onError(errorMsg: String) {
    }
}
