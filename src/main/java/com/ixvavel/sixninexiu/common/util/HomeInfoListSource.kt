package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.HomeInfo
import io.reactivex.C
import io.reactivex.D

internal class HomeInfoListSource<T>(private val list: ArrayList<HomeInfo>) : D<ArrayList<HomeInfo>> {
    /**
     * Emits the given list once and never calls onComplete or onError.
     */
    override fun a(it: C<ArrayList<HomeInfo>>) {
        it.onNext(list)
    }
}
