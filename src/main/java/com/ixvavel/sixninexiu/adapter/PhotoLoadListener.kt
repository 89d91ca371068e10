package com.ixvavel.sixninexiu.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible

/**
 * Ends the page's loading state: the progress bar goes, and once the large photo has loaded the
 * thumbnail under it goes too; on failure the thumbnail stays.
 */
class PhotoLoadListener(private val holder: ViewPagerPhotoAdapter.PhotoViewHolder) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        holder.progressBar.setVisibleOrGone(false)
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        holder.progressBar.setVisibleOrGone(false)
        holder.tempImageView.setVisibleOrInvisible(false)
        return false
    }
}
