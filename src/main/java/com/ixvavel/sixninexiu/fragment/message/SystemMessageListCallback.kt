/*
 * Applies a page of system messages to SystemMessageFragment. With code 200 it stores the total,
 * clears the list on refresh, appends the page, hands the list to the adapter and marks element
 * 0's tm_id as read. After that the spinner is always finished and the no_data view is toggled by
 * the list size; a failure undoes the page increment for paged loads.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.view.View
import android.widget.LinearLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.IMSystemMessage
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.tencentim.ImUnreadManager

// 系统消息列表回调
class SystemMessageListCallback(private val owner: SystemMessageFragment,
                                private val refresh: Boolean) : JsonResponseHandler<IMSystemMessage>() {
    override fun onSuccess(
        statusCode: Int,
        response: String?,
        baseEntity: IMSystemMessage?
    ) {
        if (baseEntity?.code == 200){
            owner.totalCount = baseEntity.data!!.total
            if (refresh){
                // Only a refresh load replaces the list; paged loads append to it.
                owner.messageList?.clear()
            }
            owner.messageList?.addAll(baseEntity.data!!.list)
            owner.adapter?.setNewData(owner.messageList)

            if (owner.messageList!=null && owner.messageList!!.size>0){
                // Uses element 0, which after a refresh is the first message of page 1.
                ImUnreadManager.getInstanceLazy().markPushMessageRead(owner.messageList?.get(0)?.tm_id!!.toString())
            }
        }
        // Both branches do the same thing, so the spinner always stops.
        if (refresh){
            owner.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }else{
            owner.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
        // Requires messageList to be non-null, which holds once initData has run.
        if (owner.messageList?.size!! >0){
            owner.view?.findViewById<LinearLayout>(R.id.no_data)?.visibility=View.GONE
        }else{
            owner.view?.findViewById<LinearLayout>(R.id.no_data)?.visibility=View.VISIBLE
        }
    }

    override fun onFailure(statusCode: Int, response: String?) {
        // Undoes onRefresh's increment. For example, if page 3 fails, page drops back to 2, and
        // the next pull asks for 3 again.
        if (!refresh) owner.page--
        owner.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
    }
}
