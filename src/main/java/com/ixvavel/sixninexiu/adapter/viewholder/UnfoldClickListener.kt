/*
 * Toggles a post's text between expanded and collapsed when the more-content label is tapped. It
 * flips isUnfold on the post, then sets maxLines and the label on the holder the LineCountChecker
 * was built with.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.TopicTextView

/**
 * 展开/收起点击监听器
 */
internal class UnfoldClickListener(
    private val checker: LineCountChecker,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dynamic = checker.dynamic
        // The flag is flipped with the same 50-line and getSortOrder values LineCountChecker
        // applies, so a later run of the checker shows the same state.
        if (!dynamic.isUnfold) {
            dynamic.isUnfold = true
            checker.holder.rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).maxLines = 50
            checker.holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).text = "收起"
        } else {
            dynamic.isUnfold = false
            checker.holder.rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).maxLines = DynamicViewHolder.getSortOrder(checker.holder)
            checker.holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).text = "展开"
        }
    }
}
