/*
 * Fetches, caches and arranges the data behind the hot home page, and formats the count and name
 * shown on anchor cards. Network results come back through callback objects passed to
 * SixNineClient. The last full home payload and the tag list are kept as JSON in config stores and
 * read back when no request is made. shuffleAnchors and arrangeAnchorSections reorder a payload's
 * sections in place and strip anchors that appear in more than one section, matched by uid.
 * fillHomeList then walks 1-based positions to build HomeInfo rows from card, multi-room,
 * recommend and hot anchors. Two pieces of mutable state are shared: the lazily loaded count font
 * and a flag that allows only one network request for the tag list.
 */
package com.ixvavel.sixninexiu.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BanUniversalBean
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.bean.RecommendAnchorList
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

/** The name some screens use for the home-page helper below. */
typealias TypefaceHelper = HomeHotHelper

/**
 * The hot (home) page: its requests and cache, the order of its anchor sections, and the count
 * and name texts of anchor cards.
 */
object HomeHotHelper {

    /**
     * Public log tag, also used here for cache read and write failures.
     */
    const val TAG = "HomeHotHelper"

    /**
     * How many leading items logTopItems prints for most sections in logSectionSizes; the hot
     * section uses a literal 100 instead.
     */
    private const val TOP_LIMIT = 4

    /**
     * Leading-item count printed for the recommend section only.
     */
    private const val RECOMMEND_LIMIT = 6

    private const val CARD_LIMIT = 2

    private const val SECTION_LIMIT = 3

    private const val HOT_LIMIT = 5

    private const val LOG_TAG_DEAL = "dealTag"

    /**
     * Created on the first call to getTypeface or formatCountWithFont and then shared by both, so
     * the asset is read once per process.
     */
    private var cachedTypeface: Typeface? = null

    /**
     * Only requestHomeTags reads or writes this private flag, and it only ever sets it to false,
     * so every call after the first goes to the cached tag JSON.
     */
    private var canRequestHomeTags = true

    fun cacheHomeData(info: MoreTypeResultInfo) {
        // Serializes the whole payload and stores it as hotAllCategoryData, replacing any earlier
        // cache; loadCachedHomeData reads the same key back. A serialization error is only logged,
        // and the old cache stays in place.
        val gson: Gson = GsonBuilder().create()
        try {
            val jsonData: String = gson.toJson(info)
            AppConfig.getInstance().hotAllCategoryData = jsonData
        } catch (e: Exception) {
            LogUtil2.log(TAG, "数据解析失败")
        }
    }

    fun requestHomeTags(
        onSuccess: ((HomeTagInfo?) -> Unit)? = null,
        onFailure: ((Int, String?) -> Unit)? = null,
    ) {
        // The first call sends the network request, and HomeTagCallback delivers its result. Every
        // later call skips the network and replays the cached tags, handing code -1 and the fixed
        // message to onFailure when no usable cache exists.
        if (canRequestHomeTags) {
            canRequestHomeTags = false
            SixNineClient.getInstance().getAsync(
                "https://api.liveshow.example/common/getHomeTagList",
                null,
                HomeTagCallback(onSuccess, onFailure)
            )
        } else {
            loadCachedHomeTags(onSuccess, onFailure, -1, "网络错误")
        }
    }

    fun loadCachedHomeTags(
        onSuccess: ((HomeTagInfo?) -> Unit)? = null,
        onFailure: ((Int, String?) -> Unit)? = null,
        code: Int,
        msg: String?
    ) {
        // Reads the tag JSON stored in HomeTabConfig. The given code and msg are only passed on to
        // onFailure, either when nothing is stored or when parsing yields null.
        val json = HomeTabConfig.getInstance().homeTabJson
        if (!TextUtils.isEmpty(json)) {
            val homeTagInfo = AppUtils.parseJson(json, HomeTagInfo::class.java)
            if (homeTagInfo != null) {
                onSuccess?.invoke(homeTagInfo)
            } else {
                onFailure?.invoke(code, msg)
            }
        } else {
            onFailure?.invoke(code, msg)
        }
    }

