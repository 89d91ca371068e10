/*
 * Plays pass_check.svga once as a view, filled with data from a PassCheckBuy. Construction decodes
 * a local copy when SvgaResourceManager returns one, and the remote file otherwise.
 * WeakSvgaCallback then binds the purchase text, the gift image and the close area, and starts
 * playback. On a decode error, or a tap on the close area, the view stops and removes itself from
 * the activity's window manager.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import com.ixvavel.sixninexiu.bean.PassCheckBuy
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference
import java.net.URL

class PassCheckSvgaView(val mContext: Context, val passCheckBuy: PassCheckBuy): SVGAImageView(
    mContext
) {

    private val svgaParser = SVGAParser.shareParser()

    init {
        // 只播放一次，播放结束后停留在最后一帧
        loops = 1
        this@PassCheckSvgaView.fillMode = SVGAImageView.FillMode.Forward
        try {
            var inputStream = SvgaResourceManager.getInstance().getActiveSvgaFile("pass_check.svga")

            // The callback holds only a soft reference, so if the view has been collected when
            // decoding ends, nothing happens.
            var svgaCallback =
                WeakSvgaCallback(SoftReference<PassCheckSvgaView>(this@PassCheckSvgaView))

            if (inputStream == null) {
                var vApkUrl =
                    DomainConfigManager.getInstance()
                        .toResourceUrl(
                            "https://img.static.example/resource/mobile/activeSvga/")
                // The remote path is the resource base as rewritten by DomainConfigManager, with
                // the file name appended.
                val target = URL(vApkUrl + "pass_check.svga")

                svgaParser.decodeFromURL(target, svgaCallback, null)
            } else {
                svgaParser.decodeFromInputStream(inputStream, "pass_check.svga", svgaCallback, true, null, "pass_check.svga")
            }
        } catch (e: java.lang.Exception) {
            // Any exception here, such as a malformed URL, is only printed, and the view is left
            // without a video item.
            e.printStackTrace()
        }

    }

    class WeakSvgaCallback(val svgaRef: SoftReference<PassCheckSvgaView>) :
        SVGAParser.ParseCompletion {
        /**
         * The soft reference is re-read at every step because it can be cleared between calls.
         * Nothing is shown if the view, its context or passCheckBuy is missing.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (svgaRef.get() != null) {
                if (svgaRef.get()?.mContext != null) {
                    if (svgaRef.get()?.passCheckBuy != null) {
                        var dynamicEntity = SVGADynamicEntity()
                        // Registering img_231 as a click area is what lets PassCheckClickListener
                        // receive the close key.
                        dynamicEntity.setClickArea("img_231")
                        svgaRef.get()?.setOnAnimKeyClickListener(PassCheckClickListener(this))
                        var textPaint = TextPaint()
                        textPaint.setTextSize(34f)
                        textPaint.isFakeBoldText = true // true为粗体，false为非粗体
                        textPaint.setColor(Color.parseColor("#FFFFFF"))
                        textPaint.textAlign = Paint.Align.CENTER
                        // desc is drawn as white, bold, centered 34px text in img_200, and the
                        // gift's bigImg fills img_250; a null value skips its slot.
                        svgaRef.get()?.passCheckBuy?.desc?.let {
                            dynamicEntity.setDynamicText(it, textPaint, "img_200")
                        }
                        svgaRef.get()?.passCheckBuy?.giftInfo?.bigImg?.let {
                            dynamicEntity.setDynamicImage(it, "img_250")
                        }

                        // setVideoItem pairs the decoded video with the dynamic entity, and
                        // startAnimation then plays it once.
                        svgaRef.get()?.setVideoItem(videoItem, dynamicEntity)
                        svgaRef.get()?.startAnimation()
                    }
                }
            }
        }

        /**
         * The toast is shown even when the view is already gone; the teardown matches the close
         * path in PassCheckClickListener.
         */
        override fun onError() {
            ToastHelper.showLongToast("当前网络较差，请前往开奖记录查看奖励")
            if (svgaRef.get() != null) {
                if (svgaRef.get()?.mContext != null) {
                    svgaRef.get()?.clearAnimation()
                    svgaRef.get()?.stopAnimation()
                    svgaRef.get()?.clear()
                    (svgaRef.get()?.mContext as? Activity)?.windowManager?.removeView(
                        svgaRef.get()
                    )
                }
            }
        }

    }



}
