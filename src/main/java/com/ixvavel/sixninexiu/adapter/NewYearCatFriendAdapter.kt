/*
 * Shows NewYearCatClassifyUserBean entries as friend rows, each with an avatar, a nickname or
 * remark name, and a send-message button. The button's click goes through a
 * NewYearCatMessageClickListener that holds the row's bean and forwards it to this adapter's
 * clickListener when tapped. Because the listener is looked up at that moment, it can be set or
 * replaced after rows are bound. updateData swaps in a whole new list.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import kotlin.jvm.internal.Ref

class NewYearCatFriendAdapter(val context: Context, var data: ArrayList<NewYearCatClassifyUserBean>): RecyclerView.Adapter<NewYearCatFriendAdapter.NewYearCatFriendViewHolder>() {

    /**
     * A null listener makes the send-message button do nothing.
     */
    var clickListener: NewYearCatFriendClickListener? = null

    interface NewYearCatFriendClickListener {
        fun onMessageClick(bean: NewYearCatClassifyUserBean)
    }
    override fun getItemCount(): Int {
        return data.size
    }
    fun updateData(newData: ArrayList<NewYearCatClassifyUserBean>) {
        data = newData
        // Every row is rebound, since no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }
    class NewYearCatFriendViewHolder(val view: View): RecyclerView.ViewHolder(view)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewYearCatFriendViewHolder {
        return LayoutInflater.from(context).inflate(R.layout.item_new_year_cat_friend, parent, false).let {  NewYearCatFriendViewHolder(it) }
    }

    override fun onBindViewHolder(holder: NewYearCatFriendViewHolder, position: Int) {
        val item = data[position]
        // icon_head_default serves as both the placeholder and the error image.
        ImageLoader.loadUrlWithPlaceholderAndError(context, item.portrait, holder.itemView.findViewById<ImageView>(R.id.iv_friend_avatar), R.drawable.icon_head_default)
        holder.itemView.findViewById<TextView>(R.id.tv_friend_nickname_copy).setText(item.nickname)
        // A null or empty remark falls back to the nickname, so remark "" displays the nickname.
        val remarkName = if (TextUtils.isEmpty(item.remark_name)) item.nickname else item.remark_name.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_friend_nickname).setText(remarkName)
        holder.itemView.findViewById<TextView>(R.id.tv_friend_sign).setText("昵称: ${item.nickname}")
        // Only null is checked here, so an empty but non-null remark still shows the remark
        // layout, with the nickname both in tv_friend_nickname and in the sign line.
        if (item.remark_name != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_friend_nickname).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_friend_nickname_copy).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_friend_sign).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_friend_nickname).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_friend_nickname_copy).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_friend_sign).visibility = View.GONE
        }
        // A new listener is set on every bind and captures the bean at this position, so a
        // recycled row always reports its current item.
        holder.itemView.findViewById<RoundTextView>(R.id.tv_friend_send_message).setOnClickListener(
            NewYearCatMessageClickListener(this, Ref.ObjectRef<NewYearCatClassifyUserBean>().apply {
                element = data[position]
            })
        )
    }
}
