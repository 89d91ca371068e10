/*
 * Fades the topic content text as the app bar collapses, tying its alpha to how far the bar has
 * scrolled.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.ixvavel.sixninexiu.R
import kotlin.math.abs

/**
 * AppBar 滚动监听，更新话题内容透明度
 */
internal class AppBarOffsetListener(private val fragment: DynamicTopicDetailFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout == null) return
        val tvTopicContent = fragment.view?.findViewById<TextView>(R.id.dynamic_topic_content_tv)!!
        // The offset runs from 0 down to minus the total scroll range, so alpha moves from 1 to 0;
        // for example, an offset of -150 with a range of 300 gives 0.5.
        tvTopicContent.alpha = 1 - abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
    }
}
