/*
 * Forwards a parsed SVGA video to callback on success. On error it deletes the file identified by
 * tag through SvgaResourceManager, and the callback is not invoked.
 */
package com.ixvavel.sixninexiu.common.util

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 功    能：svg 动画加载完成监听
 */
open class SvgaCompleteCallback(private val tag: String? = null, val callback: ((videoItem: SVGAVideoEntity?) -> Unit)? =null) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil2.log("VoiceGameSvgHelper : ", "onComplete : $tag")
        callback?.invoke(videoItem)
    }

    override fun onError() {
        LogUtil2.log("VoiceGameSvgHelper : ", "onError : $tag")
        SvgaResourceManager.getInstance().deleteFile(tag)
    }
}
