/*
 * Lists recommended topics, showing each one as "#" followed by its title. Rows with is_activity
 * equal to 1 show the activity icon with a pink background and text. All other rows hide the icon
 * and use grey colours. Every row's click goes to a TopicClickListener built from this adapter and
 * that row's topic. The nullable clickListener field lets a caller supply a callback that takes
 * the tapped Topic.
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
import com.ixvavel.sixninexiu.view.visibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

/**
 *@describe 动态推荐话题列表的适配器
 *@param context 上下文
 *@param recommendTopics 推荐话题数据
 */
class RecommendTopicAdapter(
    val context: Context, private val recommendTopics: List<Topic>
) : RecyclerView.Adapter<RecommendTopicAdapter.RecommendTopicViewHolder>() {

    /**
     * Null until a caller assigns it; the callback receives the Topic of the tapped row.
     */
    var clickListener: ((Topic) -> Unit)? = null
    override fun getItemCount(): Int {
        return recommendTopics.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendTopicViewHolder {
        return RecommendTopicViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_topic_recommend, parent, false
            )
        )
    }

    /**
     * The item is read from the list at bind time, so the row shows the list contents at the
     * moment it binds.
     */
    override fun onBindViewHolder(holder: RecommendTopicViewHolder, position: Int) {
        val topic = recommendTopics[position]
        //话题内容
        holder.itemView.findViewById<TextView>(R.id.tv_topic_name).text = "#${topic.title}"

        // Only the value 1 counts as an activity; 0 or any other value takes the plain style.
        if (topic.is_activity == 1) {//活动话题样式
            //活动图标
            holder.itemView.findViewById<ImageView>(R.id.iv_topic_active).visibleOrGoneSafe(true)
            //设置背景颜色
            holder.itemView.findViewById<RoundConstraintLayout>(R.id.cl_topic_container).delegate.setColor(
                ContextCompat.getColor(context, R.color.color_ffddf4)
            )
            //设置文字颜色
            holder.itemView.findViewById<TextView>(R.id.tv_topic_name)
                .setTextColor(ContextCompat.getColor(context, R.color.color_ff4fa1))
        } else {//非活动话题样式
            //隐藏活动图标
            holder.itemView.findViewById<ImageView>(R.id.iv_topic_active).visibleOrGoneSafe(false)
            //设置背景颜色
            holder.itemView.findViewById<RoundConstraintLayout>(R.id.cl_topic_container).delegate.setColor(
                ContextCompat.getColor(context, R.color.color_f4f4f4)
            )
            //设置文字颜色
            holder.itemView.findViewById<TextView>(R.id.tv_topic_name)
                .setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }

        //设置item点击事件
        holder.itemView.setOnClickListener(TopicClickListener(this, topic))
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks views up with findViewById on
     * every bind.
     */
    class RecommendTopicViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
