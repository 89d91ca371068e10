/*
 * Click handler for a true-love anchor row's more button. It reports the row position, the anchor
 * and the row's more-icon ImageView to the adapter's listener, and does nothing while that
 * listener is null.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TrueLoveAnchor

internal class TrueLoveAnchorMoreClickListener(private val adapter: TrueLoveAnchorAdapter,
                                      private val position: Int,
                                      private val anchor: TrueLoveAnchor.DataBean.ListBean,
                                      private val holder: TrueLoveAnchorAdapter.ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.listener != null) {
            adapter.listener!!.onAnchorMoreClick(position, anchor, holder.view.findViewById<ImageView>(R.id.iv_reallove_anchor_more))
        }
    }
}
