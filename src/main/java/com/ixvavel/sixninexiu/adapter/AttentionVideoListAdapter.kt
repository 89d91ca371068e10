/*
 * Binds a VideoInfo row in the followed-users video list: avatar, optional description with topic,
 * a shortened nickname, formatted view count and cover image. Each field is set or cleared on
 * every bind so that a recycled row never shows the previous item's data.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.TopicTextView
import com.ixvavel.sixninexiu.view.setVisibleOrGone

/**
 * 关注界面列表适配器
 */
class AttentionVideoListAdapter(val context: Context, data: ArrayList<VideoRoomBean.VideoInfo>?) : BaseQuickAdapter<VideoRoomBean.VideoInfo, BaseViewHolder>(R.layout.item_attention_video_list, data) {

    override fun convert(helper: BaseViewHolder?, item: VideoRoomBean.VideoInfo?) {
        // If either is null, nothing is bound and the row keeps whatever the holder last showed.
        if (helper == null || item == null) return
        //  头像
        ImageLoader.loadUrlWithPlaceholderAndError(context, item.headimage, helper.getView<ImageView>(R.id.item_attention_head_iv), R.drawable.anthor_moren)

        // 文案
        if (TextUtils.isEmpty(item.desc)) {
            // Passing false to setGone hides the description view when there is no text.
            helper.setGone(R.id.item_attention_content_tv, false)
        } else {
            val tvTextView = helper.getView<TopicTextView>(R.id.item_attention_content_tv)
            // Made visible again because a recycled holder may have had it hidden for an item
            // without a description.
            tvTextView.setVisibleOrGone(true)
            // The topic id and title are wrapped into a Topic and passed with topicTitleArr so the
            // view can render them alongside the description.
            val topic = Topic(item.topicid, item.topic_title)
            tvTextView.setTopicText(item.desc, topic, item.topicTitleArr)
        }

        // 名字
        helper.setText(R.id.item_attention_name_tv, "")
        item.nickname?.let {
            if (!TextUtils.isEmpty(it)) {
                // Names longer than 6 characters keep their first 6 plus "...". An 8-character
                // name shows as 6 characters and "...". A null or empty name leaves the text empty.
                val name = if (it.length > 6) {
                    "${it.substring(0, 6)}..."
                } else {
                    it
                }
                helper.setText(R.id.item_attention_name_tv, name)
            }
        }

        // 观看人数
        helper.setText(R.id.item_attention_watch_tv, CommonUtil.formatCount(item.viewnum.toInt()).toString())

        // 封面
        val ivContent = helper.getView<ImageView>(R.id.item_attention_content_iv)
        // dynamic_square is shown as the placeholder while the cover loads.
        ImageLoader.loadUrlWithResPlaceholder(context, item.imageurl, ivContent, R.drawable.dynamic_square)
    }
}
