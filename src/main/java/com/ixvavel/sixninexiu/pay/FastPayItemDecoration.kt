/*
 * Spaces the items of a three-column grid: horizontal gaps are 1.25% of the dialog's widthScreen,
 * and items after the first row get a 13dp top gap.
 */
package com.ixvavel.sixninexiu.pay

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FastPayItemDecoration constructor(private val dialog: ZhiFuFastCDialog) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)
    // Column 0 gets only a right gap, column 1 both, and column 2 only a left gap; a width of 1080
    // gives 13 px.
    val remain = position % 3
    if (remain == 0) {
      outRect.right = (dialog.widthScreen * (1.25 * 0.01)).toInt()
    } else if (remain == 1) {
      outRect.right = (dialog.widthScreen * (1.25 * 0.01)).toInt()
      outRect.left = (dialog.widthScreen * (1.25 * 0.01)).toInt()
    } else {
      outRect.left = (dialog.widthScreen * (1.25 * 0.01)).toInt()
    }
    if (position > 2) {
      outRect.top = (13 * dialog.resources.displayMetrics.density).toInt()
    }
  }
}
