package com.ixvavel.sixninexiu.fragment

import android.view.View

/**
 * The comment-count button of the dynamic detail page: starts a top-level comment (no reply
 * target), which focuses the input and opens the soft keyboard.
 */
internal class RetryClickListener(private val fragment: DynamicDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setReplyTargetLocal(null)
    }
}
