package com.ixvavel.sixninexiu.adapter

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.manager.Callbacks

/**
 * Result of following an anchor from the header row: code 200 marks the anchor followed and
 * redraws only the anchor row (PAYLOAD_REFRESH). Any non-empty message is shown.
 */
internal class FollowAnchorCallback(
    private val adapter: DynamicListAdapter,
    private val anchorInfo: AnchorInfo,
    private val position: Int
) : Callbacks.CodeMessageCallback {
    override fun getData(code: Int, message: String?) {
        if (code == 200) {
            anchorInfo.isfollow = 1
            adapter.notifyItemChanged(0, DynamicListAdapter.PAYLOAD_REFRESH)
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message)
        }
    }
}
