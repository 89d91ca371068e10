/*
 * Handles a button press from a dialog on the conversation manager screen. Type 2 removes every
 * checked conversation from both the chat service and the adapter's list, shows a success toast,
 * and closes the screen if nothing is left. Every press, whatever its type, ends by clearing all
 * selections.
 */
package com.ixvavel.sixninexiu.activity

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

class ConversationDeleteCallback constructor(private val activity: NsTConversationManagerActivity) : BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        if (type == 2) {
            StatisticsUtil.recordEventWithLog("999113")
            val iterator = activity.managerAdapter.conversationList.iterator()
            while (iterator.hasNext()) {
                val conversationInfo = iterator.next()
                if (conversationInfo.isChecked) {
                    ConversationManagerKit.getInstance().deleteConversation(conversationInfo.id, conversationInfo.isGroup)
                    // Removing through the iterator keeps the loop valid while it shrinks the same
                    // list it walks.
                    iterator.remove()
                }
            }
            ToastUtils2.showToast("删除成功")
            if (activity.managerAdapter.conversationList.isEmpty()) {
                activity.finish()
            }
        }
        activity.managerAdapter.selectAll(false)
    }
}
