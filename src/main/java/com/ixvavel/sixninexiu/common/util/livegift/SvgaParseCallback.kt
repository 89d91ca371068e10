/*
 * Finishes an SVGA decode started by LiveSvgManager. On success it attaches the current gift's
 * custom images, caches the entity when the gift has none, and starts playback. On failure it
 * clears the manager's busy flag and advances the queue.
 */
package com.ixvavel.sixninexiu.common.util.livegift

import android.text.TextUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SvgResBean
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.gift.SvgEntityCache
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser

class SvgaParseCallback internal constructor(
    private val svgaView: SVGAImageView,
    private val manager: LiveSvgManager,
    private val urlRef: String
) : SVGAParser.ParseCompletion {

    /**
     * Each svgRes with a non-empty resUrl and key becomes a dynamic image under that key; null or
     * incomplete entries are skipped.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil2.debug(manager.logTag, "ParseCompletion onComplete    size = ${manager.messageQueue.size}     ")
        val parser = SVGADynamicEntity()
        val svgResList: List<SvgResBean>? = manager.currentMessage?.svgRes

        if (svgResList != null) {
            for (svgRes in svgResList) {
                if (svgRes != null && !TextUtils.isEmpty(svgRes.resUrl) && !TextUtils.isEmpty(svgRes.key)) {
                    parser.setDynamicImage(svgRes.resUrl, svgRes.key)
                }
            }
        }

        // Cache logic: cache immediately only without a custom image
        if (svgResList == null || svgResList.isEmpty()) {
            // The stored entity carries no custom images, so it is cached only for gifts that
            // bring none.
            SvgEntityCache.getInstance().putEntity(manager.currentMessage?.gid.toString(), videoItem)
        }

        svgaView.setVideoItem(videoItem, parser)
        svgaView.startAnimation()
    }

    override fun onError() {
        LogUtil2.debug(manager.logTag, "ParseCompletion onError ")
        // The flag must be cleared before playNext; otherwise playNext would see the manager as
        // busy and the queue would stall.
        manager.stub?.setTag(R.id.tag_svg_anim, null as Any?)
        manager.playNext()
    }
}
