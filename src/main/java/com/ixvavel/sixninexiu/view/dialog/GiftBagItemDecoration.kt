/*
 * Gives each item in the new-user gift bag list equal spacing on all sides, taken from the
 * dialog's divider.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GiftBagItemDecoration(private val dialog: NewUserGiftBagDialog) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Kotlin indexed assignment calls Rect.set(left, top, right, bottom), so all four insets
        // equal divider and adjacent items sit two dividers apart.
        outRect[dialog.divider, dialog.divider, dialog.divider] = dialog.divider
    }

}
