/*
 * When SVGAParser finishes decoding, this builds a new SVGADynamicEntity, fills in the optional
 * texts and images through SvgaLoader, and passes both entities to completeHandler; parse errors
 * fall through to the empty base.
 */
package com.ixvavel.sixninexiu.common.party

import com.ixvavel.sixninexiu.bean.SvgUpdateImageBean
import com.ixvavel.sixninexiu.bean.SvgUpdateTextBean
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity

class ParseCompleteCallback(
    private val updateTextList: List<SvgUpdateTextBean>?,
    private val updateImgList: List<SvgUpdateImageBean>?,
    private val completeHandler: (item: SVGAVideoEntity, dynamicItem: SVGADynamicEntity) -> Unit
) : SvgaLoader.EmptyParseCallback() {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        super.onComplete(videoItem)
        val dynamicItem = SVGADynamicEntity().apply {
            SvgaLoader.updateTexts(this, updateTextList)
            // Images are loaded in the background, so they may reach the entity after
            // completeHandler has run.
            SvgaLoader.updateImages(this, updateImgList)
        }
        // 回调
        this.completeHandler(videoItem, dynamicItem)
    }
}
