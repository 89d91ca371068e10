/*
 * Plays SVGA animations by name, using a file from SvgaResourceManager if one is found and
 * otherwise decoding from the resource URL. playSvga does the lookup on a new thread and wraps the
 * caller's callback in ParseCompleteCallback. That callback calls updateTexts and updateImages to
 * customize the animation through SVGADynamicEntity. The shared parser is created lazily, and
 * release clears it so that the next playSvga calls shareParser again.
 */
package com.ixvavel.sixninexiu.common.party

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.SvgUpdateImageBean
import com.ixvavel.sixninexiu.bean.SvgUpdateTextBean
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.ixvavel.sixninexiu.view.runOnBackground
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

object SvgaLoader {

    /**
     * Shared parser; it stays null until the first playSvga and is reset by release.
     */
    @SuppressLint("StaticFieldLeak")
    var svgaParser: SVGAParser? = null
    //后台加载图片
    var executor: ThreadPoolExecutor? = null

    init {
        // There are three core threads, a limit of ten, and a 60-second keep-alive; because the
        // queue has no bound, tasks beyond the three running ones wait in the queue.
        executor = ThreadPoolExecutor(
            3, 10,
            60000, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue()
        )
    }

    /**
     * 播放Svga
     * @param svgName 名称
     * @param updateImgList 图片列表
     * @param updateTextList 文字列表
     * @param onComplete 解析完成behavior
     */

    
    fun playSvga(
        svgName: String,
        updateImgList: List<SvgUpdateImageBean>? = null,
        updateTextList: List<SvgUpdateTextBean>? = null,
        onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit
    ) {
        if (svgaParser == null) {
            svgaParser = SVGAParser.shareParser()
        }
        thread {
            val inputStream = SvgaResourceManager.getInstance().getFileSvga(
                DomainConfigManager.getInstance().toResourceUrl("https://img.showcdn.example/resource/mobile/activeSvga/"),
                svgName
            )
            val callback = ParseCompleteCallback(
                updateTextList,
                updateImgList, onComplete
            )

            // A null stream means no local file, so the animation is fetched from the base URL
            // plus svgName.
            if (inputStream == null) {
                svgaParser?.decodeFromURL(
                    URL(
                        DomainConfigManager.getInstance().toResourceUrl("https://img.showcdn.example/resource/mobile/activeSvga/") + svgName
                    ),
                    callback
                )
            } else {
                // If the parser was cleared meanwhile, the safe call yields null and the stream is
                // closed instead.
                svgaParser?.decodeFromInputStream(
                    inputStream,
                    svgName, callback, true
                ) ?: inputStream.close()
            }
        }
    }

    internal fun updateImages(
        dynamicItem: SVGADynamicEntity,
        list: List<SvgUpdateImageBean>?
    ) {
        // A null or empty list leaves the entity unchanged.
        if (list.isNullOrEmpty()) {
            return
        }
        list.forEach {
            runOnBackground {
                // Each item is loaded synchronously inside its own background task, with type == 1
                // passed as the third argument.
                val bitmap = ImageLoader.loadBitmapSync(
                    AppGlobals.appContext, it.url,
                    it.type == 1
                )
                dynamicItem.setDynamicImage(bitmap, it.key)
            }
        }
    }

    internal fun updateTexts(
        dynamicItem: SVGADynamicEntity,
        list: List<SvgUpdateTextBean>?
    ) {
        if (list.isNullOrEmpty()) {
            return
        }
        list.forEach {
            // Items that lack a key or content are skipped.
            it.key?.let { key ->
                it.content?.let { content -> drawGradientText(key, content, dynamicItem) }
            }
        }
    }

    private fun downloadBitmap(
        dynamicItem: SVGADynamicEntity,
        url: String,
        key: String
    ) {
        executor?.execute(ImageDownloadTask(url, dynamicItem, key))
    }

    /**
     * A null source returns null; if an exception occurs after the bitmap is created, it is
     * returned blank or partly drawn.
     */
    internal fun circleCrop(source: Bitmap?): Bitmap? {
        var roundedImage: Bitmap? = null
        if (source != null) {
            try {

                // Scales to 600×600 regardless of aspect ratio, so non-square images are
                // stretched.
                val src = source?.let { Bitmap.createScaledBitmap(it, 600, 600, true) }
                roundedImage = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(roundedImage)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                canvas.drawCircle(300f, 300f, 300f, paint)
                paint.reset()
                // SRC_IN keeps the source only where the circle was painted, so the corners stay
                // transparent.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                if (src != null)
                    canvas.drawBitmap(src, 0f, 0f, paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return roundedImage
    }

    private fun drawGradientText(key: String, text: String, dynamicItem: SVGADynamicEntity) {
        val endColor = Color.parseColor("#FFFFFF")
        val endColor2 = if (TextUtils.equals(key, "img_718")) {
            Color.parseColor("#fff0ca")
        } else {
            endColor
        }
        val textPaint = TextPaint().apply {
            textSize = 18f
            textAlign = Paint.Align.CENTER
        }
        var index: Int

        // The factor grows with text length; for example, "abcd" gives 46, so width = 46 × 18 × 4
        // = 3312.
        when (text.length) {
            in 1..3 -> index = 15
            in 4..5 -> index = 46
            else -> index = 64
        }
        val width =
            index * textPaint.textSize * text.length
        // Both gradient stops use the same color, so the text is drawn in that single color; key
        // "img_718" uses a different color than the others.
        val shader = LinearGradient(
            0f, 10f, width, 0f,
            endColor2, endColor2, Shader.TileMode.CLAMP
        )
        textPaint.shader = shader
        dynamicItem.setDynamicText(text, textPaint, key)
    }

    /**
     * Stops and clears the view; the parser is recreated on the next playSvga.
     */
    fun release(view: SVGAImageView?) {
        svgaParser = null
        view?.stopAnimation()
        view?.clear()
    }

    /**
     * A no-op base, so subclasses such as ParseCompleteCallback override only the events they
     * need.
     */
    open class EmptyParseCallback : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {}
        override fun onError() {}
    }

    open class EmptyAnimCallback : SVGACallback {
        override fun onFinished() {}
        override fun onRepeat() {}
        override fun onPause() {}
        override fun onStep(frame: Int, percentage: Double) {}
    }
}
