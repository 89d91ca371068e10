package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.view.photoview.PhotoViewHelper

/**
 * A tap on the photo closes the viewer, as a tap on the thumbnail does.
 */
class RefreshOwner(private val owner: ViewPagerPhotoAdapter) : PhotoViewHelper.PhotoTapCallback {

    override fun onPhotoTap(view: View?, x: Float, y: Float) {
        owner.activity.onBackPressed()
    }
}
