/*
 * Connects an image item's callbacks to DynamicListAdapter. Actions go to handleDynamicAction. A
 * thumbnail tap loads the photos of the dynamic captured at construction and records a view for
 * its id.
 */
package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicImageHolder
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicImageClickListener(
    private val adapter: DynamicListAdapter,
    private val dynamic: Dynamic
) : DynamicImageHolder.ImageDynamicListener {

    override fun onAction(dynamicInfo: Dynamic) {
        adapter.handleDynamicAction(dynamicInfo)
    }

    override fun onImageClicked(
        clickedIndex: Int,
        imageUrl: String,
        thumbnails: ArrayList<ImageView>,
        isForward: Boolean
    ) {
        // imageUrl and isForward are not used; the tapped index and thumbnail views select the
        // starting photo.
        adapter.loadPhotos(clickedIndex, dynamic, thumbnails)
        DynamicHelper.recordView(dynamic.dynamicid)
    }
}
