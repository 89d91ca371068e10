package com.ixvavel.sixninexiu.fragment.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider

/**
 * When a conversation load succeeds, each conversation in the provider's data source is marked
 * read by its id. Other data types and errors are ignored.
 */
class ConversationLoadCallback : IUIKitCallBack {
    override fun onSuccess(data: Any?) {
        // 将所有会话标记为已读
        if (data != null && data is ConversationProvider) {
            val dataSource = data.dataSource
            for (item in dataSource) {
                val manager = V2TIMManager.getMessageManager()
                // Sends one SDK call per conversation.
                manager.markC2CMessageAsRead(item.id, EmptyV2TimCallback())
            }
        }
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {
    }
}
