/*
 * Handles the result of parsing an SVGA animation for a LiaoLiaoFragment. On success it loads the
 * signed-in user's avatar, shows the animation area, then hands the parsed video to the SVGA view
 * and starts playback. On failure it only hides that area.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaCompleteCallback(val holder: LiaoLiaoFragment) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val activity = holder.activity ?: return
        // Stops when the activity is finishing or the fragment has no view, because requireView
        // below would throw without a view.
        if (activity.isFinishing || holder.view == null) {
            return
        }
        val currentUser = AppGlobals.currentUser
        if (currentUser != null) {
            ImageLoader.loadUrlWithPlaceholder2(activity, currentUser.avatarUrl120, holder.view?.findViewById<CircleImageFrameView>(R.id.liaoLiaoUserHeadIv), R.drawable.icon_default_find_user_head)
        }
        // The area is made visible before the video is set and started.
        holder.setSvgaVisible(true)
        holder.requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga).setVideoItem(videoItem)
        holder.requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga).startAnimation()
    }

    override fun onError() {
        val activity = holder.activity ?: return
        if (activity.isFinishing) {
            return
        }
        holder.setSvgaVisible(false)
    }
}
