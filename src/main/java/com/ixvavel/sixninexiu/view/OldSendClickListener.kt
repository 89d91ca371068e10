package com.ixvavel.sixninexiu.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper

/**
 * Send button of the returning-user chat card: asks the live room to send the card's text as a
 * chat message, the way the new-user card does.
 */
internal class OldSendClickListener(private val view: OldUserInteractionChatView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = view.findViewById<TextView>(R.id.content)?.text?.toString() ?: return
        if (text.isEmpty()) return
        val data = Bundle()
        data.putString("chatMsgContent", text)
        BroadcastHelper.getInstance().sendMessage("action_live_room_send_chat_msg", data)
    }
}
