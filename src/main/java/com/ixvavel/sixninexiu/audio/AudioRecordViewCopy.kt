/*
 * Hosts a tap-driven voice message recorder with four states: idle, recording, finished and
 * audition (playback of the finished clip). A click on the status area goes through
 * handleStatusClick, which asks for the audio permission, stops the capture, starts playback or
 * stops it, depending on status. setStatus then swaps texts, visibilities and animations for the
 * new state and notifies onAudioStatusChanged. Recording runs through waveHelper with
 * recordListener, and playback runs through AudioRecordManager with sendListener; both handlers
 * get this view. setActivity must be called before the first idle click, and release runs on
 * detach to drop the clip and the recorder.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.tencent.qcloud.tim.uikit.utils.PermissionManager

class AudioRecordViewCopy @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only through setActivity; handleStatusClick needs it to be a FragmentActivity to ask for
     * the audio permission, and otherwise shows an error toast.
     */
    private var activity: Activity? = null

    /**
     * Holds the last pulse made by toggleWaveAnimation; a new animation object replaces it each
     * time the pulse is started.
     */
    private var scaleAnimation: ScaleAnimation? = null

    /** Current state of the view, one of the STATUS_ constants. */
    internal var status: Int = STATUS_IDLE

    /** Length of the finished recording in seconds, -1 when nothing is recorded. */
    var recordSeconds: Int = -1

    /** Path of the finished recording, null when nothing is recorded. */
    var audioPath: String? = null

    /**
     * Takes a path and a seconds count; nothing in this class invokes it.
     */
    var audioComplete: ((String, Int) -> Unit)? = null

    /**
     * Invoked with the new status at the start of every setStatus call, before any view is
     * updated.
     */
    var onAudioStatusChanged: ((Int) -> Unit)? = null

    /**
     * Created before waveHelper because property initializers run in order and the
     * AudioCaptureManager constructor takes recordListener.
     */
    private val recordListener: AudioRecordCallback = AudioRecordHandler(this, context)

    private val sendListener: AudioPlayHandler = AudioPlayHandler(this, context)

    /**
     * Limits a recording to MAX_RECORD_SECONDS (30) with type RECORD_TYPE_SPE and reports to
     * recordListener; it is public, so other code can drive the same recorder.
     */
    val waveHelper: AudioCaptureManager =
        AudioCaptureManager(RECORD_TYPE_SPE, MAX_RECORD_SECONDS, recordListener)

    /**
     * Inflation comes first because every findViewById below and in setStatus needs those
     * children; each click listener gets this view and acts through it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_record_copy, this)
        findViewById<RelativeLayout>(R.id.audioRlStatusChange).setOnClickListener(CopyViewResetListener(this))
        findViewById<ImageView>(R.id.audioIvCancel).setOnClickListener(CopyViewSendListener(this))
        findViewById<ImageView>(R.id.audioIvConfirm).setOnClickListener(CopyViewCompleteListener(this))
    }

    /**
     * Leaving the window drops any finished clip and the recorder, so the view is back in idle.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * Switches the view to the given state and updates texts, visibilities and animations.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun setStatus(status: Int) {
        // Stored before the callback runs, so a listener reading status already sees the new
        // value.
        this.status = status

        onAudioStatusChanged?.invoke(status)

        when (status) {
            STATUS_IDLE -> {
                // Idle clears the clip; a null audioPath is what release and the finished-state
                // click check for "no recording".
                recordSeconds = -1
                audioPath = null
                findViewById<TextView>(R.id.audioTvInfoBot).text = "最长可录制30s语音消息"
                findViewById<TextView>(R.id.audioTvInfo).text = "点击录制"
                findViewById<TextView>(R.id.audioTvTime).text = "0s"
                findViewById<TextView>(R.id.audioTvTime).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.audioIvCancel).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.audioIvConfirm).visibility = View.INVISIBLE
                toggleWaveAnimation(true)

                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.audioIvDot).visibility = View.VISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.INVISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).stopWave()
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility = View.INVISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).resetProgress()
            }
            STATUS_RECORDING -> {
                // While recording, the background pulse stops, the recording panel replaces the
                // status panel, and the progress view starts its own animation.
                toggleWaveAnimation(false)

                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility = View.VISIBLE

                findViewById<TextView>(R.id.audioTvInfo).text = "录制中..."

                findViewById<TextView>(R.id.audioTvTime).visibility = View.VISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).startAnimation()
            }
            STATUS_FINISHED -> {
                findViewById<TextView>(R.id.audioTvInfo).text = "已完成"
                findViewById<TextView>(R.id.audioTvInfoBot).text = "点击试听"
                // recordSeconds must be set before this state is entered; for example, 12 shows as
                // "12s".
                findViewById<TextView>(R.id.audioTvTime).text = "${recordSeconds}s"
                findViewById<ImageView>(R.id.audioIvCancel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.audioIvConfirm).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.audioIvDot).visibility = View.INVISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility = View.INVISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).resetProgress()
                toggleWaveAnimation(false)
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).stopWave()
            }
            // Audition changes only the bottom text and the animations, so it relies on the
            // finished layout already being on screen.
            STATUS_AUDITION -> {
                findViewById<TextView>(R.id.audioTvInfoBot).text = "试听中..."
                toggleWaveAnimation(true)
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).startWave()
            }
        }
    }

    /**
     * Stops playback of a finished recording, releases the recorder and returns to the idle state.
     */
    fun release() {
        // The file is deleted before setStatus(STATUS_IDLE) nulls audioPath; in the reverse order
        // the path would already be gone.
        audioPath?.let {
            AudioRecordManager.stop()
            waveHelper.deleteFile(it)
        }
        waveHelper.release()
        setStatus(STATUS_IDLE)
    }

    /**
     * Factor that the center image grows to on both axes in playCenterAnimation.
     */
    val scale = 2.2941177f

    /**
     * Grows the center image from 1x to scale around its middle over 500 ms without keeping the
     * end frame (fillAfter false); the optional callback goes to CopyViewAnimEndListener together
     * with this view.
     */
    internal fun playCenterAnimation(callback: (() -> Unit)? = null) {
        val animation = ScaleAnimation(
            1f,
            scale,
            1f,
            scale,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 500
        animation.fillAfter = false
        findViewById<ImageView>(R.id.audioIvRecordingCenter).startAnimation(animation)
        animation.setAnimationListener(CopyViewAnimEndListener(this, callback))
    }

    /**
     * Reacts to a click on the status area depending on the current state.
     */
    fun handleStatusClick() {
        when (status) {
            // Recording starts only through the audio permission request, which needs a
            // FragmentActivity; without one, a toast is shown and the state stays idle.
            STATUS_IDLE -> {
                val activity = this.activity as? FragmentActivity
                if (activity == null) {
                    ToastUtil2.showToastMessage(context.getString(R.string.audio_record_error))
                } else {
                    PermissionManager.create().showAudio(activity, CopyViewPermissionListener(this))
                }
            }
            STATUS_RECORDING -> {
                // Only stops the capture; status is not changed here.
                waveHelper.stopRecording()
            }
            STATUS_FINISHED -> {
                // The local copy lets the null check smart-cast the mutable property.
                val path = audioPath
                if (path != null) {
                    AudioRecordManager.play(path, recordSeconds, sendListener)
                }
            }
            STATUS_AUDITION -> {
                // Stops playback and returns to finished, so the next click plays the clip again.
                AudioRecordManager.stop()
                setStatus(STATUS_FINISHED)
            }
        }
    }

    /**
     * Starts or stops the pulsing animation of the wave background.
     */
    private fun toggleWaveAnimation(isAnim: Boolean) {
        // The pulse shrinks audioViewWave to 0.8 of its size around its center over 1000 ms and
        // back, repeating forever, so one cycle takes 2 s; clearAnimation stops it.
        if (isAnim) {
            scaleAnimation =
                ScaleAnimation(
                    1f,
                    1 - 0.2f,
                    1f,
                    1 - 0.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
            scaleAnimation?.duration = 1000
            scaleAnimation?.fillAfter = false
            scaleAnimation?.repeatCount = Animation.INFINITE
            scaleAnimation?.repeatMode = Animation.REVERSE
            findViewById<View>(R.id.audioViewWave).startAnimation(scaleAnimation)
        } else {
            findViewById<View>(R.id.audioViewWave).clearAnimation()
        }
    }

    companion object {
        const val TAG = "AudioRecordViewCopy >> "

        /**
         * STATUS_ values are matched in setStatus and handleStatusClick; any other value still
         * updates status and the listener, but no views.
         */
        const val STATUS_IDLE = 0

        const val STATUS_RECORDING = 1

        const val STATUS_FINISHED = 2

        const val STATUS_AUDITION = 3
        /**
         * Recording type passed to AudioCaptureManager; it is not a status value, although it
         * equals STATUS_AUDITION.
         */
        const val RECORD_TYPE_SPE = 3

        /**
         * Upper limit in seconds given to waveHelper; the idle hint text also names 30s.
         */
        const val MAX_RECORD_SECONDS = 30
    }
}
