/*
 * Styles a topic link inside text and opens the topic's linked page when tapped, using the
 * fragment for context.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.Topic

/**
 * 话题内容链接点击处理
 * 点击后跳转到广告页面
 */
class TopicClickableSpan internal constructor(private val fragment: DynamicTopicDetailFragment, private val topic: Topic) :
    ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (fragment.activity != null) {
            // The custom color is applied only while an activity is attached; otherwise the color
            // set by super stays in place.
            ds.color = ContextCompat.getColor(fragment.activity!!, R.color.color_fabc0a)
        }
        // The underline is applied whether or not an activity is attached.
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        // Passes false along with the topic's ac_url and ac_title.
        AdvertiseActivity.start(fragment.context, false, topic.ac_url, topic.ac_title)
    }
}
