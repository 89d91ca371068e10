/*
 * Routes actions on feed items back to the topic detail fragment: a long press asks it to confirm
 * deletion, and the play action opens a comment dialog for that item.
 */
package com.ixvavel.sixninexiu.fragment.topic

import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.dialog.DynamicCommentDialog

/**
 * 动态列表项点击/长按处理
 */
class DynamicActionHandler internal constructor(private val fragment: DynamicTopicDetailFragment) :
    DynamicFeedAdapter.OnDynamicActionListener {
    /**
     * Plain taps are ignored.
     */
    override fun onItemClicked(position: Int, dynamic: Dynamic?) {}

    override fun onItemLongClicked(position: Int, dynamic: Dynamic?) {
        // A null item is skipped, so no delete dialog appears.
        dynamic?.let { fragment.showDeleteDialog(position, it) }
    }

    override fun onItemPlayed(position: Int, dynamic: Dynamic?) {
        // Without an attached activity there is no fragment manager to show the dialog in.
        if (fragment.activity == null) return
        DynamicCommentDialog.newInstance(dynamic)
            .show(fragment.activity!!.supportFragmentManager, "CommentListFragmentDialog")
    }
}
