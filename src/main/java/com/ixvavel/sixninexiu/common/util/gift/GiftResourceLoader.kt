/*
 * Lazily created singleton that starts background downloads for gift images and car effect files,
 * each guarded by a per-id timestamp map. Gift images are fetched only when the local file is
 * missing or empty. Car downloads look up the id in the car list JSON saved by
 * GiftResourceCallback. A repeat request for the same id inside 30 seconds starts no new thread.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.text.TextUtils
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.DialogUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * 礼物资源加载器 — 管理礼物图片和汽车特效资源下载
 *
 *  - 礼物图片与汽车特效下载均有 30 秒防抖：同一 id 在 30 秒内不重复下载。
 */
class GiftResourceLoader {

    /**
     * Last start time in milliseconds per gid, written by GiftDownloadTask when it is created.
     */
    var giftDownloadTimes = LinkedHashMap<String, Long>(150)
    /**
     * Last start time in milliseconds per car id, written here right after the copy thread starts.
     */
    var carDownloadTimes = LinkedHashMap<String, Long>(150)

    /**
     * 下载礼物图片；30 秒窗口内同 gid 不重复下载。
     */
    fun downloadGiftImage(file: File, gid: String, v: String) {
        try {
            if (!file.exists() || file.length() == 0L) {
                val cacheDir = DialogUtils.getZipCacheDir()
                val lastTime = giftDownloadTimes[gid] ?: 0L
                // With no entry, the gift has never been fetched. Otherwise a new thread starts
                // only after more than 30,000 ms, e.g. last 10,000 and now 40,001. The time is
                // stamped by GiftDownloadTask when it is created, not here.
                if (giftDownloadTimes[gid] == null || System.currentTimeMillis() - lastTime > 30 * 1000L) {
                    Thread(GiftDownloadTask(this, gid, v, cacheDir)).start()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 下载汽车特效资源；30 秒防抖同 [downloadGiftImage]。
     */
    fun downloadCarResources(carId: String) {
        try {
            val dir = DialogUtils.getZipCacheDir()
            val json = AppConfig.getInstance().getLiveCarList()
            val jsonObject = JSONObject(json)
            // Returns silently when the saved list is missing a 200 code, so nothing downloads
            // until a successful response has been stored.
            if (jsonObject.optInt("code") != 200) return
            val data = jsonObject.optJSONObject("data")
            val array = data.optJSONArray("carlist")
            val length = array.length()
            var i = 0
            while (i < length) {
                val infoBean = array.getJSONObject(i)
                if (TextUtils.equals(infoBean.getString("id"), carId)) {
                    val carPath = infoBean.getString("src")
                    // Takes the text after the first slash, then cuts at the first dot. For
                    // example, "video/88.mp4" gives carName "88.mp4" and carInfo "88". A name with
                    // no dot makes substring throw, and the catch below handles it.
                    val index = carPath.indexOf("/")
                    val endIndex = carPath.length
                    val carName = carPath.substring(index + 1, endIndex)
                    val infoEndIndex = carName.indexOf(".")
                    val carInfo = carName.substring(0, infoEndIndex)
                    val lastTime = carDownloadTimes[carId] ?: 0L
                    // The loop does not break on a match. A duplicate id later in the array is
                    // therefore skipped, because the timestamp set below is still within 30
                    // seconds.
                    if (carDownloadTimes[carId] == null || System.currentTimeMillis() - lastTime > 30 * 1000) {
                        val fileCopyTask = FileCopyTask(dir, carPath, carInfo)
                        Thread(fileCopyTask).start()
                        carDownloadTimes[carId] = System.currentTimeMillis()
                    }
                }
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first getInstance call creates the loader, and later calls return that same object.
     */
    companion object {

        private var instance: GiftResourceLoader? = null

        fun getInstance(): GiftResourceLoader = createInstance()

        private fun createInstance(): GiftResourceLoader {
            if (instance == null) {
                instance = GiftResourceLoader()
            }
            return instance!!
        }
    }
}
