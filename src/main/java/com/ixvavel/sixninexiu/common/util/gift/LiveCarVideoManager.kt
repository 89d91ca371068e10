/*
 * Queues car-entry chat messages and plays each car's effect one at a time in the room's gift
 * view, downloading the mp4 into the .gift cache when it is missing. enqueueMessage adds to
 * messageQueue and calls playNext. playNext treats the tag_svg_anim tag on giftView as a busy
 * flag, polls the next message and calls showCurrentGift, which plays the cached file or starts
 * downloadSvga. The finish and error callbacks bound in bindCallbacks clear the flag and schedule
 * playNext one second later, so the queue drains. inflateView must run before playback, since it
 * creates the views and binds those callbacks.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.view.ViewStub
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SvgGiftDownloadHelper
import com.ixvavel.sixninexiu.common.util.svg.down.GiftFileDownManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.LinkedList

/**
 * 视频礼物 SVG 播放管理器 — 统一管理礼物特效队列、资源下载、缓存清理和动画播放
 */
class LiveCarVideoManager {

    val tag = "LiveGiftVideoManager"
    /**
     * Pending messages, oldest first; playNext takes from the front.
     */
    private val messageQueue = LinkedList<ChatMessage>()

    /**
     * Car id of the effect in progress, read by showCurrentGift and the SVGA finish callback.
     */
    private var currentCarId: String? = null

    var svgaLoader: SVGAParser? = null
    private var svgDownloader: GiftFileDownManager? = null
    var giftView: LiveRoomGiftView? = null

    /** 汽车 SVGA 动画视图 */
    var svgaImageView: SVGAImageView? = null
    internal val giftDir = AppPaths.getInstance().getDirPath(".gift/")
    private val mp4Suffix = ".mp4"
    private val svgaSuffix = ".svga"
    /**
     * Handler() without a looper binds to the thread that builds the manager, so that thread needs
     * a Looper; the delayed replays are posted through it.
     */
    val handler = Handler()
    var viewStub: ViewStub? = null

    /**
     * Clears the singleton so the next getInstance builds a fresh manager, then stops both views
     * and drops the queued messages.
     */
    fun release() {
        if (instance != null) { instance = null }
        svgaImageView?.stopAnimation()
        svgaImageView?.clear()
        svgaImageView = null
        giftView?.run { clearAnimation(); release() }
        giftView = null
        messageQueue.clear()
    }

    /**
     * A ViewStub can be inflated only once, so a second call with the same stub throws.
     */
    fun inflateView(stub: ViewStub) {
        viewStub = stub
        stub.setLayoutResource(R.layout.ns_liveroom_gift_video)
        val layout = stub.inflate()
        svgaImageView = layout?.findViewById(R.id.ns_svg) as SVGAImageView?
        giftView = layout?.findViewById(R.id.mblive_video_gift_anim) as LiveRoomGiftView?
        svgaLoader = SVGAParser.shareParser()
        bindCallbacks()
    }

    @Synchronized
    fun enqueueMessage(message: ChatMessage?) {
        if (AppGlobals.currentUser == null) return
        // Messages with repeat 0 are not queued.
        if (message == null || message.getRepeat() == 0) return
        // With two or more messages waiting, the backlog is replaced by this message alone. If any
        // queued message belongs to the logged-in user, the new message is dropped instead, the
        // queue is kept and playNext is not called. Example: three queued cars from others plus a
        // new one leave a queue of one.
        if (messageQueue.size > 1) {
            val tempList = LinkedList<ChatMessage>()
            for (m in messageQueue) {
                if (AppGlobals.currentUser?.getUid() == m.getUid()) return
            }
            messageQueue.clear()
            tempList.add(message)
            messageQueue.addAll(tempList)
        } else {
            messageQueue.add(message)
        }
        LogUtil2.debug(tag, "startPlay   size = ${messageQueue.size}     ")
        playNext()
    }

    /**
     * Returns FileInputStream.available for an existing file. A missing file is created empty and
     * reports 0, and an IO error also leaves 0.
     */
    fun getAvailableBytes(file: File): Long {
        var fis: FileInputStream? = null
        var size = 0L
        try {
            if (!file.exists()) { file.createNewFile() } else {
                fis = FileInputStream(file)
                size = fis.available().toLong()
            }
        } catch (e: FileNotFoundException) { e.printStackTrace()
        } catch (e: IOException) { e.printStackTrace()
        } finally { try { fis?.close() } catch (e: IOException) {} }
        return size
    }

    /**
     * Starts the resource request, then, when the stored gift bean has an mp4 car list, runs
     * GiftCacheCleanTask with that list on a new thread.
     */
    fun refreshGiftResources() {
        SixNineClient.getInstance().getAsync("https://api.media.example/index.php/common/getresource", null, GiftResourceCallback())
        val downBean = SvgGiftDownloadHelper.getGiftBean()
        val svgaListBeans = downBean?.data?.mp4CarList
        svgaListBeans?.let { Thread(GiftCacheCleanTask(this, it)).start() }
    }

