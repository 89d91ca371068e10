package com.ixvavel.sixninexiu.fragment.cover

import androidx.fragment.app.FragmentActivity
import com.ixvavel.sixninexiu.bean.CoverList
import com.ixvavel.sixninexiu.view.VideoCoverDeleteDialog

internal class DeleteConfirmAction(
    private val activity: FragmentActivity,
    private val listener: CoverDeleteLongClickListener,
    private val item: CoverList,
    private val position: Int
) : () -> Unit {
    /**
     * removeCover runs only from the showConfirmDelete callback. It uses the position captured at
     * the long click.
     */
    override fun invoke() {
        VideoCoverDeleteDialog.showConfirmDelete(activity) {
            listener.fragment.removeCover(item.id?.toIntOrNull(), position)
        }
    }

}
