/*
 * Lists the user's topic history as chips labelled "#" plus the topic title. Entries with
 * is_activity == 1 get a highlight background, text colour, badge and delete icon, and all others
 * get grey styling. A tap on the row passes the topic to onItemClickListener. A tap on the delete
 * icon passes the current adapter position and the topic to onItemDeleteListener. When a callback
 * is null, its tap does nothing.
 */
package com.ixvavel.sixninexiu.adapter.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

class TopicHistoryAdapter(
    val context: Context,
    private val topicHistory: List<Topic>?
) : RecyclerView.Adapter<TopicHistoryAdapter.TopicViewHolder>() {

    var onItemClickListener: ((Topic) -> Unit)? = null
    /**
     * Receives the position at the moment of the tap together with the topic, so the receiver can
     * remove that row.
     */
    var onItemDeleteListener: ((position: Int, topic: Topic) -> Unit)? = null

    override fun getItemCount(): Int {
        // A null history list shows no rows.
        return topicHistory?.size ?: 0
    }

    class TopicViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_topic_history, parent, false)
        return TopicViewHolder(view)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // The non-null assertion is reached only when getItemCount is above 0, which needs a
        // non-null list.
        val topic = topicHistory!![position]
        // A title of "abc" is shown as "#abc".
        holder.itemView.findViewById<TextView>(R.id.tv_topic_name).text = "#" + topic.title
        // Both branches set the badge, background, text colour and delete icon. A recycled holder
        // that was last bound to the other style is therefore fully restyled.
        if (topic.is_activity == 1) {
            holder.itemView.findViewById<ImageView>(R.id.iv_topic_active).setVisibleOrGoneSafe(true)
            holder.itemView.findViewById<RoundConstraintLayout>(R.id.cl_topic_container).delegate.setSolidColor(ContextCompat.getColor(context, R.color.color_ffddf4))
            holder.itemView.findViewById<TextView>(R.id.tv_topic_name).setTextColor(ContextCompat.getColor(context, R.color.color_ff4fa1))
            holder.itemView.findViewById<ImageView>(R.id.iv_topic_delete).setImageResource(R.drawable.icon_topic_history_delete_active)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_topic_active).setVisibleOrGoneSafe(false)
            holder.itemView.findViewById<RoundConstraintLayout>(R.id.cl_topic_container).delegate.setSolidColor(ContextCompat.getColor(context, R.color.color_f4f4f4))
            holder.itemView.findViewById<TextView>(R.id.tv_topic_name).setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            holder.itemView.findViewById<ImageView>(R.id.iv_topic_delete).setImageResource(R.drawable.icon_topic_history_delete)
        }
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(topic)
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_topic_delete).setOnClickListener {
            // adapterPosition is read at tap time rather than taken from the bind-time position,
            // so it stays correct after rows above it are removed. While an adapter update is
            // still pending, it can be RecyclerView.NO_POSITION (-1).
            onItemDeleteListener?.invoke(holder.adapterPosition,topic)
        }
    }
}
