/*
 * Plays gift video animations in a LiveRoomGiftView, using the mp4 gift list that is parsed once
 * from the saved config when the singleton is built. loadGift looks up the gift id and deletes
 * older cached versions of the same gift. It plays the file named gid_updatetime if that file is
 * non-empty. Otherwise it starts a download under that same name through a GiftFileDownManager
 * created on first use. The download callback only logs, so a gift that had to be downloaded is
 * not played by that call.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonParseException
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean.DataBean.SvgaListBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.GsonUtils
import com.ixvavel.sixninexiu.common.util.svg.down.GiftFileDownManager
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * 直播间礼物视频播放管理器。
 *
 * 负责托管礼物动画的界面渲染、资源下载以及本地缓存策略。
 *
 */
class LiveGiftVideoManager {
    /**
     * 日志统一使用的 Tag.
     */
    internal val logTag: String = "LiveGiftVideoManager"
    /**
     * 礼物资源缓存的根目录。
     */
    private val giftDir: String = AppPaths.Companion.getInstance().getPath(".gift/")

    /**
     * 礼物视频文件后缀名常量。
     */
    private val videoSuffix: String = ".mp4"

    /**
     * 关联的 [LiveRoomGiftView] 实例。
     */
    public var giftView: LiveRoomGiftView? = null

    private var lifecycleOwner: androidx.lifecycle.LifecycleOwner? = null

    private var context: Context? = null

    /**
     * 从缓存配置中解析出的礼物列表。
     */
    private var giftList: List<SvgaListBean?>? = ArrayList()


    /**
     * 初始化时尝试反序列化缓存的礼物配置，为下载策略提供依据。
     */
    init {
        val json = AppConfig.getInstance().getSvgGiftList()
        if (!TextUtils.isEmpty(json)) {
            try {
                val bean = GsonUtils.fromJson2(json, SvgGiftDownBean::class.java)
                // Only a code-200 response with a non-null mp4CarList replaces the empty default
                // list. In every other case findGiftBean always returns null.
                if (bean.code == 200 && bean.data != null && bean.data!!.mp4CarList != null) {
                    giftList = bean.data!!.mp4CarList
                }
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
    }



    /**
     * 获取指定文件的字节长度，常用于判断缓存是否完整。
     *
     * @param file 目标文件。
     * @return 文件字节数，不存在则创建该文件并返回 0。
     */
    fun getFileLength(file: File): Long {
        // available() on a freshly opened stream is the number of bytes left to read, which for a
        // regular file is its size. A missing file is created empty and 0 is returned.
        var fis: FileInputStream? = null
        var availableLength: Long = 0
        try {
            if (!file.exists()) {
                file.createNewFile()
            } else {
                fis = FileInputStream(file)
                availableLength = fis.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e2: IOException) {
            e2.printStackTrace()
        } finally {
            try {
                // Close errors are ignored because the length has already been read.
                if (null != fis) fis.close()
            } catch (e: IOException) {
            }
        }
        return availableLength
    }

    /**
     * 根据礼物 ID 在缓存列表里查找对应的数据结构。
     *
     * @param gid 礼物 ID。
     * @return 命中的 [SvgaListBean]，未命中返回 null。
     */
    fun findGiftBean(gid: String): SvgaListBean? {
        if (giftList.isNullOrEmpty()) {
            return null
        }
        for (bean in giftList!!) {
            if(bean == null){
                continue
            }
            // If the list holds duplicate gids, the first match wins.
            if (TextUtils.equals(gid, bean.gid)) {
                return bean
            }
        }
        return null
    }

    /**
     * 加载礼物动画，如果未缓存则开启下载流程。
     *
     * @param mGiftView 礼物展示容器。
     * @param gid 礼物 ID。
     */
    fun loadGift(mGiftView: LiveRoomGiftView, gid: String){
        // The view is made visible and its listeners are wired before the lookup. attach also
        // builds a fresh AnimView.
        mGiftView.setVisibleOrGoneSafe(true)
        mGiftView.setOnClickListener(LiveRoomGiftClickListener(mGiftView))
        mGiftView.attach(LiveRoomGiftHideListener(mGiftView))
        val bean = findGiftBean(gid)


        //加载对应的礼物
        if (bean != null) {
            // For example, gid 88 with updatetime 1700 gives "88_1700". The download below uses
            // the same name.
            val exportUrl = bean.gid + "_" + bean.updatetime
            val file = File(giftDir, exportUrl)
            // listFiles returns null when the directory is missing or unreadable, and the cleanup
            // is then skipped.
            val files = File(giftDir).listFiles()
            if (files != null) {
                for (f in files) {
                    // 删除同一礼物的旧版本文件
                    if (!TextUtils.equals(exportUrl, f.name)) {
                        // The trailing underscore keeps other ids safe. With prefix "88_",
                        // "88_1600" is deleted, while "88_1700" and "880_5" are kept.
                        if (f.name.startsWith(bean.gid + "_") && f.exists()) {
                            f.delete()
                        }
                    }
                }
            }
            // exists() is checked first, so getFileLength never creates the file here. Both a
            // missing file and an empty file lead to a download.
            if (file.exists() && this.getFileLength(file) > 0) {
                mGiftView.playFile(giftDir + "/" + exportUrl)
            } else {
                // The URL is the resource base followed by the gid and ".mp4", for example ending
                // in "mgift88.mp4".
                downloadGift(DomainConfigManager.getInstance().toResourceUrl("https://cdn.example/resource/mobile/phoneGiftCar/mgift") + bean.gid + videoSuffix, bean)
            }
        }

    }

    /**
     * 触发礼物视频下载，后台缓存以供后续使用。
     *
     * @param url 下载地址。
     * @param bean 礼物数据。
     */
    private fun downloadGift(url: String, bean: SvgaListBean){
        // The downloader is created on the first download and uses the application context.
        if (svgDownloader == null) {
            svgDownloader = GiftFileDownManager(AppGlobals.appContext)
        }
        svgDownloader?.download(url, bean.gid + "_" + bean.updatetime, ManagerDownloadCallback(this@LiveGiftVideoManager))
    }

    /**
     * 视频下载器实例。
     */
    private var svgDownloader: GiftFileDownManager? = null

    /**
     * SYNCHRONIZED lazy initialisation means concurrent first calls build only one manager, so the
     * config parse in init runs once.
     */
    companion object {
        /**
         * 延迟初始化的单例实例。
         */
        private val instance: Lazy<LiveGiftVideoManager> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                LiveGiftVideoManager()
            }

        /**
         * 获取单例对象。
         *
         * @return [LiveGiftVideoManager] 单例。
         */
        fun getInstance(): LiveGiftVideoManager {
            return instance.value
        }
    }

}
