/*
 * On click, empties the fragment's friend list, refreshes the adapter and shows the no-data view,
 * then asks the IM SDK to delete one fixed conversation, passing a SilentImCallback.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.view.View
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 清理消息点击事件
 */
class ClearHistoryClickListener(private val fragment: AddFriendsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // 清空列表
        fragment.friendList?.clear()
        fragment.adapter?.notifyDataSetChanged()

        // 显示 no data
        val view1 =
            fragment.requireView().findViewById<LinearLayout>(R.id.no_data)
        view1.visibility = View.VISIBLE

        // 删除该会话
        V2TIMManager.getConversationManager()
            .deleteConversation("c2c_200000", SilentImCallback())
    }
}
