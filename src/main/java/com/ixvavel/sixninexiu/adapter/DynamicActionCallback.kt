/*
 * Routes image and action events from a dynamic's image holder to the feed adapter: an image click
 * opens the photo viewer and records a view for the dynamic's id.
 */
package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.adapter.viewholder.DynamicImageHolder
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicActionCallback internal constructor(
    private val dynamic: Dynamic,
    private val adapter: DynamicFeedAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : DynamicImageHolder.ImageDynamicListener {
    override fun onImageClicked(
        position: Int,
        url: String,
        imageViews: ArrayList<ImageView>,
        flag: Boolean
    ) {
        // The position argument shadows the constructor's position, and it is this one that the
        // viewer receives.
        adapter.showPhotoViewer(position, dynamic, imageViews)
        DynamicHelper.recordView(dynamic.dynamicid)
    }

    override fun onAction(dynamicInfo: Dynamic) {
        adapter.currentDynamic = dynamicInfo
    }
}
