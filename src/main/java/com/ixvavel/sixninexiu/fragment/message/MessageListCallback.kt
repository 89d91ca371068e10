/*
 * Receives the IM message history for AddFriendsFragment. Only custom-element messages are used:
 * each JSON payload is parsed into an AddFriendsBean. The parsed list is filtered through
 * fragment.removeDuplicates and appended to friendList, and then fragment.loadFriendList is
 * called. An empty history or an error instead shows the no-data view and hides the loading layout
 * here.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.view.View
import android.widget.LinearLayout
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AddFriendsBean
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 获取消息记录回调
 */
class MessageListCallback(private val fragment: AddFriendsFragment) :
    V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(msgs: List<V2TIMMessage>?) {
        // A null list returns without touching either view, so the loading layout stays as it was.
        if (msgs == null) return

        // An empty history returns before loadFriendList, and loading_layout is hidden
        // here.
        if (msgs.isEmpty()) {
            // 显示 no data
            val view =
                fragment.requireView().findViewById<LinearLayout>(R.id.no_data)
            view.visibility = View.VISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.loading_layout).visibility =
                View.GONE
            return  // 没有消息
        }

        // 消息列表
        val friendMessageList: MutableList<AddFriendsBean> = ArrayList()
        for (msg in msgs) {
            // 过滤出 自定义消息 type
            if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val customElem = msg.customElem
                // String(ByteArray) decodes the payload with the platform default charset.
                val jsonString = String(customElem.data) // 获取自定义消息中的JSON字符串

                // 解析JSON字符串
                val gson = GsonBuilder().create()
                val message: AddFriendsBean

                // 添加列表,解析异常不添加
                try {
                    message = gson.fromJson(jsonString, AddFriendsBean::class.java)
                    friendMessageList.add(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // 合并数据列表并过滤重复数据
        fragment.friendList?.addAll(fragment.removeDuplicates(friendMessageList))
        fragment.loadFriendList()  // 调取接口 绑定
    }

    override fun onError(code: Int, desc: String?) {
        // 获取失败, 显示 数据为空
        val view1 =
            fragment.requireView().findViewById<LinearLayout>(R.id.no_data)
        view1.visibility = View.VISIBLE
        // 隐藏 loadInt
        fragment.requireView().findViewById<LinearLayout>(R.id.loading_layout).visibility =
            View.GONE
    }
}
