/*
 * Shows a bitmap from a Glide load in the given ImageView and sets the view's layout width and
 * height to the bitmap's size times a fixed scale. When Glide clears the load, the view shows the
 * placeholder instead.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide自定义目标类，实现按比例缩放
 */
class BitmapScaleTarget(
    private val imageView: ImageView,
    private val frameView: DressUpFrameView,
    private val index: Int
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // 计算缩放比例
        val context = frameView.context
        val defaultSizePx = dpToPx(context, 1).toDouble()
        // The scale is half of dpToPx(1). For example, if that returns 3, the scale is 1.5 and a
        // 200x100 bitmap gets 300x150.
        val currentScale = defaultSizePx / 2.0 * 1.0

        // 计算缩放后的尺寸
        val scaledWidth = (resource.width * currentScale).toInt()
        val scaledHeight = (resource.height * currentScale).toInt()

        // 设置图片尺寸和内容
        val params = imageView.layoutParams
        params.width = scaledWidth
        params.height = scaledHeight
        imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }
}
