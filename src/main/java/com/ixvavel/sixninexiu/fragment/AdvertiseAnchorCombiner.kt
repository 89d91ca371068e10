/*
 * RxJava combiner that merges an advertisement list and an anchor list into one result object,
 * passing the anchors first and the ads second to its constructor.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseSingleTypeResultInfo
import io.reactivex.functions.BiFunction

internal object AdvertiseAnchorCombiner : BiFunction<ArrayList<AdvertiseInfo>, ArrayList<AnchorInfo>, BaseSingleTypeResultInfo> {
    override fun apply(t1: ArrayList<AdvertiseInfo>, t2: ArrayList<AnchorInfo>): BaseSingleTypeResultInfo {
        return BaseSingleTypeResultInfo(t2, t1)
    }
}
