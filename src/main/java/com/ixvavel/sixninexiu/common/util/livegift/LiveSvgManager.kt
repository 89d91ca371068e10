/*
 * Plays live-room gift animations one at a time from a first-in, first-out queue. enqueueMessage
 * wraps each chat message in a GiftData and calls playNext. Unless a busy flag stored as a tag on
 * the view stub is set, playNext takes the head of the queue and sends source type 1 to SVGA
 * playback and every other type to video playback. Both paths keep versioned files named
 * "<gid>_<resource id>" in a gift cache directory, delete older versions of the same gift, and
 * download missing files for later use. bindViewStub must run first because it supplies the stub,
 * both views and the SVGA parser, and release tears all of this down and drops the singleton.
 */
package com.ixvavel.sixninexiu.common.util.livegift

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.SvgResBean
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.GiftCacheManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SvgGiftDownloadHelper
import com.ixvavel.sixninexiu.common.util.gift.LiveCarVideoManager
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.common.util.gift.SvgEntityCache
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager
import com.ixvavel.sixninexiu.common.util.svg.down.GiftFileDownManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGASoundManager
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedList

class LiveSvgManager {

    /**
     * Shows SVGA gifts; when it is null, loadSvga returns before any lookup or playback.
     */
    var svgaView: SVGAImageView? = null
    /**
     * Shows video gifts; each loader makes its own view visible and hides the other, so only one
     * shows at a time.
     */
    var giftView: LiveRoomGiftView? = null

    /**
     * Created by the first download and then shared by SVGA and video downloads.
     */
    private var downloader: GiftFileDownManager? = null

    /**
     * Pending gifts: enqueueMessage appends to the back and playNext takes from the front.
     */
    internal var messageQueue = LinkedList<GiftData>()
    /**
     * The gift now loading or playing; SvgaParseCallback reads its gid and svgRes after decoding.
     */
    internal var currentMessage: GiftData? = null
    @JvmField internal val logTag = "LiveSvgManager"

    /**
     * Its R.id.tag_svg_anim tag is the busy flag, true while a gift is loading or playing and null
     * when free. Without a stub the flag cannot be stored, so playNext never sees the manager as
     * busy.
     */
    var stub: ViewStub? = null

    // In the current file, the cache directory path and the file name extensions
    private val cacheDir: String = AppPaths.getInstance().getGiftDir(".gift/")
    private val svgaExt = ".svga"


    /**
     * A null or missing tag counts as idle.
     */
    private fun isSvgAnimating(): Boolean {
        return (stub?.getTag(R.id.tag_svg_anim) as Boolean?) ?: false
    }

