/*
 * Binds topics for two list modes chosen by isFollow. In the followed mode a row shows the dynamic
 * count and the topic introduction. In the recommended mode the count view is hidden, the
 * description line shows the count instead, and a follow button appears for topics whose isfollow
 * is not 1. Titles and introductions longer than 18 characters are cut to 18 followed by "...".
 * Counts pass through formatCount. Tapping a row goes to TopicDetailClickListener, and tapping the
 * follow button goes to TopicPositionClickListener, which also gets the row position.
 */
package com.ixvavel.sixninexiu.adapter.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.visibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 *@describe 话题列表子项的适配器
 *@param context 上下文
 *@param isFollow 是否为已关注话题列表中,非则是推荐列表
 *@param topicList 话题列表数据
 */
class TopicListAdapter(
    val context: Context,
    val isFollow: Boolean,
    private val topicList: List<Topic>
) : RecyclerView.Adapter<TopicListAdapter.TopicListViewHolder>() {

    /**
     * Null until assigned; the callback takes an Int and the Topic.
     */
    var clickListener: ((Int, Topic) -> Unit)? = null
    override fun getItemCount(): Int {
        return topicList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicListViewHolder {
        return TopicListViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_dynamic_topic_list, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TopicListViewHolder, position: Int) {
        val topic = topicList[position]
        //话题名
        if (topic.title!=null){
            // A 20-character title shows its first 18 characters plus "...", while a title of
            // exactly 18 is shown whole; lengths count UTF-16 units.
            if (topic.title!!.length>18){
                holder.itemView.findViewById<TextView>(R.id.tv_topic_name).text =topic.title!!.substring(0,18)+"..."
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_topic_name).text = topic.title
            }
        }else{
            // A null title sets null text, which a TextView shows as empty.
            holder.itemView.findViewById<TextView>(R.id.tv_topic_name).text = topic.title
        }

        //动态数量
        holder.itemView.findViewById<TextView>(R.id.tv_dynamic_count).visibleOrGoneSafe(isFollow)
        // The count text is set in both modes, even when the view is hidden in the recommended
        // list.
        holder.itemView.findViewById<TextView>(R.id.tv_dynamic_count).text =
            formatCount(topic.total) + " 动态"
        //活动标签
        holder.itemView.findViewById<ImageView>(R.id.iv_topic_tip).visibleOrGoneSafe(topic.is_activity == 1)
        //关注按钮
        holder.itemView.findViewById<RoundTextView>(R.id.tv_topic_follow)
            .visibleOrGoneSafe(!isFollow && topic.isfollow != 1)
        //话题封面
        ImageLoader.loadRoundedUrlWithDefault(
            context,
            topic.url,
            holder.itemView.findViewById(R.id.iv_topic_cover),
            R.drawable.anthor_moren_item,
            context.dpToPx(8)
        )
        //话题描述
        if (isFollow) {
            if (topic.introduce!=null){
                // The introduction follows the same 18-character cut as the title.
                if (topic.introduce!!.length>18){
                    holder.itemView.findViewById<TextView>(R.id.tv_topic_desc).text =topic.introduce!!.substring(0,18)+"..."
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tv_topic_desc).text =topic.introduce
                }
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_topic_desc).text =topic.introduce
            }
        } else {
            // In the recommended list the description line carries the count, e.g. 12345 gives
            // "1.2万 动态".
            holder.itemView.findViewById<TextView>(R.id.tv_topic_desc).text =  formatCount(topic.total) + " 动态"
        }
        //设置itemView的点击跳转
        holder.itemView.setOnClickListener(TopicDetailClickListener(this, topic))
        //关注点击
        holder.itemView.findViewById<RoundTextView>(R.id.tv_topic_follow)
            .setOnClickListener(TopicPositionClickListener(this, position, topic))
    }

    class TopicListViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Below 10000 the number is shown as is; from 10000 up it is divided by 10000, shown with one
     * decimal and "万" appended, so 12345 gives "1.2万" and 10000 gives "1.0万". String.format uses
     * the default locale, so the decimal separator follows the device setting.
     */
    private fun formatCount(count: Int): String {
        return if (count < 10000)
            count.toString()
        else {
            String.format("%.1f", count / 10000.0).plus("万")
        }
    }

}
