/*
 * Saves the photo shown in a pager page on long press, by reading the photo view's drawing cache
 * and passing the bitmap to ViewPagerPhotoAdapter.saveImage with savePath.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DrawingCacheLongClickListener(
    private val photoAdapter: ViewPagerPhotoAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val savePath: String
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The holder must be a PhotoViewHolder; any other holder type makes this cast throw.
        val photoView = (holder as ViewPagerPhotoAdapter.PhotoViewHolder).photoView
        photoView.isDrawingCacheEnabled = true
        val bitmap = photoView.drawingCache
        ViewPagerPhotoAdapter.saveImage(photoAdapter, photoAdapter.activity, bitmap, savePath)
        // Returning true consumes the long press.
        return true
    }
}
