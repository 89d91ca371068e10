/*
 * Passes each second of a Long stream to LiveMoreVoiceGuestDialog, which updates the
 * remaining-time text. On the tick one short of remainingSeconds it closes the dialog. On
 * completion or error it releases the dialog's stored subscription.
 */
package com.ixvavel.sixninexiu.view.dialog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CountDownObserver(private val dialog: LiveMoreVoiceGuestDialog,
                        private val remainingSeconds: Int): Observer<Long> {
    fun tick(l: Long) {
        dialog.prepareTimer(remainingSeconds - l.toInt())
        if (remainingSeconds.toLong() - l == 1L) {
           dialog.security()
        }
    }

    override fun onComplete() {
        dialog.reloadGetSecurity()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        dialog.dismiss()
        dialog.reloadGetSecurity()
    }

    override fun onNext(aLong: Long) {
        tick(aLong)
    }

    override fun onSubscribe(d: Disposable) {
        dialog.codeCountDownSub = d
    }
}
