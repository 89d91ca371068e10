/*
 * Holds the gift and car resource list in cachedBean, loaded from the network or from the JSON
 * stored in AppConfig. It answers lookups of a resource's update time by gid. The first call to
 * ensureLoaded starts a single request and returns whatever is cached at that moment. saveGifts
 * replaces the cache and clears the gid-to-updatetime maps. getUpdateTime then rebuilds them on
 * demand through resolveUpdateTime and preloadTypeData. The flag and the maps are plain fields
 * with no locking, and the path-named methods return the same value as getUpdateTime.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.SixNineClient

object SvgGiftDownloadHelper {

    const val TAG = "AppInitDownloadResHelper"

    /**
     * This flag is set before any response arrives, so ensureLoaded never starts a second request,
     * whatever the first one returns.
     */
    private var loaded = false
    private var cachedBean: SvgGiftDownBean? = null

    const val TYPE_GIFT = 1

    /** 座驾 **/
    const val TYPE_MP4_CAR = 3

    /**
     * Each map links a gid to its updatetime for one type. A map stays filled until saveGifts
     * clears it.
     */
    private val giftUpdateTimes: MutableMap<String, String> = mutableMapOf()
    private val carUpdateTimes: MutableMap<String, String> = mutableMapOf()

    /** 首次调用时发起请求，返回当前缓存 */
    fun ensureLoaded(): SvgGiftDownBean? {
        if (!loaded) {
            loaded = true
            requestGiftList()
        }
        return cachedBean
    }


    /** 从网络请求礼物列表并通知回调 */
    fun requestGiftList(callback: ((SvgGiftDownBean?) -> Unit)? = null) {
        LogUtil2.log(TAG, "接口请求 : 加载资源")
        loaded = true
        SixNineClient.getInstance().getAsync("https://api.livestream.example/common/getGiftListBySvg", null, GiftDownloadCallback(callback))
    }

    /** 从本地缓存读取礼物列表并通知回调 */
    internal fun readCache(source: String?, callback: ((SvgGiftDownBean?) -> Unit)? = null) {
        val cache = AppConfig.getInstance().svgGiftList
        try {
            // A null or empty stored string gives null without parsing. A parse exception is
            // logged and ends in callback(null).
            val newBean = if (!TextUtils.isEmpty(cache))
                GsonUtils.fromJson2(cache, SvgGiftDownBean::class.java)
            else
                null

            // Only a bean with non-null data replaces cachedBean. Otherwise the cache stays as it
            // was and the callback receives null.
            if (newBean?.data != null) {
                LogUtil2.log(TAG, "缓存获取 : 成功 & 礼物数据大小 ${ensureLoaded()?.data?.giftList?.size ?: "null"} , from : $source")
                cachedBean = newBean
                callback?.invoke(newBean)
                return
            }
        } catch (e: Exception) {
            LogUtil2.log(TAG, "exception : ${e.message}")
        }
        LogUtil2.log(TAG, "缓存获取 : 失败 , from : $source")
        callback?.invoke(null)
    }


    fun preloadTypeData(type: Int) {
        // When nothing is cached yet, the stored JSON is read first, with no callback.
        if (ensureLoaded() == null) {
            readCache("init msg")
        }
        if (type == TYPE_GIFT) {
            // Lists missing from the loaded bean are skipped. If a gid appears in several lists,
            // the later list's time wins.
            ensureLoaded()?.data?.giftList?.forEach {
                giftUpdateTimes[it.gid] = it.updatetime
            }
            ensureLoaded()?.data?.svgaList?.forEach {
                giftUpdateTimes[it.gid] = it.updatetime
            }
            ensureLoaded()?.data?.mp4GiftList?.forEach {
                giftUpdateTimes[it.gid] = it.updatetime
            }
        }
        else if (type == TYPE_MP4_CAR) {
            ensureLoaded()?.data?.mp4CarList!!.forEach {
                carUpdateTimes[it.gid] = it.updatetime
            }
        }
    }

    fun getUpdateTime(source: String?, type: Int): String {
        if (source.isNullOrBlank()) return ""
        var updateTime = ""
        // All three calls read the same map, so the value returned is the lookup made after the
        // fill. For example, if giftList is empty and svgaList has two items, the second call
        // fills the map and the third returns the same answer.
        if (type == TYPE_GIFT) {
            updateTime = resolveUpdateTime(type, source, giftUpdateTimes, ensureLoaded()?.data?.giftList) { map, item ->
                if (null != item.gid) {
                    map[item.gid] = item.updatetime
                }
            }
            updateTime = resolveUpdateTime(type, source, giftUpdateTimes, ensureLoaded()?.data?.svgaList) { map, item ->
                if (null != item.gid) {
                    map[item.gid] = item.updatetime
                }
            }
            updateTime = resolveUpdateTime(type, source, giftUpdateTimes, ensureLoaded()?.data?.mp4GiftList) { map, item ->
                if (null != item.gid) {
                    map[item.gid] = item.updatetime
                }
            }
        }
        else if (type == TYPE_MP4_CAR) {
            updateTime = resolveUpdateTime(type, source, carUpdateTimes, ensureLoaded()?.data?.mp4CarList) { map, item ->
                if (null != item.gid) {
                    map[item.gid] = item.updatetime
                }
            }
        }
        return updateTime
    }

    private fun <T> resolveUpdateTime(type: Int, source: String?, map: MutableMap<String, String>,
                                      list: List<T>?, fill: (MutableMap<String, String>, T) -> Unit): String {
        if (source.isNullOrBlank()) return ""
        // The map is filled only when it is empty and this list has items. preloadTypeData loads
        // every list of the type, and fill then writes this list's entries again, skipping null
        // gids.
        if (map.isEmpty() && (list?.size ?: 0) > 0) {
            preloadTypeData(type)
            list?.forEach { fill(map, it) }
        }
        LogUtil2.log(TAG, "giftMap :  type : $type , $source <==> ${map[source]}")
        // An unknown gid gives an empty string.
        return map[source] ?: ""
    }

    /** The helper itself, under the name the gift and car players use. */
    @JvmField
    val ResourcePathUtils: SvgGiftDownloadHelper = this

    fun getResourcePathUtils(): SvgGiftDownloadHelper = this

    /** The version (update time) of a gift or car resource; cached files are named gid_version. */
    fun getGiftPath(gid: String?, type: Int): String = getUpdateTime(gid, type)

    /**
     * These return the same value as getGiftPath.
     */
    fun resolvePath(gid: String?, type: Int): String = getUpdateTime(gid, type)

    fun getResourcePath(gid: String?, type: Int): String = getUpdateTime(gid, type)

    fun getGiftBean(): SvgGiftDownBean? = ensureLoaded()

    fun isVideoGift(gid: String?): Boolean = isMp4Gift(gid)

    /** Takes a freshly loaded list; the version maps are built again from it. */
    fun saveGifts(bean: SvgGiftDownBean) {
        // Clearing the maps is what triggers the rebuild, because resolveUpdateTime fills a map
        // only when it is empty. The loaded flag is left as it is.
        cachedBean = bean
        giftUpdateTimes.clear()
        carUpdateTimes.clear()
    }

    /** After a failed request the stored list is used. */
    fun handleDownloadFailure(source: String?, callback: ((SvgGiftDownBean?) -> Unit)?) = readCache(source, callback)

    /** 判断礼物是否为 mp4 礼物 */
    fun isMp4Gift(gid: String?): Boolean {
        // Scans mp4GiftList for a matching gid, and the first call may start the request through
        // ensureLoaded. Any exception during the scan is swallowed, and the result is false.
        if (!gid.isNullOrBlank() && ensureLoaded() != null) {
            try {
                ensureLoaded()?.data?.mp4GiftList?.forEach {
                    if (TextUtils.equals(gid, it.gid))
                        return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }
}
