/*
 * Confirm callback for the 600 dialog of SayHelloCallback. It reaches the dynamic and the fragment
 * through owner.owner and opens ConversationActivity for a C2C chat with the dynamic's user.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.text.TextUtils
import com.ixvavel.sixninexiu.activity.ConversationActivity
import com.ixvavel.sixninexiu.common.constant.BundleKeys
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

internal class StartChatClickListener(
    private val owner: SayHelloCallback
) : BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        // Only click type 2 opens the chat; every other type is ignored.
        if (type == 2) {
            val chatInfo = ChatInfo()
            chatInfo.setType(ChatInfo.TYPE_C2C)
            chatInfo.setId(owner.owner.dynamic.info.uid)
            // The remark name is preferred, and the nickname is used when the remark name is
            // empty.
            val name = if (TextUtils.isEmpty(owner.owner.dynamic.info.remark_name))
                owner.owner.dynamic.info.nickname
            else
                owner.owner.dynamic.info.remark_name
            chatInfo.setChatName(name)
            val chatActivityIntent = Intent(owner.owner.fragment.activity, ConversationActivity::class.java)
            chatActivityIntent.putExtra(BundleKeys.ExtraKeys.chatInfoKey(), chatInfo)
            // Chat type 1 is passed here, unlike the chat_type 3 bundle that SayHelloCallback
            // sends for code 200.
            chatActivityIntent.putExtra(BundleKeys.ExtraKeys.chatTypeKey(), 1)
            // Nothing starts if the fragment is detached from its activity.
            owner.owner.fragment.activity?.startActivity(chatActivityIntent)
        }
    }
}
