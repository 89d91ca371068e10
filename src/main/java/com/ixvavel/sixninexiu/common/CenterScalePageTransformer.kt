package com.ixvavel.sixninexiu.common

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * ViewPager2 transformer: the centred page at full size, its neighbours shrunk towards minScale
 * as they move away (one page off or further gives minScale).
 */
class CenterScalePageTransformer(private val minScale: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = if (position < -1 || position > 1) minScale
        else minScale + (1 - abs(position)) * (1 - minScale)
        page.scaleX = scale
        page.scaleY = scale
    }
}
