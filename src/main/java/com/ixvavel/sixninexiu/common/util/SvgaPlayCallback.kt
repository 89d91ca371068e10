/*
 * When SVGA parsing succeeds, loads the parsed animation into the manager's image view and starts
 * it. Parse errors are only logged.
 */
package com.ixvavel.sixninexiu.common.util

import android.annotation.SuppressLint
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaPlayCallback(private val summerUnionContestManager: SummerUnionContestManager) : SVGAParser.ParseCompletion{

    override fun onComplete(mSVGAVideoEntity: SVGAVideoEntity) {
        Logger.log("SummerUnion", "onPause: ")
        // If svgaImageView is null at this point, both calls are skipped and the parsed entity is
        // dropped.
        summerUnionContestManager.svgaImageView?.setVideoItem(mSVGAVideoEntity)
        summerUnionContestManager.svgaImageView?.startAnimation()
    }

    @SuppressLint("LongLogTag")
    override fun onError() {
       Logger.log("SummerUnionContestManger","onError: ")
    }

}
