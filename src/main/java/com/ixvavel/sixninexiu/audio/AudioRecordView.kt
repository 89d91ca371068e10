/*
 * A voice-recording widget that moves through four numeric states: idle, recording, finished and
 * trial playback. handleAction maps a main-button click to the next step for the current state:
 * from idle it asks for the record-audio permission through the host FragmentActivity, from
 * recording it stops AudioCaptureManager, from finished it plays the stored file, and from trial
 * it stops playback. setStatus is where each state's texts, visibilities and animations are
 * applied, and it notifies onAudioStatusChanged first. Listener objects built with this view
 * handle clicks, permission, recording, playback and animation events. setActivity has to be
 * called before recording can start.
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
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager
import com.ixvavel.sixninexiu.view.setVisibleOrGone

class AudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val logPrefix = "AudioRecordView >> "
        const val STATUS_IDLE = 0
        const val STATUS_RECORDING = 1
        const val STATUS_FINISHED = 2
        const val STATUS_TRIAL = 3

        /**
         * Passed to AudioCaptureManager in init as its first two constructor arguments, together
         * with recordCallback.
         */
        const val MAX_PLAY_COUNT = 3
        const val MAX_RECORD_SECONDS = 60
    }

    /**
     * Read by handleAction to choose what a click does; setStatus writes it before updating the
     * UI.
     */
    internal var status = STATUS_IDLE
    /**
     * A value of 1 makes setStatus show the retry hint in the finished state and hide it in the
     * idle state.
     */
    private var leftClickTag: Int = 0
    /**
     * A value of 1 toggles the send hint like leftClickTag does for retry; 2 hides both hints and
     * the cancel button in the finished state and can swap the confirm image for rightImageSrc.
     */
    internal var rightClickTag: Int = 0
    internal var rightImageSrc: Int = 0
    /**
     * Chooses the finished and trial appearance (play icon versus voice wave); the idle state
     * resets it to false.
     */
    private var endFlag = false
    var audioComplete: ((String, Int) -> Unit)? = null
    var audioDeleteClick: (() -> Unit)? = null
    /**
     * -1 means no duration is known; the idle state resets it, and setRecordedAudio parses it, so
     * "15" becomes 15 and the finished state shows "15s".
     */
    internal var recordSeconds = -1
    private val recordCallback: AudioRecordCallback
    private val playCallback: AudioPlayViewListener
    val audioManager: AudioCaptureManager
    private var activity: Activity? = null

    // Scale factor of the center image animation while recording
    val scale = 960F / 510F
    private var hasRecordedFile: Boolean = false
    var audioFilePath: String? = null

    private var waveAnimation: ScaleAnimation? = null
    var onAudioStatusChanged: ((Int) -> Unit)? = null

    init {
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        LayoutInflater.from(context).inflate(R.layout.view_audio_record, this)

        findViewById<RelativeLayout>(R.id.audioRlStatusChange).setOnClickListener(RecordViewClearListener(this))
        findViewById<ImageView>(R.id.audioIvCancel).setOnClickListener(RecordViewSendListener(this))
        // Confirm button
        findViewById<ImageView>(R.id.audioIvConfirm).setOnClickListener(AudioRecordViewClickListener(this))

        recordSeconds = -1
        // recordCallback has to exist before audioManager because it is passed into the
        // AudioCaptureManager constructor.
        recordCallback = AudioViewRecordListener(this, context)
        playCallback = AudioPlayViewListener(this, context)
        audioManager = AudioCaptureManager(
            MAX_PLAY_COUNT,
            MAX_RECORD_SECONDS,
            recordCallback
        )
    }

    private fun toggleWaveAnimation(start: Boolean) {
        if (start) {
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the view shrinks to 80% around its
            // centre; with infinite repeats in REVERSE mode it pulses down and back up once per
            // second each way.
            waveAnimation = ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, 1, 0.5f, 1, 0.5f)
            waveAnimation!!.duration = 1000
            waveAnimation!!.fillAfter = false
            waveAnimation!!.repeatCount = -1
            waveAnimation!!.repeatMode = Animation.REVERSE

            findViewById<View>(R.id.audioViewWave).startAnimation(waveAnimation)
        } else {
            // Only clears the running animation; a new ScaleAnimation is built each time it starts
            // again.
            findViewById<View>(R.id.audioViewWave).clearAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window stops playback, deletes any recorded file, releases the capture
        // manager and returns to idle.
        discardRecording()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setLeftImageSrc(resId: Int) {
        findViewById<ImageView>(R.id.audioIvCancel).setImageResource(resId)
    }

    fun setEndFlag(flag: Boolean) {
        endFlag = flag
    }

    fun setLeftClickTag(tag: Int) {
        leftClickTag = tag
    }

    fun setRightClickTag(tag: Int) {
        rightClickTag = tag
    }

    fun setRightImageSrc(image: Int){
        rightImageSrc = image
    }

    // Sets the status and updates the UI accordingly
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun setStatus(newStatus: Int) {
        status = newStatus
        // The callback runs before the UI changes and also fires when the new status equals the
        // old one.
        onAudioStatusChanged?.invoke(newStatus)

        when (status) {
            STATUS_IDLE -> {
                endFlag = false
                recordSeconds = -1
                audioFilePath = null
                findViewById<TextView>(R.id.audioTvInfo).text = "\u70b9\u51fb\u6309\u94ae\u5373\u53ef\u5f55\u5236\u8bed\u97f3\uff0c\u6bcf\u6b21\u4e0d\u8d85\u8fc760s"
                findViewById<TextView>(R.id.audioTvTime).text = "0s"
                findViewById<TextView>(R.id.audioTvInfo).background = null
                findViewById<TextView>(R.id.audioTvTime).visibility = INVISIBLE
                (findViewById<ImageView>(R.id.audioIvCancel).parent as View).visibility = INVISIBLE
                (findViewById<ImageView>(R.id.audioIvConfirm).parent as View).visibility = INVISIBLE
                // The tags only affect the hints when set; with tag 0 the hint views keep their
                // current visibility.
                if (leftClickTag == 1) {
                    findViewById<TextView>(R.id.audio_record_retry_tv).setVisibleOrGone(false)
                }
                if (rightClickTag == 1) {
                    findViewById<TextView>(R.id.audio_record_send_tv).setVisibleOrGone(false)
                }

                toggleWaveAnimation(true)
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.audioIvDot).setImageResource(R.drawable.ic_audio_dot)
                findViewById<ImageView>(R.id.audioIvDot).visibility = View.VISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.INVISIBLE
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).stopWave()

                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility = INVISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).resetProgress()
            }

            STATUS_RECORDING -> {
                toggleWaveAnimation(false)
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility = INVISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility = View.VISIBLE
                findViewById<TextView>(R.id.audioTvInfo).text = "\u5f55\u97f3\u4e2d"
                findViewById<TextView>(R.id.audioTvInfo).background = resources.getDrawable(R.drawable.shape_audio_f2f2f2)
                findViewById<TextView>(R.id.audioTvTime).visibility = View.VISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).startAnimation()
            }

            STATUS_FINISHED -> {
                // When endFlag is false the finished state shows the voice wave; when true it
                // shows the play icon instead.
                if (!endFlag){
                    findViewById<TextView>(R.id.audioTvInfo).text = "\u5df2\u5b8c\u6210\uff0c\u70b9\u51fb\u8bd5\u542c"
                    findViewById<ImageView>(R.id.audioIvDot).setImageResource(R.drawable.ic_audio_dot)
                    findViewById<ImageView>(R.id.audioIvDot).visibility = INVISIBLE
                    findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.audioTvInfo).text = "\u70b9\u51fb\u8bd5\u542c"
                    findViewById<ImageView>(R.id.audioIvDot).setImageResource(R.drawable.icon_audio_sign_play)
                    findViewById<ImageView>(R.id.audioIvDot).visibility = View.VISIBLE
                    findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = INVISIBLE
                }
                // Shows the stored duration, for example recordSeconds 15 gives "15s".
                findViewById<TextView>(R.id.audioTvTime).text="${recordSeconds}s"
                findViewById<TextView>(R.id.audioTvInfo).background = resources.getDrawable(R.drawable.shape_audio_f2f2f2)
                (findViewById<ImageView>(R.id.audioIvCancel).parent as View).visibility = View.VISIBLE
                (findViewById<ImageView>(R.id.audioIvConfirm).parent as View).visibility = View.VISIBLE
                if (leftClickTag == 1){
                    findViewById<TextView>(R.id.audio_record_retry_tv).setText("\u70b9\u51fb\u91cd\u5f55")
                    findViewById<TextView>(R.id.audio_record_retry_tv).setVisibleOrGone(true)
                }
                if (rightClickTag == 1){
                    findViewById<TextView>(R.id.audio_record_send_tv).setText("\u70b9\u51fb\u5373\u53ef\u53d1\u5e03\u54e6\uff5e")
                    findViewById<TextView>(R.id.audio_record_send_tv).setVisibleOrGone(true)
                }
                // This branch runs after the tag-1 branches, so it overrides them and leaves only
                // the confirm button visible.
                if (rightClickTag == 2){
                    findViewById<TextView>(R.id.audio_record_retry_tv).setVisibleOrGone(false)
                    findViewById<TextView>(R.id.audio_record_send_tv).setVisibleOrGone(false)
                    (findViewById<ImageView>(R.id.audioIvCancel).parent as View).setVisibleOrGone(false)
                    // Zero means no image was given through setRecordedAudio's sibling setter
                    // setRightImageSrc, so the confirm image and label stay as they are.
                    if(rightImageSrc > 0) {
                        findViewById<ImageView>(R.id.audioIvConfirm).setImageResource(rightImageSrc)
                        findViewById<TextView>(R.id.audioTvConfirm).text = "删除"
                    }
                }
                findViewById<RelativeLayout>(R.id.audioRlStatusNB).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.audioRlStatusRecording).visibility = INVISIBLE
                findViewById<AudioProgressView>(R.id.audioProgress).resetProgress()
                toggleWaveAnimation(false)
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).stopWave()
            }

            STATUS_TRIAL -> {
                findViewById<TextView>(R.id.audioTvInfo).text = "\u8bd5\u542c\u4e2d"
                if (endFlag){
                    findViewById<ImageView>(R.id.audioIvDot).visibility = INVISIBLE
                    findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).visibility = View.VISIBLE
                }
                // Trial playback restarts the pulse and the voice wave that the finished state
                // stopped.
                toggleWaveAnimation(true)
                findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).startWave()
            }
        }
    }

    // Handles a click on the main button
    fun handleAction() {
        when (status) {
            STATUS_IDLE -> {
                val activity = this.activity
                // A null activity also fails this check, so recording cannot start until
                // setActivity is given a FragmentActivity.
                if (activity !is FragmentActivity) {
                    ToastUtils.showToastMessage(context.getString(R.string.audio_record_error))
                    return
                }
                // The permission listener receives the result; this method does not change status
                // here.
                AppPermissionManager.getInstance().requestRecordAudio(activity, RecordViewPermissionListener(this))
            }

            STATUS_RECORDING -> {
                audioManager.stopRecording()
            }

            STATUS_FINISHED -> {
                // With no file path a click in the finished state does nothing.
                audioFilePath?.let {
                    AudioRecordManager.play(it, recordSeconds, playCallback)
                }
            }

            STATUS_TRIAL -> {
                // Playback is stopped before the view returns to the finished state, so the wave
                // and label match the halted audio.
                AudioRecordManager.stop()
                setStatus(STATUS_FINISHED)
            }
        }
    }

    // Discards the recording and resets the view
    fun discardRecording() {
        // Only intervene physically if something is actually being processed
        audioFilePath?.let { path ->
            AudioRecordManager.stop()
            // The file is deleted only after playback stops, since a file may still be playing.
            audioManager.deleteFile(path)
        }
        // Release happens even when no file exists, so a recording in progress is also let go.
        audioManager.release()
        // 0 is STATUS_IDLE, which clears audioFilePath, so a second call skips the stop and delete
        // steps.
        setStatus(0)
    }

    fun stopWave() {
        findViewById<AudioVoiceWaveView>(R.id.audioVoiceWave).stopWave()
    }

    /**
     * Puts back the confirm image and label that the rightClickTag 2 branch may have replaced,
     * sets rightClickTag to 1 so later finished states show the send hint, and then returns to
     * idle.
     */
    fun showConfirmState() {
        // Stop playback
        if (audioFilePath != null) {
            AudioRecordManager.stop()
        }
        findViewById<ImageView>(R.id.audioIvConfirm).setImageResource(R.drawable.ic_audio_confirm)
        findViewById<TextView>(R.id.audioTvConfirm).text = "确定"
        rightClickTag = 1

        // Reset to the idle status
        setStatus(STATUS_IDLE)
    }

    /**
     * The listener is attached right after the animation starts and receives the optional callback
     * to run when it ends.
     */
    private fun playCenterAnimation(callback: (() -> Unit)? = null) {
        val scaleAnim = ScaleAnimation(1f, scale, 1f, scale, 1, 0.5f, 1, 0.5f)
        scaleAnim.duration = 500
        scaleAnim.fillAfter = false
        findViewById<ImageView>(R.id.audioIvRecordingCenter).startAnimation(scaleAnim)
        scaleAnim.setAnimationListener(RecordViewAnimEndListener(this, callback))

    }

    /**
     * Stores an existing recording without changing status; a blank or null seconds string keeps
     * the previous recordSeconds, and a non-numeric one makes toInt throw NumberFormatException.
     */
    fun setRecordedAudio(audioRecordFilePath: String, audioSeconds: String?) {
        this.hasRecordedFile = true
        this.audioFilePath = audioRecordFilePath
        // Keep the duration in seconds
        if (audioSeconds != null && audioSeconds.isNotEmpty()) {
            recordSeconds = audioSeconds.toInt()
        }
    }
}
