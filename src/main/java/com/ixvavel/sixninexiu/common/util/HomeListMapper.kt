/*
 * Builds the home feed list inside an RxJava map step from a fetched MoreTypeResultInfo. On
 * refresh it adds sections in a fixed order through TypefaceHelper, pads toward 16 entries,
 * scatters card-room anchors into hot, then adds the hot anchors and an advertise banner entry. On
 * a later page it only checks hot against fallbackList and adds the hot anchors. It changes the
 * incoming list, recommend and hot in place, and it returns the incoming list.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import io.reactivex.functions.Function
import java.util.Random

class HomeListMapper(
    private val typeResult: MoreTypeResultInfo?,
    private val isRefresh: Boolean,
    private val advertise: AdvertiseResultInfo?,
    private val fallbackList: List<HomeInfo>?
) : Function<ArrayList<HomeInfo>, ArrayList<HomeInfo>> {

    override fun apply(it: ArrayList<HomeInfo>): ArrayList<HomeInfo> {
        val list = it
        val excelRecommend = typeResult?.data?.excelRecommend
        val useCardRoom = typeResult?.data?.useCardRoom
        val room666 = typeResult?.data?.room666
        val room999 = typeResult?.data?.room999
        val hot = typeResult?.data?.hot
        val recommend = typeResult?.data?.recommend
        val newRecommend = typeResult?.data?.newRecommend
        val free = typeResult?.data?.anchorSort4Data
        val orgRecommend = typeResult?.data?.recommendPosition
        if (isRefresh) {
            var recommendAnchorInfo: AnchorInfo? = null
            // The first recommend anchor with tagId 1 is removed from recommend, so the later
            // recommend-based calls cannot add it again. The break right after removeAt stops the
            // loop from going on over the shortened list.
            if (!recommend.isNullOrEmpty()) {
                for ((index, datum) in recommend.withIndex()) {
                    if (datum.tagId == 1) {
                        recommendAnchorInfo = recommend.removeAt(index)
                        break
                    }
                }
            }

            // With a featured anchor, that anchor becomes a currentType 2 entry placed ahead of
            // the excelRecommend fill. Without one, excelRecommend is filled in two calls: the
            // first passes useCardRoom and the second passes null.
            if (recommendAnchorInfo != null) {
                val recomanent: HomeInfo = HomeInfo()
                recomanent.currentType = 2
                recomanent.dealWithType = 1
                recomanent.anchorInfo = recommendAnchorInfo
                list.add(recomanent)
                TypefaceHelper.fillHomeList(list, useCardRoom, excelRecommend, hot, orgRecommend, 3, 1)
            } else {
                TypefaceHelper.fillHomeList(list, useCardRoom, excelRecommend, hot, orgRecommend, 1, 1)
                TypefaceHelper.fillHomeList(list, null, excelRecommend, hot, orgRecommend, 3, 1)
            }

            TypefaceHelper.fillHomeList(list, useCardRoom, recommend, hot, orgRecommend, 3, 5)
            // buildHomeInfo combines room666 and room999 into one entry; when it returns null, an
            // extra recommend fill with a count of 1 is made instead.
            val general666: HomeInfo? = TypefaceHelper.buildHomeInfo(room666, room999)
            if (general666 == null) {
                TypefaceHelper.fillHomeList(list, useCardRoom, recommend, hot, orgRecommend, 1, 5)
            } else {
                list.add(general666)
            }
            if (!newRecommend.isNullOrEmpty()) {
                TypefaceHelper.fillHomeList(list, useCardRoom, newRecommend, hot, orgRecommend, 2, 6)
            }
            TypefaceHelper.fillHomeList(list, useCardRoom, recommend, hot, orgRecommend, 2, 5)
            TypefaceHelper.fillHomeList(list, useCardRoom, free, hot, orgRecommend, 4, 7)
            TypefaceHelper.removeDuplicateAnchors(list, hot)
            // Pads toward 16 entries before the hot anchors are added: with 12 entries so far, sub
            // is 4, and that count is passed with no primary source list.
            val sub = 16 - list.size
            if (sub != 0) {
                TypefaceHelper.fillHomeList(list, useCardRoom, null, hot, orgRecommend, sub, 7)
            }
            // Anchor number index goes to slot index*4 plus 0 to 3, so the anchor at index 2 lands
            // somewhere from 8 to 11, or at the end when hot is shorter than that. These inserts
            // happen before hot is added below, so card-room anchors show up among the hot
            // entries.
            useCardRoom?.apply { //随机插入到热门数据中
                forEachIndexed { index, anchorInfo ->
                    val random = Random().nextInt(4) + index * 4
                    Logger.print("random-->$random")
                    if (!hot.isNullOrEmpty()) {
                        try {
                            if (hot.size > random) {
                                hot.add(random, anchorInfo)
                            } else {
                                hot.add(anchorInfo)
                            }
                        } catch (e: Throwable) {

                        }
                    }
                }
            }
        }
        // When hot is null or empty, both paths return list with no hot entries, and on refresh
        // with no banner either.
        if (!hot.isNullOrEmpty()) {
            if (isRefresh) {
                // All of hot, including the card-room anchors inserted above, is passed with a
                // count of hot.size.
                TypefaceHelper.fillHomeList(list, useCardRoom, null, hot, orgRecommend, hot.size, 7)
                val homeInfo = HomeInfo()
                homeInfo.bannerInfo = advertise?.data
                homeInfo.currentType = 4
                // The banner entry has currentType 4 and carries the advertise data, which may be
                // null. It goes at position 10 when list has more than 10 entries and otherwise at
                // the end; with exactly 10 entries, both choices give index 10.
                if (list.size > 10) {
                    list.add(10, homeInfo)
                } else {
                    list.add(homeInfo)
                }
            } else {
                // On later pages hot is first checked against fallbackList, and no card-room,
                // recommend or orgRecommend data is passed to the fill.
                TypefaceHelper.removeDuplicateAnchors(fallbackList, hot)
                TypefaceHelper.fillHomeList(list, null, null, hot, null, hot.size, 7)
            }
        }
        return list
    }
}
