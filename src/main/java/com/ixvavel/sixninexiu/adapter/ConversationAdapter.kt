/*
 * Shows chat conversations as checkable rows, one per ConversationInfo in conversationList. Each
 * row's check state lives on the ConversationInfo itself (isChecked). clearChecked and selectAll
 * change that flag, and the bind methods copy it into the CheckBox. A rebind with a payload
 * refreshes only the checkbox. selectAll schedules a full rebind and then passes the list to
 * listener. Row clicks go to a ConversationClickListener built with the adapter, the item and its
 * position.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ViewUtils
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

/**
 * conversationList is read on every bind, so any change to it needs a matching notify call before
 * it shows on screen.
 */
class ConversationAdapter(val context: Context, var conversationList: ArrayList<ConversationInfo>) :
    RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>() {

    /**
     * selectAll calls this with the whole list after the check flags change; while it is null
     * nobody is told.
     */
    var listener: ((list: ArrayList<ConversationInfo>?) -> Unit)? = null

    // 清除选中状态
    fun clearChecked() {
        // Only resets the flags; rows keep their old checkmarks until the caller notifies the
        // adapter.
        conversationList.forEach {
            it.isChecked = false
        }
    }

    override fun getItemCount(): Int = conversationList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_conversation_manager, parent, false)
        return ConversationViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val data = conversationList[position]
        holder.view.findViewById<TextView>(R.id.tv_chat_nickname).text = data.title
        holder.view.findViewById<ConversationIconView>(R.id.iv_chat_avatar).setRadius(
            ScreenUtil.getPxByDp(5F)
        )
        // When iconUrlList is null, setConversation is skipped for this row.
        if (data.iconUrlList != null) {
            holder.view.findViewById<ConversationIconView>(R.id.iv_chat_avatar)
                .setConversation(data)
        }
        // Zero or negative counts hide the badge. Both branches set visibility because a reused
        // view may still carry the previous row's state.
        if (data.unRead > 0) {
            ViewUtils.setVisible(holder.view.findViewById<RoundTextView>(R.id.tv_chat_unread))
            holder.view.findViewById<RoundTextView>(R.id.tv_chat_unread).text =
                data.unRead.toString()
        } else {
            ViewUtils.setGone(holder.view.findViewById<RoundTextView>(R.id.tv_chat_unread))
        }
        showLastMessage(data.lastMessage, holder.view.findViewById(R.id.tv_chat_lastmessage))

        val image = holder.view.findViewById<ConversationIconView>(R.id.iv_chat_avatar)
        image?.setRadius(dpToPx(context,23))

        val cb =  holder.view.findViewById<CheckBox>(R.id.cb_chat_check)
        cb.isChecked = data.isChecked
        holder.view.setOnClickListener(ConversationClickListener(this, data, position))
    }
    override fun onBindViewHolder(
        holder: ConversationViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind, and RecyclerView's default then calls the
        // two-argument onBindViewHolder. Any payload refreshes only the checkbox from isChecked.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val cb =  holder.view.findViewById<CheckBox>(R.id.cb_chat_check)
            cb.isChecked = conversationList[position].isChecked
        }
    }
    class ConversationViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * 是否选中全部
     */
    fun selectAll(isSelect: Boolean) {
        if (isSelect) {
            conversationList.forEach {
                it.isChecked = true
            }
            notifyDataSetChanged()
        } else {
            conversationList.forEach {
                it.isChecked = false
            }
            notifyDataSetChanged()
        }
        /**
         * Runs after the rebind is scheduled and passes the same list object that the adapter
         * holds.
         */
        listener?.invoke(conversationList)
    }

    private fun showLastMessage(msg: MessageInfo?, text: TextView) {
        // A missing message or an empty extra blanks the text, so a reused row never shows another
        // conversation's last message.
        if (msg == null || TextUtils.isEmpty(msg.extra.toString())) {
            text.text = ""
            return
        }
        // extra is parsed as HTML, so markup in it is shown as styling, not as literal tags.
        text.text = Html.fromHtml(msg.extra.toString())
    }

}
