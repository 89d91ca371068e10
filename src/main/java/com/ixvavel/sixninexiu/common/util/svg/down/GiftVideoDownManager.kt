/*
 * Keeps the ".gift/" video cache in step with the gift list. startSync runs GiftSyncRunnable on a
 * new thread to fill pendingGifts. ensureGiftDownloaded checks one gift and starts a GiftDownTask
 * when needed. DownVideoWorker takes one queued gift per run, builds its MP4 URL and hands it to
 * DownloadManager; DownVideoCallback then enqueues the next worker. All of these share the lazily
 * created companion instance.
 */
package com.ixvavel.sixninexiu.common.util.svg.down

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.common.download.DownloadManager
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.GiftCacheManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.util.LinkedList

class GiftVideoDownManager {
    internal val tag = "GiftVideoDownManager"
    internal val cacheDir = AppPaths.getInstance().getPath(".gift/")

    var listener: GiftFileDownManager? = null
    /**
     * FIFO of gifts waiting for download: GiftSyncRunnable adds to the tail and DownVideoWorker
     * polls the head.
     */
    internal var pendingGifts = LinkedList<SvgGiftDownBean.DataBean.SvgaListBean?>()

    fun startSync() {
        Thread(GiftSyncRunnable(this)).start()
    }

    /**
     * Returns true only when it has started a download thread. It returns false when the file
     * already has bytes or when an exception occurs. With gid "12" and cache name "7", it looks
     * for the file "12_7".
     */
    fun ensureGiftDownloaded(gid: String): Boolean {
        try {
            val cacheName = GiftCacheManager.manager.getGiftPath(gid)
            val format = "${gid}_$cacheName"
            val file = File(cacheDir,format)
            val wFile = File(cacheDir)
            if (wFile.exists()) {
                wFile.listFiles()?.forEach {
                    // Matching is by the "gid_" prefix, so a file named "112_x" does not match gid "12".
                    if (!TextUtils.equals(format,it.name) && it.name.startsWith("${gid}_") && it.exists()){
                        it.delete()
                    }
                }
            }
            if (!file.exists() || FileSizeUtil.getAvailableBytes(file) <= 0) {
                // Starts a GiftDownTask on a new thread with this manager, the gid and the cache
                // name.
                Thread(GiftDownTask(this, gid, cacheName)).start()
                return true
            }
        } catch (e: Exception) {

        }
        return false
    }

    class DownVideoWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
        internal val tag = "GiftVideoDownManager >> DownVideoWorker"
        private val cacheDir = AppPaths.getInstance().getPath(".gift/")
        private val videoExtension: String = ".mp4"


        /**
         * Always reports success; a download outcome is handled by DownVideoCallback, which
         * enqueues the following worker.
         */
        override fun doWork(): Result {
            LogUtil2.debug(tag, "  doWork  ")
            processNextGift()
            return Result.success()
        }

        private fun processNextGift() {
            // An empty queue ends the chain, because no further worker is enqueued.
            if (GiftVideoDownManager.instance.pendingGifts.isEmpty()) {
                LogUtil2.debug(tag, "  stop  ")
                return
            }
            try {
                val bean = GiftVideoDownManager.instance.pendingGifts.pollFirst()
                if (bean == null) {
                    // A null entry is skipped by recursing straight to the next entry.
                    processNextGift()
                    return
                }
                downloadMp4(bean)
            } catch (e: Exception) {
            }
        }

        private fun downloadMp4(bean: SvgGiftDownBean.DataBean.SvgaListBean?) {
            LogUtil2.debug(tag, "  downMp4  ${bean?.gid}")
            val mgiftUrl = DomainConfigManager.getInstance().toResourceUrl("https://img.img.giftres.example/resource/mobile/phoneGiftMp4/mgift")
            // With gid 12 and updatetime 5, this gives the resource base followed by "12.mp4?v=5".
            val url = mgiftUrl + bean?.gid + videoExtension + "?v=" + bean?.updatetime
            val format = "${bean?.gid}_${bean?.updatetime}"
            // The file is saved as "12_5" with no extension, which is the same name the sync pass
            // and ensureGiftDownloaded check.
            DownloadManager.getInstance().enqueueDownload(url, cacheDir, format, DownVideoCallback(this))
        }

    }

    companion object {
        /**
         * Synchronized lazy init builds one manager on first access, and workers on any thread
         * share it.
         */
        val instance: GiftVideoDownManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { GiftVideoDownManager() }
    }
}