    /**
     * 读取缓存的首页数据
     */
    fun loadCachedHomeData(): MoreTypeResultInfo? {
        // Returns null when nothing is stored, when the stored text is only whitespace, or when
        // Gson fails to parse it, in which case the exception message is logged; each call builds
        // a new object from the JSON.
        val data = AppConfig.getInstance().hotAllCategoryData
        if (!TextUtils.isEmpty(data)) {
            if (!data.isBlank()) {
                val gson: Gson = GsonBuilder().create()
                return try {
                    gson.fromJson(data, MoreTypeResultInfo::class.java)
                } catch (e: Exception) {
                    LogUtil2.log(TAG, e.message)
                    null
                }
            }
        }
        return null
    }

    /** Preloads the home tags (the splash screen starts it). */
    fun init(onSuccess: ((HomeTagInfo?) -> Unit)?, onFailure: ((Int, String?) -> Unit)?) = requestHomeTags(onSuccess, onFailure)

    fun readCachedMainData(): MoreTypeResultInfo? = loadCachedHomeData()

    fun formatNickname(text: String?): String = abbreviateText(text)

    fun getAudienceCountInfo(context: Context, tagId: Int, anchorCount: String?, roomActivity666: Int) =
        formatCountWithFont(context, tagId, anchorCount, roomActivity666)

    /** The count label and the name of the banner anchor cards. */
    object TypefaceLoader {
        fun buildLabelTriple(context: Context, tagId: Int, anchorCount: String?, roomActivity666: Int) =
            formatCountWithFont(context, tagId, anchorCount, roomActivity666)

        fun ellipsizeName(text: String?): String = abbreviateText(text)
    }

    fun abbreviateText(text: String?): String {
        // Keeps at most six characters and appends an ellipsis: "abcdefgh" becomes "abcdef...",
        // "abcdef" comes back unchanged, and null or blank text becomes an empty string.
        return if (!text.isNullOrBlank() && text.length > 6) {
            text.substring(0, 6) + "..."
        } else {
            if (text.isNullOrBlank()) "" else text
        }
    }

    fun formatCountWithFont(
        context: Context,
        tagId: Int,
        anchorCount: String?,
        roomActivity666: Int
    ): Triple<Typeface?, String?, String?> {
        // Same lazy load as getTypeface: the font is created from this context's assets only the
        // first time.
        if (cachedTypeface == null) {
            cachedTypeface = Typeface.createFromAsset(context.assets, "fonts/BebasNeue_Bold.ttf")
        }
        // The count comes from anchorCount when tagId is 1 or roomActivity666 is 0, and otherwise
        // from roomActivity666. For example, tagId 3 with roomActivity666 250 shows "250".
        val countStr = if (tagId == 1 || roomActivity666 == 0) anchorCount else roomActivity666.toString()
        // A null or blank count shows "0" with no suffix.
        if (countStr.isNullOrBlank()) {
            return Triple(cachedTypeface, "0", null)
        }
        // Below 10000 the count is shown as given. From 10000 up it becomes tens of thousands with
        // one truncated decimal and the "万 " suffix: 123456 gives 12 and 3456 / 1000 = 3, so
        // "12.3", while 19999 gives "1.9". Text that is not an integer throws in toInt and is
        // returned unchanged.
        return try {
            val count = countStr.toInt()
            if (count < 10000) {
                Triple(cachedTypeface, countStr, null)
            } else {
                val wan = count / 10000
                val wanDecimal = (count % 10000) / 1000
                val wanStr = "$wan.$wanDecimal"
                Triple(cachedTypeface, wanStr, "万 ")
            }
        } catch (e: Exception) {
            Triple(cachedTypeface, countStr, null)
        }
    }

    /**
     * Returns the shared count font, creating it from assets on first use.
     */
    fun getTypeface(context: Context): Typeface? {
        if (cachedTypeface == null) {
            cachedTypeface = Typeface.createFromAsset(context.assets, "fonts/BebasNeue_Bold.ttf")
        }
        return cachedTypeface
    }

