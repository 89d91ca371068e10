/*
 * Adapts an RxJava Observer to a plain function: each onNext logs the list size and hands the list
 * to consumer. Subscription, errors and completion are ignored, so a failed upstream reaches no
 * caller.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.HomeInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HomeListObserver(

    private val consumer: (ArrayList<HomeInfo>) -> Unit
) : Observer<ArrayList<HomeInfo>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ArrayList<HomeInfo>) {

        Logger.trace("t.size-->" + t.size)
        consumer.invoke(t)

    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }

}
