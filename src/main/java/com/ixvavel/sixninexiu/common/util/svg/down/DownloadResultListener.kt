/*
 * Result callback for a GiftDownTask that logs success under its manager's tag and ignores errors.
 */
package com.ixvavel.sixninexiu.common.util.svg.down

import com.ixvavel.sixninexiu.common.util.LogUtil2

internal class DownloadResultListener(private val owner: GiftDownTask) : GiftDownResultCallback {

    override fun onSuccess() {
        LogUtil2.info(owner.manager.tag, "downloadSuccess")
    }

    override fun onError(errorMsg: String) {
    }
}
