/*
 * Handles a tap on a topic page card. When the adapter's clickListener is set, the topic goes to
 * that callback and no page opens. Otherwise tab_id decides the page: a positive value opens the
 * topic group list, and anything else opens the detail page for that one topic.
 */
package com.ixvavel.sixninexiu.adapter.topic

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailFragment
import com.ixvavel.sixninexiu.fragment.topic.TopicListFragment

/**
 *@describe 话题页话题子项点击
 *@param adapter 所属适配器
 *@param topic 子项数据
 */
class TopicPageClickListener(private val adapter: TopicPageAdapter, private val topic: Topic) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The adapter's context launches the activity, so the page opens from the context the
        // adapter was built with.
        val context = adapter.context
        //1. 若调用方传入了点击监听事件回调给调用方
        if (adapter.clickListener != null) {
            adapter.clickListener?.invoke(topic)
        } else {
            // tab_id 5 opens the group list for group 5, while 0 or a negative value opens the
            // single-topic detail page.
            if (topic.tab_id > 0) {
                //2.模块页跳转
                val intent = Intent(context, SubPageActivity::class.java)
                // The fragment class goes in as a Serializable extra under "CLASSFRAMENT", with
                // its arguments in a separate "bundle" extra.
                intent.putExtra("CLASSFRAMENT", TopicListFragment::class.java)
                val bundle = Bundle()
                bundle.putInt("key_topic_group_id", topic.tab_id)
                intent.putExtra("bundle", bundle)
                context.startActivity(intent)
            } else {
                //3.非模块页跳转
                val intent = Intent(context, TranslucentSubPageActivity::class.java)
                intent.putExtra("CLASSFRAMENT", DynamicTopicDetailFragment::class.java)
                val bundle = Bundle()
                // The whole topic goes in as a Parcelable, so the detail page gets every field
                // rather than only an id.
                bundle.putParcelable("key_topic", topic)
                intent.putExtra("bundle", bundle)
                context.startActivity(intent)
            }
        }
    }

}
