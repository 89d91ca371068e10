/*
 * Gives each privilege grid item offsets of 15 dp left and right and 7.5 dp top and bottom, in
 * pixels, so neighbouring items end up 30 dp and 15 dp apart.
 */
package com.ixvavel.sixninexiu.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class PrivilegeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = SizeUtils.dp2px(15f)
        outRect.right = SizeUtils.dp2px(15f)
        outRect.bottom = SizeUtils.dp2px(7.5f)
        outRect.top = SizeUtils.dp2px(7.5f)
    }
}
