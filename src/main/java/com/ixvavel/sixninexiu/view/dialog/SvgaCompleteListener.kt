/*
 * Plays a parsed SVGA animation in the say-hello setting dialog once parsing completes, but only
 * when its context is an Activity that is not finishing; parse errors do nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaCompleteListener(private val owner: SayHelloSettingDialog) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        if (owner.mContext != null && owner.mContext is Activity && !owner.mContext.isFinishing
        ) {
            // The video item is attached before startAnimation so the view has content to play.
            owner.findViewById<SVGAImageView>(R.id.say_hello_setting_iv).setVideoItem(videoItem)
            owner.findViewById<SVGAImageView>(R.id.say_hello_setting_iv).startAnimation()
        }
    }

    override fun onError() {

    }
}
