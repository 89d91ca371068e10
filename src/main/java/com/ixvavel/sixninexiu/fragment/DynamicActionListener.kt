/*
 * Routes feed item actions to the attention fragment. A play action opens a comment dialog for
 * that item, a long press asks the fragment for its delete dialog, and a plain click does nothing.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.dialog.DynamicCommentDialog

class DynamicActionListener(private val fragment: AttentionListFragment2) : DynamicFeedAdapter.OnDynamicActionListener {
    override fun onItemClicked(position: Int, data: Dynamic?) {}

    override fun onItemPlayed(position: Int, data: Dynamic?) {
        val activity = fragment.getActivity()
        // A detached fragment has no activity and so no fragment manager, so no dialog is shown.
        if (activity == null || data == null) return
        val dialog = DynamicCommentDialog.newInstance(data)
        dialog.show(activity.getSupportFragmentManager(), "CommentListFragmentDialog")
    }

    override fun onItemLongClicked(position: Int, data: Dynamic?) {
        if (data == null) return
        fragment.showDeleteDialog(position, data)
    }
}
