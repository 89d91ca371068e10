/*
 * Applies the anchor list reply to LiveStartFragment's shared state: the anchors list, the current
 * page, the hasMore flag and the adapter's load-more status. A type of 0 marks a refresh that
 * replaces the list, and any other type appends a further page. Every path invokes
 * refreshCompleteAction. Failed or empty refreshes also drop attentionItem from the list.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil3
import com.ixvavel.sixninexiu.common.util.ToastUtils

class AnchorListCallback(val fragment: LiveStartFragment, private val type: Int) : JsonResponseHandler<SingleTypeResultInfo>() {

    override fun onSuccess(statusCode: Int,  rawJsonResponse: String, info: SingleTypeResultInfo?) {
        LogUtil3.log("------${fragment.javaClass.simpleName} $statusCode   $rawJsonResponse     ${info?.data}")
        fragment.refreshCompleteAction.invoke()
        // hasMore starts true on every success reply and is cleared below only when the reply
        // holds no anchors.
        fragment.hasMore = true
        LogUtil3.log(fragment.javaClass.simpleName, info?.data.toString())
        if (info != null && fragment.activity != null) {
            if (info.data != null && info.data.size > 0) {
                val size = info.data.size
                for (i in 0 until size) {
                    val item = info.data[i]
                    // Each anchor is marked as item type 1 before it reaches the adapter.
                    item.itemType = 1
                }
                LogUtil3.log("------${fragment.javaClass.simpleName} ${info.data}")
                if (type == 0) {
                    // A refresh resets paging to page 1 and rebuilds the whole list, hiding the
                    // loading and empty views.
                    fragment.currentPage = 1
                    fragment.anchors.clear()
                    fragment.disableChangeAnimations()
                    fragment.anchors.addAll(info.data)
                    fragment.loadingLayout.visibility = View.INVISIBLE
                    fragment.emptyView.visibility = View.INVISIBLE
                    fragment.adapterChild.notifyDataSetChanged()
                } else {
                    // The page is appended through ResultAppendRunnable on the UI thread. The
                    // changed range then starts at itemCount minus anchors.size, so with 40 items
                    // and 40 anchors it covers positions 0 to 39.
                    fragment.activity?.runOnUiThread(ResultAppendRunnable(this, info))
                    fragment.currentPage = fragment.currentPage + 1
                    fragment.adapterChild.notifyItemRangeChanged(
                        fragment.adapterChild.itemCount - fragment.anchors.size,
                        fragment.anchors.size
                    )
                }
                fragment.adapterChild.loadMoreComplete()
            } else {
                // A reply that parses but holds no anchors stops paging; on a refresh it also
                // shows a toast and finishes the activity.
                if (type == 0) {
                    fragment.anchors.remove(fragment.attentionItem)
                    fragment.disableChangeAnimations()
                }
                fragment.hasMore = false
                fragment.adapterChild.loadMoreEnd(false)
                if (type == 0) {
                    ToastUtils.show(fragment.activity, "您未被设置为主持人，请联系公会设置")
                    fragment.activity?.finish()
                }
            }
        } else {
            // A null reply or a detached activity is handled like a failed load and leaves hasMore
            // true.
            if (type == 0) {
                fragment.anchors.remove(fragment.attentionItem)
                fragment.disableChangeAnimations()
            }
            fragment.adapterChild.loadMoreFail()
            fragment.refreshCompleteAction.invoke()
            fragment.hasMore = true
        }

    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        // The empty view is shown on every failure, on both refresh and append.
        fragment.emptyView.visibility = View.VISIBLE
        if (type == 0) {
            fragment.anchors.remove(fragment.attentionItem)
            fragment.disableChangeAnimations()
        }
        fragment.adapterChild.loadMoreFail()
        fragment.refreshCompleteAction.invoke()
        fragment.hasMore = true
    }

}