    /**
     * Tries three sources in order: the in-memory entity cache, then a local versioned file, then
     * the network.
     */
    private fun loadSvga() {
        val giftId = currentMessage?.gid
        var url = DomainConfigManager.getInstance()
            .toResourceUrl("https://img.example/resource/mobile/newSvga/mgift_") + giftId + svgaExt
        if (giftId == 500 || giftId == 2000) {
            url = DomainConfigManager.getInstance()
                .toResourceUrl("https://img.example/resource/mobile/newSvga/mgift_") + giftId + svgaExt
        }
        // Special id for the wish-finished animation
        if (giftId == -999999) {
            url = DomainConfigManager.getInstance().toResourceUrl("https://img.example/resource/mobile/activity/heart2022/wish_finished.svga")
        }

        // The view is set up before any lookup, so every source plays once and clears its frame
        // when finished.
        val svgaImageView = svgaView ?: return
        svgaImageView.visibility = View.VISIBLE
        giftView?.visibility = View.INVISIBLE
        svgaImageView.clearsAfterDetached = true
        svgaImageView.loops = 1
        svgaImageView.fillMode = SVGAImageView.FillMode.Clear

        // First, get the cache information
        val cached = SvgEntityCache.getInstance().getEntity(currentMessage?.gid.toString())
        if (cached != null) {
            svgaImageView.setVideoItem(cached)
            svgaImageView.startAnimation()
            return
        }

        val callback = SvgaParseCallback(svgaImageView, this, url)
        val resId = SvgGiftDownloadHelper.getResourcePathUtils().resolvePath(
            currentMessage?.gid?.toString(), SvgGiftDownloadHelper.TYPE_GIFT
        )
        if (!resId.isNullOrBlank()) {
            val id = resId.trim()
            if (id.isNotBlank()) {
                val gidStr = currentMessage?.gid?.toString()
                if (!gidStr.isNullOrBlank()) {
                    // For example, gid 123 with resource id "abc" gives "123_abc.svga", the same
                    // name downloadSvga saves under.
                    val fileName = "${gidStr}_$id$svgaExt"
                    val svgaFile = File(cacheDir, fileName)

                    // Clean up the same gift of old version files, avoid historical residue
                    val cacheDirFile = File(cacheDir)
                    if (cacheDirFile.exists()) {
                        // Every other "<gid>_<resId>.svga" file of this gift is deleted, which
                        // removes its older versions.
                        cacheDirFile.listFiles()?.forEach { file ->
                            if (file.name != fileName && file.name.startsWith("${gidStr}_") && file.name.endsWith(svgaExt) && file.exists()) {
                                file.delete()
                            }
                        }
                    }

                    // exists() is checked first, so getFileSize does not create an empty file
                    // here, and a zero-byte file counts as not cached.
                    if (svgaFile.exists() && getFileSize(svgaFile) > 0) {
                        // Use a local file
                        svgaParser?.decodeFromInputStream(FileInputStream(svgaFile), svgaFile.absolutePath, callback, true, null, null)
                    } else {
                        // Not cached yet: play from the URL
                        try {
                            // The remote copy plays now while downloadSvga fills the cache, and
                            // "?v=" carries the resource id.
                            svgaParser?.decodeFromURL(URL(url), callback, null)
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                        // Download into the cache for next time
                        downloadSvga("$url?v=$id", gidStr, id)
                    }
                }
                // Returns even when the gid string is blank, so the URL fallback below runs only
                // when no resource id resolves.
                return
            }
        }

        // No resource id: play from the URL
        if (url.startsWith("http") || url.startsWith("https")) {
            try {
                svgaParser?.decodeFromURL(URL(url), callback, null)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Plays a cached MP4 for the current gift; when no cached file exists, it starts the download
     * and moves on to the next gift without playing this one.
     */
    private fun loadVideoAnimation() {
        giftView?.visibility = View.VISIBLE
        svgaView?.visibility = View.INVISIBLE

        val gid = currentMessage?.gid?.toString()
        val resUrl = SvgGiftDownloadHelper.getResourcePathUtils().resolvePath(gid, SvgGiftDownloadHelper.TYPE_GIFT)
        // With no resource id there is nothing to fetch, so the flag is cleared and the queue
        // advances instead of stalling.
        if (resUrl.isNullOrBlank()) {
            stub?.setTag(R.id.tag_svg_anim, null as Any?)
            playNext()
            return
        }

        if (gid.isNullOrBlank()) return
        // For example, gid 123 with resource id "v7" gives "123_v7" with no extension, the same
        // name downloadVideo saves under.
        val id = "${gid}_$resUrl"
        val videoCacheFile = File(cacheDir, id)
        // Cleaning historical residues
        val cacheDirFile2 = File(cacheDir)
        if (cacheDirFile2.exists()) {
            cacheDirFile2.listFiles()?.forEach { file ->
                if (file.name != id && file.name.startsWith("${gid}_") && !file.name.endsWith(svgaExt) && file.exists()) {
                    file.delete()
                }
            }
        }
        if (videoCacheFile.exists() && getFileSize(videoCacheFile) > 0) {
            // Play the cached file
            giftView?.playFile("$cacheDir/$id")
            giftView?.setLoopCount(1)
        } else {
            // Download the video and move on to the next message
            val url = DomainConfigManager.getInstance().toResourceUrl("https://img.example/resource/mobile/phoneGiftMp4/mgift") + gid + mp4Suffix + "?v=" + resUrl
            // The flag is cleared before playNext so the next queued gift can start at once. The
            // !! reads rely on currentMessage being set, which playNext does before calling this
            // method.
            stub?.setTag(R.id.tag_svg_anim, null as Any?)
            downloadVideo(
                url, gid, resUrl,
                currentMessage?.source_type!!,
                currentMessage?.time!!,
                currentMessage?.count!!
            )

            playNext()

            LogUtil2.debug(logTag, "loadSvgaAnimation onComplete    下载视频 ")
        }
    }


    /**
     * Returns early while busy or when the queue is empty. Otherwise it sets the flag before
     * dispatching, so calls made during loading do nothing.
     */
    fun playNext() {
        val isFun = !isSvgAnimating()
        LogUtil2.debug(logTag, "isFun $isFun")
        if (!isFun) return
        if (messageQueue.size <= 0) return
        stub?.setTag(R.id.tag_svg_anim, true as Any?)
        currentMessage = messageQueue.pollFirst()
        currentMessage?.let { msg ->
            LogUtil2.debug(logTag, "nextHideMessage $msg")
            if (msg.source_type == 1) {
                LogUtil2.debug(logTag, "loadSvgaAnimation")
                loadSvga()
            } else {
                LogUtil2.debug(logTag, "loadVideoAnimation")
                loadVideoAnimation()
            }
        }
    }

    /**
     * Runs from bindViewStub; end-of-animation events go to SvgaAnimCallback and GiftAnimCallback
     * together with this manager.
     */
    private fun setupCallbacks() {
        svgaView?.let { svg ->
            svg.scaleType = ImageView.ScaleType.FIT_END
            svg.callback = SvgaAnimCallback(svg, this)
        }
        giftView?.let { video ->
            video.attach(GiftAnimCallback(video, this))
        }
    }

    /**
     * Stops and drops both views, nulls the singleton, empties the queue and removes every pending
     * handler task. The next getInstance returns a new manager that has no views until
     * bindViewStub runs again.
     */
    fun release() {
        giftView?.clearAnimation()
        giftView?.release()
        svgaView?.stopAnimation()
        svgaView?.clear()
        svgaView = null
        giftView = null
        instance = null

        messageQueue.clear()
        handler.removeCallbacksAndMessages(null)
        SVGASoundManager.release()
    }

    /**
     * Only asks other managers to refresh or sync; the queue and views here are not touched.
     */
    fun releaseGiftResources() {
        GiftCacheManager.getInstance()
        LiveCarVideoManager.getInstance().refreshGiftResources()
        GiftVideoDownManager.instance.startSync()
    }

    // Keep only one instance (singleton)
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: LiveSvgManager? = null

        /**
         * Built on first call and rebuilt after release has nulled it.
         */
        fun getInstance(): LiveSvgManager {
            if (instance == null) {
                instance = LiveSvgManager()
            }
            return instance!!
        }
    }

    var svgaParser: SVGAParser? = null

    @Synchronized
    fun enqueueMessage(message: ChatMessage?) {
        message?.let {
            messageQueue.add(
                GiftData(
                    message.getGid(),
                    message.source_type,
                    System.currentTimeMillis(),
                    message.getGiftCount(),
                    message.getSvgRes()
                )
            )
            LogUtil2.debug(logTag, "startPlay   size = ${messageQueue.size}     ")
            playNext()
        }
    }

    /**
     * A missing file is created empty and 0 is returned. Otherwise available() on a fresh stream
     * serves as the size, and I/O errors also give 0, which callers treat as not cached.
     */
    fun getFileSize(file: File): Long {
        var size: Long = 0
        var fis: FileInputStream? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            } else {
                fis = FileInputStream(file)
                size = fis.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try { fis?.close() } catch (e: IOException) { /* ignored */ }
        }
        return size
    }

    // Downloads the SVGA file into the local cache
    private fun downloadSvga(url: String, gid: String?, resId: String?) {
        // The saved name matches the file loadSvga looks for, so a finished download is found on a
        // later play.
        if (gid.isNullOrBlank() || resId.isNullOrBlank()) return
        if (downloader == null) {
            downloader = GiftFileDownManager(AppGlobals.appContext)
        }
        val name = "${gid}_$resId$svgaExt"
        downloader?.download(url, name, SvgDownloadCallback(this))
    }

    // Downloads the video file into the local cache
    private fun downloadVideo(url: String, gid: String, resId: String, sourceType: Int, time: Long, count: Int) {
        if (downloader == null) {
            downloader = GiftFileDownManager(AppGlobals.appContext)
        }
        // The saved name has no extension and matches loadVideoAnimation's cache name; the
        // callback also gets the gid, source type, time and count.
        downloader?.download(url, "${gid}_$resId", VideoDownloadCallback(this, gid, sourceType, time, count))
    }

    /**
     * time is System.currentTimeMillis() at enqueue; svgRes holds custom images that
     * SvgaParseCallback applies.
     */
    data class GiftData(
        val gid: Int,
        val source_type: Int,
        val time: Long,
        val count: Int,
        var svgRes: List<SvgResBean>?
    )

    /**
     * Handler() binds to the looper of the thread that constructs the manager; release removes all
     * of its callbacks and messages.
     */
    @JvmField internal var handler = Handler()

    private val svgaSuffix = ".svga"
    private val mp4Suffix = ".mp4"

    /**
     * A ViewStub can be inflated only once, so this runs once per stub and must come before
     * enqueueMessage.
     */
    fun bindViewStub(mRoot: ViewStub) {
        stub = mRoot
        mRoot.setLayoutResource(R.layout.ns_liveroom_gift_video)
        val inflated = mRoot.inflate()
        svgaView = inflated.findViewById(R.id.ns_svg)
        giftView = inflated.findViewById(R.id.mblive_video_gift_anim)
        svgaParser = SVGAParser.shareParser()
        setupCallbacks()
    }
}
