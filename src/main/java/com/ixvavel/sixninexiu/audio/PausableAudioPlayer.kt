/*
 * Plays one audio path at a time through a MediaPlayer, with a 500 ms countdown ticking on the
 * main thread alongside it. play replaces any earlier player and prepares the new one
 * asynchronously; its prepared, completion and error listeners each hold the path, tag and
 * callback. togglePlayPause, pause and resume stop AudioRecordManager playback before starting,
 * and they restart or clear the countdown. notifyError resets the countdown and progress, then
 * reports to the callback.
 */
package com.ixvavel.sixninexiu.audio

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.activity.ComponentActivity
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class PausableAudioPlayer {
    var mediaPlayer: MediaPlayer? = null
    var currentPath: String? = null
        private set
    internal var playCallback: AudioPlayCallback? = null
        private set
    /**
     * The tag from the latest play call; reset reports it back with the path through onPlayAt.
     */
    private var playTag = 0
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    var paused = false
    internal var progressSeconds = 0  // 秒为单位
    private var pausedPosition: Int = -1  // 记录暂停位置

    fun togglePlayPause() {
        try {
            if (mediaPlayer?.isPlaying == true) {
                // 当前在播放 -> 点击后暂停
                paused = true
                mediaPlayer?.pause()
                disposables.clear()
            } else {
                // 当前是暂停或初始状态 -> 点击后播放
                AudioRecordManager.stop()  // 如果有录音播放，停止它
                disposables.clear()           // 清除旧的倒计时
                paused = false
                // The countdown that follows starts from progressSeconds, or from playTag when no progress is recorded.
                mediaPlayer?.start()     // 从暂停位置继续播放
                // 重启进度倒计时
                startCountdown(if (progressSeconds > 0) progressSeconds else playTag)
            }
        }catch (e : java.lang.Exception) {
            // Any exception from pause or start, such as a player in an illegal state, ends in
            // notifyError with the toast flag set.
            notifyError(true)
        }
    }

    fun release() {
        mediaPlayer?.apply {
            // play sets isLooping to false, so a player built there is released without stop().
            if (isLooping) stop()
            release()
        }
        disposables.clear()
        mediaPlayer = null
    }


    fun pause() {
        mediaPlayer?.let {
            // A prepared player that has not started keeps paused false here, but the countdown is
            // cleared either way.
            if (it.isPlaying) {
                paused = true
                pausedPosition = it.currentPosition  // 记录当前播放位置（毫秒）
                it.pause()
            }
        }
        disposables.clear()
    }

    fun resume() {
        AudioRecordManager.stop()
        paused = false
        // The countdown restarts only when progressSeconds is positive, unlike togglePlayPause,
        // which falls back to playTag.
        mediaPlayer?.let {
            // 从暂停位置继续播放
            if (progressSeconds > 0 && mediaPlayer != null) {
                // 重启倒计时（基于当前进度）
                startCountdown(progressSeconds)
            }
            it.start()
        }
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    fun isPaused(): Boolean = paused

    fun play(activity: ComponentActivity?, path: String, tag: Int, callback: AudioPlayCallback? = null) {
        // A null activity leaves the current player, path and callback untouched.
        activity ?: return
        currentPath = path
        playTag = tag
        playCallback = callback
        // Each call releases any previous MediaPlayer, then builds a new one and replaces the field.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.apply {
            reset()
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setDataSource(activity,Uri.parse(path))
            setOnCompletionListener(RecordPlayCompletionListener(this@PausableAudioPlayer, path, tag, callback))
            setOnErrorListener(RecordPlayErrorListener(this@PausableAudioPlayer,path, tag, callback))
            setVolume(1f, 1f)
            isLooping = false
            setOnPreparedListener(RecordPlayPreparedListener(this@PausableAudioPlayer,path, tag, callback))
            // Returns at once; RecordPlayPreparedListener gets control once the source is ready.
            prepareAsync()
        }
    }

    fun startCountdown(initialSeconds: Int) {
        // A start of zero or less runs no ticker, so toggling with both progressSeconds and
        // playTag at 0 plays without a countdown.
        if (initialSeconds <= 0) return
        val remaining = Ref.LongRef()
        // Example: 15 seconds gives 15,000 ms, held in a mutable holder that CountdownTickListener
        // shares on every 500 ms tick.
        remaining.element = initialSeconds * 1000L
        val disposable = io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CountdownTickListener(this,remaining))
        disposables.add(disposable)
    }

    fun notifyError(withToast: Boolean) {
        // With no path set, the error is dropped without resetting or calling back.
        currentPath?.let {
            reset()
            playCallback?.onPlayStateChanged(it, withToast)
        }
    }

    private fun reset() {
        disposables.clear()
        paused = false
        progressSeconds = 0
        pausedPosition = -1
        // reset reports onPlayAt with the path and tag before notifyError calls
        // onPlayStateChanged.
        currentPath?.let { playCallback?.onPlayAt(it,playTag) }
        paused = false
    }
}
