/*
 * Handles the video cover list reply for VideoCoverFragment. The refresh spinner stops on both
 * success and failure, and only a code of 200 with a body changes the screen.
 */
package com.ixvavel.sixninexiu.fragment.cover

import android.view.View
import com.ixvavel.sixninexiu.bean.VideoCoverList
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtil2

class CoverVideoListCallback(private val fragment: VideoCoverFragment) :
    GsonResponseHandler<VideoCoverList>() {
    override fun onSuccess(code: Int, message: String?, data: VideoCoverList?) {
        // runCatching stops an exception from the refresh layout from escaping the handler.
        runCatching { fragment.refreshLayout?.finishRefresh() }
        when (code) {
            200 -> {
                // Any other code, or a null body, leaves the screen unchanged and shows no
                // message.
                if (data != null) {
                    // coverList is stored before data.data is checked, so it keeps the body even
                    // when only its message gets shown.
                    fragment.coverList = data
                    if (data.data != null) {
                        fragment.uploadView?.isEnabled = true
                        fragment.uploadTipsView?.run {
                            runCatching {
                                visibility = View.VISIBLE
                                text = "动态封面每月仅支持上传${data.data.uploadCount}次，仅支持mp4视频"
                            }
                        }
                        fragment.videoCoverAdapter.setNewData(data.data.list)
                        // Pull-to-refresh is enabled only while the list has items.
                        runCatching { fragment.refreshLayout?.setEnableRefresh(data.data.list.isNotEmpty()) }
                    } else {
                        ToastUtil2.showShortToast(data.message)
                    }
                }
            }
        }
    }

    override fun onFailure(code: Int, errorMsg: String) {
        runCatching { fragment.refreshLayout?.finishRefresh() }
        ToastUtil2.showShortToast(errorMsg)
    }

}
