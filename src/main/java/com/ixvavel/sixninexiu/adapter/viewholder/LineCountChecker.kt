/*
 * Decides whether a post's text needs the expand/collapse toggle, based on the content TextView's
 * lineCount. That count is only meaningful once the view has been laid out. When the toggle is
 * needed, it applies the post's stored fold state and attaches an UnfoldClickListener that shares
 * this checker's holder and post.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.TopicTextView

/**
 * 行数检测Runnable
 * 根据内容行数决定显示展开/收起按钮
 */
internal class LineCountChecker(
    val holder: DynamicViewHolder,
    val dynamic: Dynamic,
) : Runnable {
    override fun run() {
        // The first non-zero measured count is cached on the post; a zero reading leaves lines at
        // 0, so a later run measures again.
        if (dynamic.lines == 0) {
            dynamic.lines = holder.rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).lineCount
        }
        // The toggle is hidden only when both the live and cached counts fit the getSortOrder
        // limit; e.g. with a limit of 4, a live count of 3 and a cached count of 6 still show it.
        if (holder.rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).lineCount <= DynamicViewHolder.getSortOrder(holder) &&
            dynamic.lines <= DynamicViewHolder.getSortOrder(holder)
        ) {
            holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).visibility = View.GONE
        } else {
            holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).visibility = View.VISIBLE
            // The fold state lives on the post rather than the view, so a rebound item keeps it.
            // Expanded allows 50 lines; collapsed uses the getSortOrder limit.
            if (dynamic.isUnfold) {
                holder.rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).maxLines = 50
                holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).text = "收起"
            } else {
                holder.rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).maxLines = DynamicViewHolder.getSortOrder(holder)
                holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).text = "展开"
            }
            // Passing this checker lets the click handler reach the same holder and post.
            holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).setOnClickListener(UnfoldClickListener(this))
        }
    }
}
