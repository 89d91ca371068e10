/*
 * Fills the win record dialog's list from the server reply, or shows the empty state when there is
 * nothing to list.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.fairyland.FairylandWinRecordAdapter
import com.ixvavel.sixninexiu.bean.FairylandWinRecordBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.view.StateView

class WinRecordCallback(private val dialog: FairylandWinRecordDialog) : OkHttpJsonResponseHandler<FairylandWinRecordBean>() {

    override fun onSuccess(status: Int, message: String?, errorMsg: String?, result: FairylandWinRecordBean?) {
        // A new adapter is built for each reply. Any non-200 status, null body or empty list shows
        // the same empty message and box image as a network failure, so the two cases look the
        // same on screen.
        if (status == 200 && result != null && !result.data.isNullOrEmpty()) {
            dialog.findViewById<RecyclerView>(R.id.winRecordList).adapter = FairylandWinRecordAdapter(result.data)
        } else {
            dialog.findViewById<StateView>(R.id.state_fairy_view).showEmpty("暂无寻宝成功记录", R.drawable.fairy_empty_box)
        }
    }

    override fun onFailure(statusCode: Int, error_msg: String?) {
        dialog.findViewById<StateView>(R.id.state_fairy_view).showEmpty("暂无寻宝成功记录", R.drawable.fairy_empty_box)
    }
}
