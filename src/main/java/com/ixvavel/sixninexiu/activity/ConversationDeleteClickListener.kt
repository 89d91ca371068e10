package com.ixvavel.sixninexiu.activity

import android.view.View
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

/**
 * The manager page's delete button: deletes every checked conversation and closes the page.
 */
class ConversationDeleteClickListener(private val activity: NsTConversationManagerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checked = activity.managerAdapter.conversationList.filter { it.isChecked }
        if (checked.isEmpty()) return
        checked.forEach { ConversationManagerKit.getInstance().deleteConversation(it.id, it.isGroup) }
        activity.finishAfterTransition()
    }
}
