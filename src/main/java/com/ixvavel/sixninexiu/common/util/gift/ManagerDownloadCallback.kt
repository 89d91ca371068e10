/*
 * Download callback for LiveGiftVideoManager that logs success under the manager's tag, ignores
 * errors and starts no playback.
 */
package com.ixvavel.sixninexiu.common.util.gift

import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

class ManagerDownloadCallback(private val owner: LiveGiftVideoManager) : GiftDownResultCallback {
    override fun onSuccess() {
        Logger.log(owner.logTag, "downloadSuccess")
    }
    override fun onError(errorMsg: String){

    }
}
