/*
 * Records microphone audio to a new timestamped AAC file in the audio_record directory and reports
 * start, progress, init failure and the result to AudioRecordCallback. restart releases any
 * current recorder and then starts a new one. A 500 ms RxJava ticker, observed on the main thread,
 * keeps recordDuration up to date and stops the take at maxDuration. stopRecording releases the
 * recorder and then either hands the file on or deletes it, depending on the duration bounds.
 */
package com.ixvavel.sixninexiu.audio

import android.media.MediaRecorder
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.util.concurrent.TimeUnit

class AudioCaptureManager
/**
 * @param minDuration  最小录制时长 s
 * @param maxDuration  最大录制时长 s
 */
constructor(
    private val minDuration: Int = 0,
    val maxDuration: Int = 60,
    val listener: AudioRecordCallback? = null
) {
    private var outputFile: File? = null
    private var mediaRecorder: MediaRecorder? = null
    private val audioDir: String

    var recordDuration: Int = 0

    private var lastStopTime: Long = 0
    // Milliseconds; a stopRecording call within this time of the last accepted one does nothing,
    // so a user stop right after the ticker's auto-stop is not reported twice.
    private val debounceInterval = 1000
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        audioDir = AppPaths.getInstance().getDirPath("audio_record/")
    }

    private fun startTimer() {
        listener?.onAudioRecordStart()

        val startTime = System.currentTimeMillis()
        // ticks every 500 ms and reports the elapsed whole seconds
        val timer = io.reactivex.Observable.interval(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Whole seconds, truncated: 2,700 ms elapsed gives 2.
                val recordTime = (System.currentTimeMillis() - startTime).toInt() / 1000
                recordDuration = recordTime

                // With the default maxDuration of 60, the first tick at or past 60,000 ms stops
                // the take, so progress reports go up to 59.
                if (recordTime >= maxDuration) {
                    stopRecording()
                } else listener?.onAudioProgress(recordTime)
            }
        disposables.add(timer)
    }

    private fun startRecording() {
        mediaRecorder = MediaRecorder()
        outputFile = File(audioDir + File.separator + System.currentTimeMillis() + ".m4a")
        outputFile?.parentFile?.mkdirs()

        try {
            outputFile?.createNewFile()
            mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS) // 设置输出格式为AAC
                setAudioSamplingRate(44100)// 音频采样率
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)// 音频编码
                setAudioEncodingBitRate(96000) //比特率
                setOutputFile(outputFile?.absolutePath)
                prepare()
                start()
            }
            startTimer()
        } catch (e: Exception) {
            LogUtil2.debug(TAG, e.message)
            // release catches stop() throwing on a recorder that never started, then frees the
            // recorder and clears the ticker.
            release()
            listener?.onAudioInitFailed(e.message ?: "error")
        }
    }

    fun release() {
        try {
            mediaRecorder?.stop()
        } catch (e: Exception) {
            LogUtil2.debug(TAG, e.message)
        }
        mediaRecorder?.release()
        mediaRecorder = null
        disposables.clear()
    }

    /*重新录制*/
    fun restart() {
        release()
        startRecording()
    }

    /*停止录制*/
    fun stopRecording() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastStopTime > debounceInterval) {
            lastStopTime = currentTime
            release()
            // Example with minDuration 3: a take stopped at 2 s is reported as failed with
            // duration -1 and its file deleted; a take of 3 s up to maxDuration+1 s is reported
            // with its path.
            if (recordDuration < minDuration) {
                listener?.onAudioFinish(false, null, -1)
                outputFile?.let { deleteFile(it.absolutePath) }
            } else if (recordDuration<= maxDuration+1) {
                listener?.onAudioFinish(true, outputFile?.absolutePath, recordDuration)
            } else {
                listener?.onAudioFinish(false, null, -1)
                outputFile?.let { deleteFile(it.absolutePath) }
            }
            // A later stop before the next take's first tick compares this -1 against minDuration.
            recordDuration = -1
        }
    }

    fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists() && file.isFile) {
            LogUtil2.debug(TAG, "删除成功...")
            file.delete()
        }
    }

    companion object {
        const val TAG = "AudioRecordManager >> "
    }
}
