package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil3
import com.ixvavel.sixninexiu.common.util.ToastUtils

/**
 * A type of 0 replaces the list. Any other value appends the next page.
 */
class AnchorListCallback(private val fragment: LiveStartFragment, private val type: Int) : JsonResponseHandler<SingleTypeResultInfo>() {

    override fun onSuccess(statusCode: Int,  rawJsonResponse: String, info: SingleTypeResultInfo?) {
        LogUtil3.log("------${fragment.TAG} $statusCode   $rawJsonResponse     ${info?.data}")
        fragment.refreshLayout.refreshComplete()
        fragment.refreshLayout.loadMoreComplete(true)
        fragment.hasMore(true)
        LogUtil3.log(fragment.TAG, info?.data.toString())
        if (info != null && fragment.activity != null) {
            if (info.data != null && info.data.size > 0) {
                val size = info.data.size
                for (i in 0 until size) {
                    val item = info.data[i]
                    // Every returned item gets itemType 1 before it enters the list.
                    item.itemType = 1
                }
                LogUtil3.log("------${fragment.TAG} ${info.data}")
                if (type == 0) {
                    // A refresh resets the page counter to 1, then clears and refills the list.
                    fragment.setCurrentPage(1)
                    fragment.anchorListInfo.clear()
                    fragment.disableChangeAnimations()
                    fragment.anchorListInfo.addAll(info.data)
                    fragment.footerView.visibility = View.INVISIBLE
                    fragment.headerView.visibility = View.INVISIBLE
                    fragment.childAdapter.notifyItemRangeChanged(0, fragment.childAdapter.itemCount)
                } else {
                    // Appending runs through the UI thread. The notified range starts at itemCount
                    // minus the list size, so 25 items and a list of 20 notify 20 rows from
                    // position 5.
                    fragment.activity?.runOnUiThread(ResultAppendRunnable(this, info))
                    fragment.setCurrentPage(fragment.getCurrentPage() + 1)
                    fragment.childAdapter.notifyItemRangeChanged(
                        fragment.childAdapter.itemCount - fragment.anchorListInfo.size,
                        fragment.anchorListInfo.size
                    )
                }
                fragment.childAdapter.loadMoreComplete()
            } else {
                // A reply that parses but holds no anchors stops paging, shows a toast and
                // finishes the activity.
                if (type == 0) {
                    fragment.anchorListInfo.remove(fragment.attentionItem)
                    fragment.disableChangeAnimations()
                }
                fragment.hasMore(false)
                fragment.childAdapter.loadMoreEnd(false)
                ToastUtils.show(fragment.activity, "您未被设置为主持人，请联系公会设置")
                fragment.activity?.finish()
            }
        } else {
            // A null reply or a detached activity is handled like a failure, and hasMore stays
            // true so loading can be retried.
            if (type == 0) {
                fragment.anchorListInfo.remove(fragment.attentionItem)
                fragment.disableChangeAnimations()
            }
            fragment.childAdapter.loadMoreFail()
            fragment.refreshCompleteAction.invoke()
            fragment.hasMore(true)
        }

    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        // On failure the header is shown again, and hasMore stays true.
        fragment.headerView.visibility = View.VISIBLE
        if (type == 0) {
            fragment.anchorListInfo.remove(fragment.attentionItem)
            fragment.disableChangeAnimations()
        }
        fragment.childAdapter.loadMoreFail()
        fragment.refreshCompleteAction.invoke()
        fragment.hasMore(true)
    }

}
