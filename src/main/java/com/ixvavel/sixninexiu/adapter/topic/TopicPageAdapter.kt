/*
 * Shows topics as topic page cards, each set to half of AppGlobals.shortSide in width. A card
 * shows the title, the topic's name as its description line, an activity tag when is_activity
 * equals 1, and a cover image. Taps go to TopicPageClickListener, which reads this adapter's
 * clickListener when the tap happens. That listener either hands the topic to the callback or
 * opens a page itself.
 */
package com.ixvavel.sixninexiu.adapter.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.visibleOrGoneSafe

/**
 *@describe 话题页样式的话题列表子项适配器
 */
class TopicPageAdapter(
    val context: Context, private val topicList: List<Topic>
) : RecyclerView.Adapter<TopicPageAdapter.TopicPageViewHolder>() {

    var clickListener: ((Topic) -> Unit)? = null
    override fun getItemCount(): Int {
        return topicList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicPageViewHolder {
        return TopicPageViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_dynamic_topic_page, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TopicPageViewHolder, position: Int) {
        // The width is set on every bind before layout; an Int shortSide of 1080 gives 540, and
        // 1081 also gives 540 because of integer division.
        holder.itemView.layoutParams.width = AppGlobals.shortSide / 2
        val topic = topicList[position]
        //话题名
        holder.itemView.findViewById<TextView>(R.id.tv_topic_name).text = topic.title
        //标签
        holder.itemView.findViewById<TextView>(R.id.tv_topic_desc).text = topic.name
        //活动标签
        holder.itemView.findViewById<ImageView>(R.id.iv_topic_tip).visibleOrGoneSafe(topic.is_activity == 1)

        //话题封面
        ImageLoader.loadRoundedUrlWithDefault(
            context,
            topic.url,
            holder.itemView.findViewById(R.id.iv_topic_cover),
            R.drawable.anthor_moren_item,
            context.dpToPx(8)
        )
        //设置itemView的点击跳转
        holder.itemView.setOnClickListener(TopicPageClickListener(this, topic))
    }

    class TopicPageViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
