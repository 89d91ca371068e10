/*
 * When run, resizes the share image inside a share item view to the given dp sizes.
 */
package com.ixvavel.sixninexiu.audio

import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx

internal class ShareItemSizer(private val shareItemView: DynamicShareItemView, private val context: Context, private val firstSize: Int, private val secondSize: Int) : Runnable {

    override fun run() {
        val shareIv = shareItemView.findViewById<ImageView>(R.id.shareIv)
        val layoutParams = shareIv.layoutParams
        // Width comes from secondSize and height from firstSize, each converted from dp to pixels;
        // reassigning layoutParams triggers a new layout.
        layoutParams.width = dpToPx(context, secondSize)
        layoutParams.height = dpToPx(context, firstSize)
        shareIv.layoutParams = layoutParams
    }
}
