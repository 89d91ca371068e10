/*
 * Plays one audio path at a time through a single shared MediaPlayer. play tears down any previous
 * player with stop, records the new path, tag and callback, and prepares asynchronously. toggle
 * turns a second call on the same path into a stop. startCountdown ticks on the main thread and
 * reports remaining seconds to the current callback until stop clears its subscriptions.
 */
package com.ixvavel.sixninexiu.audio

import android.media.MediaPlayer
import android.text.TextUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

object AudioRecordManager {
    var player: MediaPlayer? = null
    var currentPath: String? = null
        private set
    internal var callback: AudioPlayCallback? = null
        private set
    private var currentTag = 0
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun toggle(path: String, tag: Int, callback: AudioPlayCallback? = null) {
        if (TextUtils.equals(currentPath, path)) {
            stop()
        } else {
            play(path, tag, callback)
        }
    }

    fun play(path: String, tag: Int, callback: AudioPlayCallback? = null) {
        // 如果相同路径正在播放，忽略重复调用
        if (TextUtils.equals(currentPath, path)) return

        try {
            // Stopping first sends the previous callback its final state change and releases the
            // old player before the fields are overwritten.
            stop()
            this.currentPath = path
            this.currentTag = tag
            this.callback = callback

            player = MediaPlayer()
            player?.apply {
                setDataSource(path)
                setOnCompletionListener(PlayCompletionListener.INSTANCE)
                setOnErrorListener(PlayErrorListener.INSTANCE)
                setVolume(1f, 1f)
                isLooping = false
                setOnPreparedListener(PlayPreparedListener(callback, tag))
                prepareAsync()
            }
        }catch (e : Exception) {
            LogUtil2.log("AudioRecordManager >> ",e.message)
            notifyError(true)
        }
    }

    fun startCountdown(initialSeconds: Int) {
        if (initialSeconds <= 0) return
        val remaining = Ref.LongRef()
        // Example: 3 seconds starts at 3000 ms; ticks every 500 ms report 2, 2, 1, 1, 0, 0 and
        // then stay silent while the interval keeps running.
        remaining.element = initialSeconds * 1000L
        val disposable = io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(StaticCountdownTickListener(remaining))
        disposables.add(disposable)
    }

    fun notifyError(withToast: Boolean) {
        // The callback is reached here with withToast and then again from stop with false, since
        // currentPath is still set at that point.
        currentPath?.let { callback?.onPlayStateChanged(it, withToast) }
        stop()
    }

    fun stop() {
        currentPath?.let { callback?.onPlayStateChanged(it, false) }
        currentPath = null
        callback = null
        player?.apply {
            setOnCompletionListener(null)
            setOnErrorListener(null)
            stop()
            release()
        }
        player = null
        // Clearing disposes the countdown subscription, so no ticks outlive a stop.
        disposables.clear()
    }
}