    fun requestMainPage(
        onSuccess: ((MoreTypeResultInfo) -> Unit),
        onFailure: ((Int, String?, BanUniversalBean?) -> Unit)? = null
    ) {
        // Fetches the full home payload. HomeHotCallback passes it to onSuccess, and on failure it
        // gives onFailure an extra BanUniversalBean argument that the other requests here do not
        // have.
        SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/v2/main",
            null,
            HomeHotCallback(onSuccess, onFailure)
        )
    }

    fun requestAdvertise(
        onSuccess: ((AdvertiseResultInfo) -> Unit),
        onFailure: ((Int, String?) -> Unit)? = null
    ) {
        // The ad request always sends banner_type 1 and position 5, and its result is handled by
        // AdvertiseCallback.
        val params = NSRequestParams()
        params.put("banner_type", 1)
        params.put("position", 5)
        SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/channel/main/ad",
            params,
            AdvertiseCallback(onSuccess, onFailure)
        )
    }

    /**
     * 随机排序主播信息
     */
    fun shuffleAnchors(moreTypeResultInfo: MoreTypeResultInfo?): MoreTypeResultInfo? {
        // Shuffles six sections in place with Collections.shuffle, so the caller's payload itself
        // changes and comes back as the same instance. room666 and room999 keep their order, and a
        // null section is skipped. Returns null only when the payload or its data is null.
        if (moreTypeResultInfo == null || moreTypeResultInfo.data == null) {
            return null
        }

        val anthorList = moreTypeResultInfo.data

        val excelRecommendList = anthorList.excelRecommend
        excelRecommendList?.let { Collections.shuffle(it) }

        val recommendList = anthorList.recommend
        recommendList?.let { Collections.shuffle(it) }

        val newRecommendList = anthorList.newRecommend
        newRecommendList?.let { Collections.shuffle(it) }

        val hotList = anthorList.hot
        hotList?.let { Collections.shuffle(it) }

        val useCardRoomList = anthorList.useCardRoom
        useCardRoomList?.let { Collections.shuffle(it) }

        val anchorSort4DataList = anthorList.anchorSort4Data
        anchorSort4DataList?.let { Collections.shuffle(it) }

        return moreTypeResultInfo
    }

    fun requestHotRoom(
        page: Int,
        onSuccess: ((MoreTypeResultInfo) -> Unit),
        onFailure: ((Int, String?) -> Unit)?
    ) {
        // The page number is sent as given. This method and requestUseCardRoom both use
        // HotRoomCallback, so both deliver a MoreTypeResultInfo.
        val params = NSRequestParams()
        params.put("page", page)
        SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/v2/main/getHotRoom",
            params,
            HotRoomCallback(onSuccess, onFailure)
        )
    }

    fun requestUseCardRoom(
        cardType: String? = null,
        onSuccess: ((MoreTypeResultInfo) -> Unit),
        onFailure: ((Int, String?) -> Unit)? = null
    ) {
        val params = NSRequestParams()
        // A null cardType leaves the card_type parameter out entirely rather than sending it
        // empty.
        if (cardType != null) {
            params.put("card_type", cardType)
        }
        SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/v2/main/getUseCardRoom",
            params,
            HotRoomCallback(onSuccess, onFailure)
        )
    }

    /**
     * 两组主播都有数据时合并为一个轮播项，否则取有数据一组的第一个主播
     */
    fun buildHomeInfo(
        firstList: List<AnchorInfo>?,
        secondList: List<AnchorInfo>?
    ): HomeInfo? {
        // Returns null when both lists are null or empty. Every other result has dealWithType 9.
        if (secondList.isNullOrEmpty() && firstList.isNullOrEmpty()) {
            return null
        }
        val homeInfo = HomeInfo()
        homeInfo.dealWithType = 9
        // With both lists non-empty, for example first [A, B] and second [C], anchorBannerInfo
        // receives A, B, C in that order and currentType is 9. With only one non-empty list, only
        // that list's first anchor is used and currentType is 2.
        if (!secondList.isNullOrEmpty() && !firstList.isNullOrEmpty()) {
            homeInfo.currentType = 9
            homeInfo.anchorBannerInfo.addAll(firstList)
            homeInfo.anchorBannerInfo.addAll(secondList)
        } else if (!secondList.isNullOrEmpty()) {
            homeInfo.currentType = 2
            homeInfo.anchorInfo = secondList[0]
        } else if (!firstList.isNullOrEmpty()) {
            homeInfo.currentType = 2
            homeInfo.anchorInfo = firstList[0]
        }
        return homeInfo
    }

    /**
     * 对主播进行归类整理
     *
     * 1) 取出推荐数据中第一个 tagId 为 1 的主播作为优选主播，并从卡片、精选推荐、新人、热门数据中移除此主播
     *
     * 2) 卡片数据不为空时，从精选推荐、推荐、新人、热门数据中移除卡片主播，并从卡片数据中移除 666、999 中的主播
     */
    fun arrangeAnchorSections(moreTypeResultInfo: MoreTypeResultInfo?): MoreTypeResultInfo? {
        // Works in place on the given payload's lists and returns that payload; a null payload or
        // null data gives null.
        if (moreTypeResultInfo == null || moreTypeResultInfo.data == null) {
            return null
        }

        val anthorList = moreTypeResultInfo.data

        val excelRecommendList = anthorList.excelRecommend
        val recommendList = anthorList.recommend
        val useCardRoomList = anthorList.useCardRoom
        val roomActivity666List = anthorList.room666
        val roomActivity999List = anthorList.room999
        val newRecommendList = anthorList.newRecommend
        val hotList = anthorList.hot

        // Holds at most one anchor, the first recommend entry with tagId 1. It serves only as a
        // filter source and is not written back into the payload, so that anchor also stays in
        // recommend.
        val zeroList: MutableList<AnchorInfo> = mutableListOf() // 优选主播集合

        // 取出推荐数据中第一个 tagId 为 1 的主播
        val zeroIndex = recommendList?.indexOfFirst {
            it.tagId == 1
        } ?: -1

        // indexOfFirst yields -1 when nothing matches, and the elvis operator gives -1 for a null
        // recommend list, so both cases leave zeroList empty.
        if (zeroIndex != -1 && recommendList != null) {
            zeroList.add(0, recommendList[zeroIndex])
            LogUtil2.log(LOG_TAG_DEAL, "change : 推荐 -> 精选推荐")
        }

        if (zeroList.isNotEmpty()) {
            // 从其他栏目中移除优选主播
            removeOverlap(zeroList, useCardRoomList, "卡片和置顶推荐")
            // The picked anchor is the source list here; the string only labels the log line.
            removeOverlap(zeroList, excelRecommendList, "卡片和置顶推荐")
            removeOverlap(zeroList, newRecommendList, "卡片和新人")
            removeOverlap(zeroList, hotList, "卡片和热门")
        }

        // 卡片数据与其他栏目去重
        if (!useCardRoomList.isNullOrEmpty()) {
            // Order matters because removeOverlap edits its second list. The card list first
            // strips its anchors from excelRecommend and recommend, then loses its own anchors
            // found in room666 or room999, and only the reduced list filters newRecommend and hot.
            // So a card anchor that is also in room666 is gone from card and recommend but can
            // stay in newRecommend and hot.
            removeOverlap(useCardRoomList, excelRecommendList, "卡片和精选推荐")
            removeOverlap(useCardRoomList, recommendList, "卡片和推荐")
            removeOverlap(roomActivity666List, useCardRoomList, "卡片和666")
            removeOverlap(roomActivity999List, useCardRoomList, "卡片和999")
            removeOverlap(useCardRoomList, newRecommendList, "卡片和新人")
            removeOverlap(useCardRoomList, hotList, "卡片和热门")
        }

        return moreTypeResultInfo
    }

    /**
     * 从 filteredList 中移除 sourceList 里已有的主播
     */
    private fun removeOverlap(
        sourceList: List<AnchorInfo>?,
        filteredList: MutableList<AnchorInfo>?,
        tips: String?
    ) {
        // A null or empty list on either side means nothing to do. Otherwise every entry of
        // filteredList whose uid matches any uid in sourceList is removed, duplicates included.
        // TextUtils.equals treats two null uids as equal, so entries without a uid match each
        // other.
        if (sourceList.isNullOrEmpty() || filteredList.isNullOrEmpty()) return
        for (filterItem in sourceList) {
            // A fresh iterator for each source item lets entries be removed during the scan
            // without a ConcurrentModificationException; the work grows as sourceList size times
            // filteredList size.
            val iterator = filteredList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (TextUtils.equals(next.uid, filterItem.uid)) {
                    LogUtil2.log(LOG_TAG_DEAL, "过滤 : ${tips} : 移除 -> ${next.nickname}")
                    iterator.remove()
                }
            }
        }
    }

    /**
     * 在 IO 线程整理首页数据，结果回到主线程交给 consumer
     *
     * HomeListMapper builds the rows: on a refresh every section of cacheData and the banner row;
     * on a load-more only the new hot anchors that currentList does not already show.
     */
    @SuppressLint("CheckResult")
    fun loadHomeList(
        isRefresh: Boolean,
        currentList: List<HomeInfo>?,
        cacheData: MoreTypeResultInfo?,
        homeTag: HomeTagInfo?,
        homeBannerInfo: AdvertiseResultInfo?,
        consumer: ((ArrayList<HomeInfo>) -> Unit)
    ) {
        // The list is cleared and emitted inside the Observable, so HomeListMapper receives an
        // empty list on the io scheduler, and consumer gets the mapped list on the main thread.
        // The Disposable from subscribe is dropped, which is what the CheckResult suppression
        // covers.
        val homeInfoList = arrayListOf<HomeInfo>()

        Observable.create<ArrayList<HomeInfo>> { emitter ->
            homeInfoList.clear()
            emitter.onNext(homeInfoList)
        }
            .map(HomeListMapper(cacheData, isRefresh, homeBannerInfo, currentList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list: ArrayList<HomeInfo> ->
                consumer.invoke(list)
            }
    }

    fun logSectionSizes(info: MoreTypeResultInfo?, msg: String) {
        // Logging only: prints each section's size, with -1 for a null section, followed by its
        // leading entries through logTopItems. Nothing in the payload changes.
        if (info == null || info.data == null) return
        val anchorList = info.data

        // 优选推荐主播集合
        val zeroList = anchorList.excelRecommend
        // 推荐主播集合
        val recommendList = anchorList.recommend
        // 千次主播集合
        val useCardList = anchorList.useCardRoom
        // 666主播集合
        val activityRoom666 = anchorList.room666
        // 999主播集合
        val activityRoom999 = anchorList.room999
        // 新人主播集合
        val newRecommendList = anchorList.newRecommend
        // 热门主播集合
        val hotList = anchorList.hot

        LogUtil2.log(LOG_TAG_DEAL, "$msg , 精选推荐数据 size : ${zeroList?.size ?: -1}")
        logTopItems(zeroList, TOP_LIMIT, "[精选推荐]")

        LogUtil2.log(LOG_TAG_DEAL, "$msg , 推荐数据 size : ${recommendList?.size ?: -1}")
        logTopItems(recommendList, RECOMMEND_LIMIT, "[推荐]")

        LogUtil2.log(LOG_TAG_DEAL, "$msg , 卡片数据 size : ${useCardList?.size ?: -1}")
        logTopItems(useCardList, TOP_LIMIT, "[卡片]")

        LogUtil2.log(LOG_TAG_DEAL, "$msg , 活动房666 数据 size : ${activityRoom666?.size ?: -1}")
        logTopItems(activityRoom666, TOP_LIMIT, "[活动房666]")

        LogUtil2.log(LOG_TAG_DEAL, "$msg , 活动房999 数据 size : ${activityRoom999?.size ?: -1}")
        logTopItems(activityRoom999, TOP_LIMIT, "[活动房999]")

        LogUtil2.log(LOG_TAG_DEAL, "$msg , 新人 数据 size : ${newRecommendList?.size ?: -1}")
        logTopItems(newRecommendList, TOP_LIMIT, "[新人]")

        LogUtil2.log(LOG_TAG_DEAL, "$msg , 热门数据 size : ${hotList?.size ?: -1}")
        logTopItems(hotList, 100, "[热门]")
    }

    private fun logTopItems(list: List<AnchorInfo>?, maxInfo: Int, logTips: String) {
        // Logs the first maxInfo entries (all of them if the list is shorter) with index, nickname
        // and whether isTop equals 1. Nothing is printed for a null or empty list.
        if (list.isNullOrEmpty()) return

        val topList = list
            .filterIndexed { index, _ -> index < maxInfo }
            .toList()

        for (topItem in topList.withIndex()) {
            LogUtil2.log(
                LOG_TAG_DEAL,
                "Item --> $logTips --> index : ${topItem.index} == ${topItem.value.nickname} , isTop : ${topItem.value.isTop == 1}"
            )
        }
    }

    /**
     * 按位置依次填充 count 个首页主播：第 1、2、5、12、15 位优先放卡片主播，
     * 15 位以内优先放对应位置的多房间数据，其余依次取推荐、热门主播
     */
    fun fillHomeList(
        homeList: ArrayList<HomeInfo>,
        cardList: ArrayList<AnchorInfo>?,
        recommendList: ArrayList<AnchorInfo>?,
        hotList: ArrayList<AnchorInfo>?,
        moreRoomData: ArrayList<RecommendAnchorList>?,
        count: Int,
        dealWithType: Int
    ) {
        // Each pass either appends exactly one row or stops the loop, so at most count rows are
        // added. The loop stops early only when recommend and hot are both empty after
        // deduplication. Example: empty homeList, count 3, cards [A, B] and a multi-room entry at
        // position 3: positions 1 and 2 take A and B, and position 3 goes to addMoreRoomItem.
        var remaining = count
        while (remaining > 0) {
            // Positions continue from the rows already in homeList, so with 4 existing rows the
            // next position is 5, which is a card slot.
            val position = homeList.size + 1
            val isCardPosition =
                position == 1 || position == 2 || position == 5 || position == 12 || position == 15
            // A card slot with no cards left falls through to the multi-room and recommend path
            // like any other position.
            if (!cardList.isNullOrEmpty() && isCardPosition) {
                val homeInfo = HomeInfo()
                homeInfo.currentType = 2
                homeInfo.dealWithType = dealWithType
                homeInfo.anchorInfo = cardList.removeAt(0)
                homeList.add(homeInfo)
            } else if (position >= 15 || !addMoreRoomItem(homeList, moreRoomData)) {
                // Recommend, and hot when recommend runs out, are pruned against all rows built so
                // far before each pick, so an anchor whose uid is already in a row is skipped.
                removeDuplicateAnchors(homeList, recommendList)
                if (!recommendList.isNullOrEmpty()) {
                    val homeInfo = HomeInfo()
                    homeInfo.currentType = 2
                    homeInfo.dealWithType = dealWithType
                    homeInfo.anchorInfo = recommendList.removeAt(0)
                    homeList.add(homeInfo)
                } else {
                    removeDuplicateAnchors(homeList, hotList)
                    if (hotList.isNullOrEmpty()) {
                        break
                    }
                    val homeInfo = HomeInfo()
                    homeInfo.currentType = 2
                    homeInfo.dealWithType = dealWithType
                    homeInfo.anchorInfo = hotList.removeAt(0)
                    homeList.add(homeInfo)
                }
            }
            remaining--
        }
    }

    /**
     * 取出位置与下一个首页位置相同的多房间数据，去重后加入首页
     */
    private fun addMoreRoomItem(
        homeList: ArrayList<HomeInfo>,
        moreRoomData: ArrayList<RecommendAnchorList>?
    ): Boolean {
        // Every entry whose position equals the next 1-based position is removed from
        // moreRoomData, and the last such entry is the one used. With no match the method returns
        // false and leaves moreRoomData untouched.
        if (!moreRoomData.isNullOrEmpty()) {
            val iteratorData = moreRoomData.iterator()
            var matchedData: RecommendAnchorList? = null
            while (iteratorData.hasNext()) {
                val next = iteratorData.next()
                if (next.position == homeList.size + 1) {
                    iteratorData.remove()
                    matchedData = next
                }
            }
            val roomData = matchedData ?: return false
            // Anchors already shown in homeList, either as a row's anchorInfo or inside its
            // anchorBannerInfo, are removed from the matched entry first. The return true inside
            // this inline block returns from the method. An exception in the block is swallowed by
            // runCatching and leads to the false below.
            runCatching {
                if (!roomData.list.isNullOrEmpty()) {
                    val anchorIterator = roomData.list.iterator()
                    anchorLoop@ while (anchorIterator.hasNext()) {
                        val anchor = anchorIterator.next()
                        for (homeInfo in homeList) {
                            if (homeInfo.anchorInfo != null) {
                                if (TextUtils.equals(anchor.uid, homeInfo.anchorInfo?.uid)) {
                                    anchorIterator.remove()
                                    continue@anchorLoop
                                }
                            } else if (homeInfo.anchorBannerInfo?.isNotEmpty() == true) {
                                for (bannerAnchor in homeInfo.anchorBannerInfo) {
                                    if (TextUtils.equals(anchor.uid, bannerAnchor.uid)) {
                                        anchorIterator.remove()
                                        continue@anchorLoop
                                    }
                                }
                            }
                        }
                    }
                }
                // After shuffling, isMoreRoom 1 keeps at most five anchors and isMoreRoom 0 keeps
                // one random anchor; any other value keeps the whole list. Two or more anchors
                // become a currentType 9 row using anchorBannerInfo, and a single anchor becomes a
                // currentType 2 row. If deduplication emptied the list, nothing is added and false
                // is returned, even though the entry has already been taken out of moreRoomData.
                if (!roomData.list.isNullOrEmpty()) {
                    Collections.shuffle(roomData.list)
                    if (roomData.isMoreRoom == 1) {
                        if (roomData.list.size > 5) {
                            roomData.list = roomData.list.subList(0, 5)
                        }
                    } else if (roomData.isMoreRoom == 0) {
                        val firstAnchor = roomData.list.removeAt(0)
                        roomData.list.clear()
                        roomData.list.add(firstAnchor)
                    }
                    val homeInfo = HomeInfo()
                    if (roomData.list.size > 1) {
                        homeInfo.anchorBannerInfo.addAll(roomData.list)
                        homeInfo.currentType = 9
                    } else {
                        homeInfo.anchorInfo = roomData.list[0]
                        homeInfo.currentType = 2
                    }
                    homeInfo.dealWithType = 9
                    homeList.add(homeInfo)
                    return true
                }
            }
        }
        // Reached when there is no data, no matching entry, an empty list after deduplication, or
        // an exception in the block above.
        return false
    }

    /**
     * 从 targetList 中移除已在首页数据中出现的主播
     */
    fun removeDuplicateAnchors(
        excludeAnchors: List<HomeInfo>?,
        targetList: MutableList<AnchorInfo>?
    ) {
        // Each target anchor is checked against the rows in order. A row with anchorInfo is
        // compared by that uid alone, and only rows without anchorInfo have their anchorBannerInfo
        // scanned. The first match removes the anchor and moves on to the next one.
        if (excludeAnchors.isNullOrEmpty() || targetList.isNullOrEmpty()) return
        val cardZeroIt = targetList.iterator()
        targetLoop@ while (cardZeroIt.hasNext()) {
            val cardZeroAnchorInfo = cardZeroIt.next()
            for (homeInfo in excludeAnchors) {
                if (homeInfo.anchorInfo != null) {
                    if (TextUtils.equals(
                            cardZeroAnchorInfo.uid,
                            homeInfo.anchorInfo?.uid
                        )
                    ) {
                        cardZeroIt.remove()
                        continue@targetLoop
                    }
                } else if (homeInfo.anchorBannerInfo?.isNotEmpty() == true) {
                    for (anchorBannerInfo in homeInfo.anchorBannerInfo) {
                        if (TextUtils.equals(
                                cardZeroAnchorInfo.uid,
                                anchorBannerInfo.uid
                            )
                        ) {
                            cardZeroIt.remove()
                            continue@targetLoop
                        }
                    }
                }
            }
        }
    }
}
