/*
 * Spaces a two-column cover grid: each item gets 10dp above it, and its side gaps come from
 * fragment.itemSpacing, chosen by position parity.
 */
package com.ixvavel.sixninexiu.fragment.cover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.view.dpToPx

class CoverItemDecoration(private val fragment: VideoCoverFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = dpToPx(fragment.context, 10)
        // With itemSpacing 20, the gap between columns is 10+10=20, equal to the outer edges. A
        // position of -1 gives -1 here and gets only the top gap.
        when (parent.getChildAdapterPosition(view) % 2) {
            0 -> {
                outRect.left = fragment.itemSpacing
                outRect.right = fragment.itemSpacing / 2
            }
            1 -> {
                outRect.right = fragment.itemSpacing
                outRect.left = fragment.itemSpacing / 2
            }
        }
    }

}
