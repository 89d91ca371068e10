/*
 * Emits the list given at construction to each subscriber as a single onNext, passing that same
 * instance every time and never calling onComplete.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.HomeInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class HomeInfoListSource<T>(private val list: ArrayList<HomeInfo>) : ObservableOnSubscribe<ArrayList<HomeInfo>> {
    override fun subscribe(it: ObservableEmitter<ArrayList<HomeInfo>>) {
        it.onNext(list)
    }
}
