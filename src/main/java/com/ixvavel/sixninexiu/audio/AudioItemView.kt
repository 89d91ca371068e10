/*
 * A list item for a recorded audio clip: it shows the clip's duration, plays or stops it when
 * tapped and deletes it through a delete button. setAudioData stores the path and duration,
 * startPlayback hands them to AudioRecordManager with a shared play listener, and reset stops
 * playback and deletes the file. Its look (delete and listen visibility, gradient colors, corner
 * radius) comes from XML attributes read once in init.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

@SuppressLint("Recycle")
class AudioItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Clip length as shown in the label, where 15 is displayed as 15"; zero after reset.
     */
    internal var audioTime = 0
    private var audioPath: String? = null

    var onAudioDel: (() -> Unit) ?= null

    var audioPlayStatus: ((isPlay: Boolean) -> Unit) ?= null
    var onStartPlayClick: (() -> Unit) ?= null

    /**
     * One listener instance is reused for every toggle call, so playback events always come back
     * to this view.
     */
    private val playCallback = AudioItemPlayListener(this, context)

    /**
     * Used here only to delete the recorded file in reset.
     */
    private val audioPlayer = AudioCaptureManager()

    /**
     * Starts true; setIsDynamic and setDynamic both write this same flag.
     */
    private var isDynamic = true

    companion object {
        const val TAG = "AudioItemView >>"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_item, this, true)
        // The positional indexes 0–4 below must match the order of entries in
        // R.styleable.AudioItemView. Without attributes, both the delete and listen parts show,
        // the gradient is a single flat color and the corner is 23dp.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AudioItemView)
        val isShowDel = array.getBoolean(2, true)
        val isShowAudition = array.getBoolean(3, true)
        val startColor = array.getColor(1, ContextCompat.getColor(context, R.color.color_ff567b))
        val endColor = array.getColor(0, ContextCompat.getColor(context, R.color.color_ff567b))
        val corner = array.getDimensionPixelSize(4, dpToPx(context, 23))
        array.recycle()
        findViewById<TextView>(R.id.tvAudioListen).setVisibleOrGoneSafe(isShowAudition)
        (findViewById<ImageView>(R.id.ivAudioDel).parent as View).setVisibleOrGoneSafe(isShowDel)
        // The same corner value is applied to the top, bottom and side radii.
        findViewById<RoundConstraintLayout>(R.id.itemAudioContainer).delegate.setTopRadius(corner)
        findViewById<RoundConstraintLayout>(R.id.itemAudioContainer).delegate.setBottomRadius(corner)
        findViewById<RoundConstraintLayout>(R.id.itemAudioContainer).delegate.setSideRadius(corner)
        findViewById<RoundConstraintLayout>(R.id.itemAudioContainer).delegate.setGradient(startColor, endColor)

        // The tap and delete handlers are given this view so they can call back into it.
        findViewById<RoundConstraintLayout>(R.id.itemAudioContainer).setOnClickListener(AudioItemPlayClickListener(this))
        findViewById<ImageView>(R.id.ivAudioDel).setOnClickListener(AudioItemDeleteClickListener(this))

    }

    fun setIsDynamic(isDynamic: Boolean) {
        this.isDynamic = isDynamic
    }

    fun isDynamic(): Boolean {
        return this.isDynamic
    }

    fun setDynamic(dynamic: Boolean) {
        isDynamic = dynamic
    }

    /**
     * Stops the wave animation and redraws the label from audioTime, so it shows the stored
     * duration again.
     */
    fun updateTimeDisplay() {
        findViewById<AudioVoiceWaveView>(R.id.audioWaveView).stopWave()
        findViewById<TextView>(R.id.tvAudioTime).text = "${audioTime}\""
    }

    /**
     * Does nothing until setAudioData has stored a path. Each tap reports a statistics event and
     * then toggles playback.
     */
    fun startPlayback() {
        audioPath?.let {
            StatisticsUtil.reportEvent("999102")
            AudioRecordManager.toggle(it, audioTime, playCallback)
        }
    }

    fun reset() {
        audioTime = 0
        audioPath?.let {
            // Playback is stopped before the file is deleted. audioPath is cleared afterwards, so
            // later startPlayback calls do nothing.
            AudioRecordManager.stop()
            audioPlayer.deleteFile(it)
        }
        audioPath = null
    }

    @SuppressLint("SetTextI18n")
    fun setAudioData(path: String, duration: Int) {
        audioTime = duration
        findViewById<TextView>(R.id.tvAudioTime).text = "${duration}\""
        audioPath = path
    }

}
