/*
 * Shows images in one overlapping horizontal row, each shifted by itemSpacing from the one before.
 * Sizes, spacing and border color come from styled attributes read by index. The first image is
 * plain and smaller by twice borderWidth; every later image is round, bordered and drawn at the
 * full itemSize.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader

@SuppressLint("Recycle")
class MultiplyImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val itemSize: Int
    private val borderWidth: Int
    private val itemSpacing: Int
    private val borderColor: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MultiplyImageView)
        // Defaults are raw pixel values used when the attribute is absent.
        itemSize = ta.getDimension(3, 60f).toInt()
        borderWidth = ta.getDimension(2, 2f).toInt()
        itemSpacing = ta.getDimension(0, 40f).toInt()
        borderColor = ta.getColor(1, Color.WHITE)
        ta.recycle()
    }

    private fun createItemView(): ImageView {
        val image = RoundedImageView(context)
        var contentSize = itemSize - borderWidth * 2
        // childCount is read before addView, so it is the index the new image will get. With
        // itemSize 60, borderWidth 2 and itemSpacing 40, the first image is 56 px at margin 0, and
        // the next ones are 60 px at margins 40, 80 and so on.
        if (childCount > 0) {
            image.borderColor = borderColor
            image.borderWidth = borderWidth.toFloat()
            image.cornerRadius = (itemSize / 2).toFloat()
            contentSize = itemSize
        }
        image.layoutParams = LayoutParams(contentSize, contentSize).apply {
            addRule(CENTER_VERTICAL)
            marginStart = childCount * itemSpacing
        }
        return image
    }

    fun addImageUrl(url: String?) {
        // A blank URL adds no view, so the next image's offset does not advance.
        if (url.isNullOrBlank()) {
            return
        }
        val image = createItemView()
        addView(image)
        ImageLoader.loadHeadImageRounded(context, url, image)
    }

    fun clearImages() {
        removeAllViews()
    }
}