    private fun isAnimating(): Boolean {
        // A missing tag counts as not animating.
        return giftView?.getTag(R.id.tag_svg_anim) as Boolean? ?: false
    }

    private fun showCurrentGift() {
        giftView?.visibility = View.VISIBLE
        svgaImageView?.visibility = View.GONE
        // playNext sets currentCarId and calls this only for a non-empty id.
        val carId = currentCarId!!
        val cacheVersion = SvgGiftDownloadHelper.getResourcePath(carId, SvgGiftDownloadHelper.TYPE_MP4_CAR)
        // Cache files are named carId_version. Example: car 12 at version 3 is cached as 12_3, and
        // any other file starting with 12_, such as 12_2, is deleted first.
        val cacheName = carId + "_" + cacheVersion
        val svgaFile = giftDir + "/" + cacheName
        val cacheFile = File(giftDir)
        if (cacheFile.exists()) {
            cacheFile.listFiles()?.let { files ->
                for (file in files) {
                    if (!TextUtils.equals(cacheName, file.name) && file.name.startsWith(carId + "_")) {
                        if (file.exists()) file.delete()
                    }
                }
            }
        }
        val currentFile = File(svgaFile)
        // An empty file counts as absent and triggers a new download.
        if (currentFile.exists() && getAvailableBytes(currentFile) > 0) {
            giftView?.playFile(svgaFile)
        } else {
            downloadSvga(
                DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/phoneGiftCar/mgift") + carId + mp4Suffix,
                carId, cacheVersion
            )
        }
    }

    fun playNext() {
        // A new effect starts only when the busy flag is clear, so a call made while an effect
        // runs leaves the queue alone; the finish callbacks call here again.
        val isFun = !isAnimating()
        LogUtil2.debug(tag, "isFun $isFun")
        if (isFun) {
            if (messageQueue.size > 0) {
                giftView?.setTag(R.id.tag_svg_anim, true)
                val next = messageQueue.pollFirst()
                currentCarId = next?.carId.toString()
                if (!TextUtils.isEmpty(currentCarId)) {
                    LogUtil2.debug(tag, "nextHideMessage " + currentCarId)
                    showCurrentGift()
                }
            }
        }
    }

    private fun bindCallbacks() {
        val imageView = svgaImageView
        // The SVGA view is drawn at the bottom end of its bounds.
        imageView?.scaleType = ImageView.ScaleType.FIT_END
        imageView?.setCallback(object : SVGACallback {
            override fun onPause() { /* nothing */ }
            override fun onRepeat() { /* nothing */ }
            override fun onStep(frame: Int, percentage: Double) { /* nothing */ }
            override fun onFinished() {
                // When the SVGA animation finishes, a carId.svga file in the cache directory is
                // deleted, the busy flag is cleared and the next message is tried after 1000 ms.
                if (currentCarId != null) {
                    val cacheFile = File(giftDir + "/" + currentCarId + svgaSuffix)
                    if (cacheFile.exists()) { cacheFile.delete() }
                }
                giftView?.setTag(R.id.tag_svg_anim, false)
                svgaImageView?.stopAnimation()
                svgaImageView?.clear()
                handler.postDelayed({ playNext() }, 1000L)
            }
        })
        val giftViewInstance = giftView
        giftViewInstance?.attach(object : GiftAnimationCallback {
            override fun onPrepared() {}
            override fun onStart() {}
            // Finish and error both clear the busy flag and retry after one second, so a failed
            // file does not stall the queue.
            override fun onFinished() {
                handler.postDelayed({ playNext() }, 1000L)
                giftViewInstance.setTag(R.id.tag_svg_anim, false)
            }
            override fun onError() {
                handler.postDelayed({ playNext() }, 1000L)
                giftViewInstance.setTag(R.id.tag_svg_anim, false)
            }
        })
    }

    private fun downloadSvga(url: String, carId: String, cacheVersion: String) {
        // The downloader is created on the first download with the application context and then
        // reused.
        if (svgDownloader == null) { svgDownloader = GiftFileDownManager(AppGlobals.appContext) }
        // The file is saved as carId_version, the name showCurrentGift looks for, and
        // GiftDownloadListener gets the same id and version.
        svgDownloader?.download(url, carId + "_" + cacheVersion, GiftDownloadListener(this, carId, cacheVersion))
    }

    companion object {
        /**
         * Created on the first getInstance call and cleared by release.
         */
        private var instance: LiveCarVideoManager? = null
        fun getInstance(): LiveCarVideoManager = createInstance()
        private fun createInstance(): LiveCarVideoManager {
            if (instance == null) { instance = LiveCarVideoManager() }
            return instance!!
        }
    }
}
