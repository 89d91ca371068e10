/*
 * Connects an image item's callbacks to DynamicAdapter. Generic actions go straight to
 * handleDynamicAction. A thumbnail tap opens the photos of the dynamic bound at construction and
 * records a view for its id.
 */
package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicImageHolder
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicAdapterImageClickListener(
    private val dynamicActions: DynamicAdapter,
    private val dynamic: Dynamic
) : DynamicImageHolder.ImageDynamicListener {

    override fun onAction(dynamicInfo: Dynamic) {
        dynamicActions.handleDynamicAction(dynamicInfo)
    }

    override fun onImageClicked(
        clickedIndex: Int,
        imageUrl: String,
        thumbnails: ArrayList<ImageView>,
        isForward: Boolean
    ) {
        // The index and thumbnails are used with the dynamic captured at construction; imageUrl
        // and isForward are not read.
        dynamicActions.loadPhotos(clickedIndex, dynamic, thumbnails)
        DynamicHelper.recordView(dynamic.dynamicid)
    }
}
