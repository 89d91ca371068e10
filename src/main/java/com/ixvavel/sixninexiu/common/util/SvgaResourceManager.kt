/*
 * Caches SVGA animation files in the .gift/ directory under AppPaths and downloads missing ones
 * through one GiftFileDownManager that is created on first use. Each lookup builds File(cacheDir,
 * filename), and a file that is absent or has zero length counts as missing. A missing file starts
 * a download from base url plus filename and the lookup returns null. A present file comes back as
 * a new FileInputStream, which the caller must close. Lookups do nothing when the cache directory
 * itself does not exist. Fixed groups of file names are exposed to preload tasks, which the start
 * methods run on new threads. The lookup methods differ mainly in which callback gets the download
 * result. Video files go through OkHttpManager into a directory the caller gives.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.util.svg.down.GiftFileDownManager
import com.senseme.effects.download.OkHttpManager
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class SvgaResourceManager {

    internal val tag = SvgaResourceManager::class.java.simpleName

    /**
     * Resolved once when the instance is built; every lookup resolves file names against this
     * path.
     */
    private val cacheDir = AppPaths.getInstance().getDirPath(".gift/")


    /**
     * Created on the first download and shared by all later downloads from any lookup method.
     */
    private var downloader: GiftFileDownManager? = null


    private var eggAndPhoneFiles = arrayListOf(NIUDAN_ANIM,
            RED_EGG_ANIM,
            YELLOW_EGG_ANIM,
            PHONE_3_ANIM,
            PHONE_5_ANIM,
            PHONE_7_ANIM
    )

    private var heartAndTeamPkFiles = arrayListOf(HEART_CORRECT_MAN_ANIM,
            TEAMPK_MVP_UP_MAN_ANIM,
            TEAMPK_MVP_UP_WOMAN_ANIM,
            TEAMPK_MVP_MAN_ANIM,
            TEAMPK_MVP_WOMAN_ANIM,
            HEART_CORRECT_FAILURE_ANIM,
            HEART_CORRECT_SUCCESS_ANIM,
            HEART_CORRECT_WOMAN_ANIM
    )

    private var tycoonRoomFiles = arrayListOf(TYCOON_2000561_ANIM,
            TYCOON_2000560_ANIM,
            TYCOON_2000558_ANIM,
            TYCOON_2000559_ANIM,
            TYCOON_2000556_ANIM,
            TYCOON_2000557_ANIM,
            TYCOON_2000555_ANIM
    )

    private var voiceFiles = arrayListOf(VOICE_PK_BG_START_ANIM,
            VOICE_CHAOS_START_ANIM)

    private val nycatFiles = arrayListOf(NYCAT_OPEN_PACKAGE_ANIM,
            NYCAT_COMPOSE_ANIM)

    private val nytigerFiles = arrayListOf(NYTIGER_SLEEP_ANIM,
            NYTIGER_WEAK_ANIM)

    private val fairylandFiles = arrayListOf(FAIRYLAND_ANIM,
            FAIRYLAND_MAN_ANIM,
            FAIRYLAND_WOMAN_ANIM)

    var checkEnabled = true
    /**
     * Guard for downloadPendingOnce; it stays true until the tycoon room preload has been started
     * once.
     */
    var needsDownload = true

    private val payRechargeFiles = arrayListOf(
            ONE_PAY_BG_ANIM,
            ONE_PAY_START_ANIM,
            FIRST_RECHARGE_RECY_BG_ANIM,
            FIRST_RECHARGE_BG_ANIM
    )

    private var activeFiles1v1 = arrayListOf(
            ABOUT_TO_START_1V1_ANIM,
            ABOUT_TO_START_3V3_ANIM
    )

    private var gift2000Files = arrayListOf(
            GIFT_2000725_ANIM,
            GIFT_2000724_ANIM
    )

    // The file lists the preload tasks walk.
    fun getEggAndPhoneFiles(): List<String> = eggAndPhoneFiles
    /**
     * Each getter returns the backing list itself, not a copy.
     */
    fun getHeartAndTeamPkFiles(): List<String> = heartAndTeamPkFiles
    fun getTycoonRoomFiles(): List<String> = tycoonRoomFiles
    fun getVoiceFiles(): List<String> = voiceFiles
    fun getNytigerFiles(): List<String> = nytigerFiles
    fun getFairylandFiles(): List<String> = fairylandFiles
    fun getPayRechargeFiles(): List<String> = payRechargeFiles

    /**
     * Each call starts a new thread with no guard, so repeated calls run the heart and team PK
     * preload again in parallel.
     */
    fun createDownloadThread() {
        Thread(PreloadHeartAndTeamPkTask(this)).start()
    }

    fun downloadPendingOnce() {
        if (needsDownload) {
            // Cleared before the thread starts, so later calls return at once; setting
            // needsDownload back to true makes the next call start the preload again.
            needsDownload = false
            Thread(PreloadTycoonRoomTask(this)).start()
        }
    }


    /**
     * createRefreshThread, createPreloadThread and startDownloadThread also start one new thread
     * per call, with no guard, for the PK, dialog image and fairyland image preload tasks.
     */
    fun createRefreshThread() {
        Thread(PreloadPkFilesTask(this)).start()
    }

    fun createPreloadThread() {
        Thread(
                PreloadDialogImagesTask(this)
        ).start()
    }

    fun startDownloadThread() {
        Thread(PreloadFairylandImagesTask(this)).start()
    }

    fun checkBigResources() {
        val networkType = DialogUtils.getNetworkType()
        // Any other network type, including an unknown or null one, goes on to start the activity
        // image preload.
        if (TextUtils.equals("MOBILE", networkType)) {
            // 移动网络不下载大文件
            return
        }
        LogUtil2.logDebug(tag, "download_svga >> checkBigResources : 00")

        Thread(PreloadActivityImagesTask(this)).start()
    }

    /**
     * Returns null in three cases: the cache directory is missing, a download has just started, or
     * an exception was printed. Only an existing non-empty file yields a stream.
     */
    fun getOrDownloadFile(url: String, filename: String): FileInputStream? {
        try {
            var file = File(cacheDir, filename)
            val parentFile = File(cacheDir)
            if (parentFile.exists()) {
                var fileOrCreate = file
                // 不存在/长度为0 = 下载
                if (!fileOrCreate.exists() || getFileSize(fileOrCreate) <= 0) {
                    if (downloader == null) {
                        downloader = GiftFileDownManager(AppGlobals.appContext)
                    }
                    // The URL is url + filename with nothing between them, so url must end with a
                    // separator; a base ending in /svga/ with phone_3.svga gives
                    // .../svga/phone_3.svga.
                    downloader?.download(url + filename, filename, OnDemandDownloadCallback(this, url, filename))
                    return null
                } else {
                    return FileInputStream(fileOrCreate)
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Size comes from available() on a new stream that the use block closes. A missing file is
     * created empty and reports 0, and an I/O error also reports 0, so callers treat all three as
     * missing.
     */
    fun getFileSize(file: File): Long {
        var size: Long = 0
        try {
            if (file.exists()) {
                val fis: FileInputStream?
                fis = FileInputStream(file)
                size = fis.use { it.available().toLong() }
            } else {
                file.createNewFile()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Starts a download when the file is missing or empty and returns nothing, so it only fills
     * the cache; InitSvgaDownloadCallback also gets the File object.
     */
    fun initSvgaFile(url: String, filename: String) {
        try {
            var file = File(cacheDir, filename)
            var fileOrCreate = file
            val parentFile = File(cacheDir)
            if (parentFile.exists()) {
                val exists: Boolean
                // True when the file is missing or empty, that is, when a download is about to
                // start; the value is only logged.
                exists = !fileOrCreate.exists() || getFileSize(fileOrCreate) <= 0
                LogUtil2.logInfo("initSvga" + "    礼物是否存在 " + exists)
                // 不存在/长度为0 = 下载
                if (!fileOrCreate.exists() || getFileSize(fileOrCreate) <= 0) {
                    if (downloader == null) {
                        downloader = GiftFileDownManager(AppGlobals.appContext)
                    }
                    downloader?.download(url + filename, filename, InitSvgaDownloadCallback(this, url, filename, fileOrCreate))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as getOrDownloadFile, but the base URL is the fixed active SVGA path mapped
     * through DomainConfigManager.toResourceUrl, and DownloadSuccessCallback gets only this
     * manager.
     */
    fun getActiveSvgaFile(filename: String): FileInputStream? {
        try {
            var file = File(cacheDir, filename)
            val parentFile = File(cacheDir)
            if (parentFile.exists()) {
                var fileOrCreate = file
                // 不存在/长度为0 = 下载
                if (!fileOrCreate.exists() || getFileSize(fileOrCreate) <= 0) {
                    if (downloader == null) {
                        downloader = GiftFileDownManager(AppGlobals.appContext)
                    }
                    downloader?.download(
                            DomainConfigManager.getInstance().toResourceUrl(
                                    "https://img.img.streamhost.example/resource/mobile/activeSvga/"
                            ) + filename, filename, DownloadSuccessCallback(this)
                    )
                    return null
                } else {
                    return FileInputStream(fileOrCreate)
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun deleteFile(filename: String?) {
        // A null or empty name returns early and exceptions are swallowed; a failed delete()
        // leaves the file and reports nothing.
        if (filename.isNullOrEmpty()) return
        try {
            var file = File(cacheDir, filename)
            if (file.exists()) {
                var fileOrCreate = file
                fileOrCreate.delete()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Null comes back from the single return after the try whenever no stream was opened;
     * SvgaDownloadCallback gets url, filename and the File object.
     */
    fun getFileSvga(url: String, filename: String): FileInputStream? {
        LogUtil2.logDebug(tag, "download_svga >> getFileSvga : " + filename)
        try {
            var file = File(cacheDir, filename)
            var fileOrCreate = file
            val parentFile = File(cacheDir)
            if (parentFile.exists()) {
                val exists: Boolean
                exists = !fileOrCreate.exists() || getFileSize(fileOrCreate) <= 0
                LogUtil2.logInfo("getFileSvga" + "    礼物是否存在 " + exists)
                // 不存在/长度为0 = 下载
                if (!fileOrCreate.exists() || getFileSize(fileOrCreate) <= 0) {
                    if (downloader == null) {
                        downloader = GiftFileDownManager(AppGlobals.appContext)
                    }
                    downloader?.download(url + filename, filename, SvgaDownloadCallback(this, url, filename, fileOrCreate))
                } else {
                    return FileInputStream(fileOrCreate)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same as getFileSvga except that DownloadSvgaCallback gets url and filename but no File
     * object.
     */
    fun getOldBackSvgaFile(url: String, filename: String): FileInputStream? {
        LogUtil2.logDebug(tag, "download_svga >> getOldBackSvga : " + filename)
        try {
            var file = File(cacheDir, filename)
            var fileOrCreate = file
            val parentFile = File(cacheDir)
            if (parentFile.exists()) {
                // 不存在/长度为0 = 下载
                if (!fileOrCreate.exists() || getFileSize(fileOrCreate) <= 0) {
                    if (downloader == null) {
                        downloader = GiftFileDownManager(AppGlobals.appContext)
                    }
                    downloader?.download(url + filename, filename, DownloadSvgaCallback(this, url, filename))
                } else {
                    return FileInputStream(fileOrCreate)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The target directory is created when needed, and an existing non-empty file stops the method
     * before any download.
     */
    fun downloadVideoFile(url: String, path: String, filename: String) {
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        val fileCache = File(path, filename)
        if (fileCache.exists() && getFileSize(fileCache) > 0L) return
        // An empty file is created before the download. Because zero length counts as missing, a
        // download that leaves it empty is tried again on the next call.
        fileCache.createNewFile()
        LogUtil2.logDebug("MBLiveAlphaVideoHelper >> :", "downLoad : url : $url , path : " + fileCache.absolutePath)
        OkHttpManager.getInstance().downLoadVideoFile(url, path, filename, fileCache, VideoDownloadCallback(fileCache))
    }

    companion object {


        private var instance: SvgaResourceManager? = null

        /**
         * Builds the instance on the first call and returns the same one after that.
         */
        fun getInstance(): SvgaResourceManager {
            if (instance == null) {
                instance = SvgaResourceManager()
            }
            return instance!!
        }

        //nycat
        const val NYCAT_COMPOSE_ANIM = "nycat_compose.svga"

        //nytiger
        const val NYTIGER_SLEEP_ANIM = "nytiger_sleeptiger.svga"
        const val NYTIGER_WEAK_ANIM = "nytiger_weaktiger.svga"

        const val FAIRYLAND_ANIM = "fairyland_svga.svga"
        const val FAIRYLAND_MAN_ANIM = "fairylandman.svga"
        const val FAIRYLAND_WOMAN_ANIM = "fairylandwomen.svga"

        // 充值 start
        const val ONE_PAY_BG_ANIM = "one_pay_bg.svga"
        const val ONE_PAY_START_ANIM = "one_pay_start.svga"
        const val FIRST_RECHARGE_RECY_BG_ANIM = "first_recharge_recy_bg.svga"
        const val FIRST_RECHARGE_BG_ANIM = "first_recharge_bg.svga"
        // 充值 end

        const val RANK_13_AWARD_ANIM = "rank_13_award.svga"

        const val WISH_BIND_BOX_ANIM = "wish_bind_box.svga"
        const val WISH_BIND_BOSS_BOX_ANIM = "wish_bind_boss_box.svga"

        const val VOICE_PK_BG_START_ANIM = "voice_pk_bg_start.svga"
        const val VOICE_CHAOS_START_ANIM = "voice_chaos_start.svga"

        const val VALENTINES_DAY_ANIM = "valentines_day.svga"
        const val CELEBRATION_PARTY_UPDATE_ANIM = "celebration_party_update.svga"
        const val CELEBRATION_PARTY_KING_ANIM = "celebration_party_king.svga"

        const val HEART_CORRECT_MAN_ANIM = "heart_correct_man.svga"
        const val TEAMPK_MVP_UP_MAN_ANIM = "teampk_mvp_up_man.svga"
        const val TEAMPK_MVP_UP_WOMAN_ANIM = "teampk_mvp_up_woman.svga"
        const val TEAMPK_MVP_MAN_ANIM = "teampk_mvp_man.svga"
        const val TEAMPK_MVP_WOMAN_ANIM = "teampk_mvp_woman.svga"
        const val HEART_CORRECT_FAILURE_ANIM = "heart_correct_failure.svga"
        const val HEART_CORRECT_SUCCESS_ANIM = "heart_correct_success.svga"
        const val HEART_CORRECT_WOMAN_ANIM = "heart_correct_woman.svga"

        const val TYCOON_2000561_ANIM = "enterroom_localtycoon_2000561.svga"
        const val TYCOON_2000560_ANIM = "enterroom_localtycoon_2000560.svga"
        const val TYCOON_2000558_ANIM = "enterroom_localtycoon_2000558.svga"
        const val TYCOON_2000559_ANIM = "enterroom_localtycoon_2000559.svga"

        const val TYCOON_2000556_ANIM = "enterroom_localtycoon_2000556.svga"
        const val TYCOON_2000557_ANIM = "enterroom_localtycoon_2000557.svga"
        const val TYCOON_2000555_ANIM = "enterroom_localtycoon_2000555.svga"

        const val NIUDAN_ANIM = "anim_niudan.svga"
        const val RED_EGG_ANIM = "anim_red_egg.svga"
        const val YELLOW_EGG_ANIM = "anim_yellow_egg.svga"
        const val PHONE_3_ANIM = "phone_3.svga"
        const val PHONE_5_ANIM = "phone_5.svga"
        const val PHONE_7_ANIM = "phone_7.svga"

        const val GIFT_2000725_ANIM = "2000725.svga"
        const val GIFT_2000724_ANIM = "2000724.svga"

        const val ABOUT_TO_START_1V1_ANIM = "1v1_about_to_start.svga"
        const val ABOUT_TO_START_3V3_ANIM = "3v3_about_to_start.svga"
        const val NYCAT_OPEN_PACKAGE_ANIM = "nycat_open_package.svga"
    }
}
