/*
 * Shows an existing user's chat message on a fixed background with a send button; setData fills
 * the text from a ChatMessage and hands send clicks to OldSendClickListener with this view.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import kotlinx.android.synthetic.main.layout_old_user_interaction_chat.view.*

class OldUserInteractionChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_old_user_interaction_chat, this)
    }

    // Each call resets the background and replaces the send click listener, so the view can be
    // refilled.
    fun setData(chatMsg: ChatMessage) {
        bgView.setBackgroundResource(R.drawable.old_user_interaction_chat_bg)
        content.text = chatMsg.message
        send.setOnClickListener(OldSendClickListener(this))
    }
}
