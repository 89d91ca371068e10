/*
 * Completion handler for parsing an SVGA animation for one child view. On success it plays the
 * parsed video in the child's itemBgSvga view. On failure it removes the file stored for that url
 * through SvgaResourceManager.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * url is used only on error, to identify which stored file to delete.
 */
class GiftSvgaLoadCallback(private val  childView:GiftDistributionChildView,private val url:String):
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        childView.findViewById<SVGAImageView>(R.id.itemBgSvga).setVideoItem(videoItem);
        childView.findViewById<SVGAImageView>(R.id.itemBgSvga).startAnimation();
    }

    override fun onError() {
       /**
        * 如果出现错误，删除该地址对应的文件
        */
        SvgaResourceManager.getInstance().deleteFile(url);
    }

}
