/*
 * Shows one user on the mic during a 1v1 PK. It inflates a layout holding a name, a countdown text
 * and a clickable area, and plays an animated image. bindMicInfo fills in the name, wires the
 * clicks and starts a one-second countdown from the data's time length; setTimer may later adjust
 * that count. Each start cancels the running Timer and builds a new one. PushTimerTask updates the
 * shared mTime on the UI thread through post, and detaching from the window stops the timer and
 * zeroes the count.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MicInfoMsgData
import com.ixvavel.sixninexiu.common.util.LogUtil2
import java.lang.ref.SoftReference
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * 麦上用户view--直播间1v1pK
 *
 */
class LiveUserMicPkView:FrameLayout {

    private lateinit var mContext: Context

    var softReference: SoftReference<OnClickInfoListener>? = null

    var mTimerTask: TimerTask? = null


    lateinit var mRootView: View
    lateinit var mUserMicNameTv: TextView
    lateinit var mUserMicTimeTv: TextView
    lateinit var mUserMicView: View

    /**
     * Seconds left in the countdown. bindMicInfo, setTimer and reset write it, and PushTimerTask
     * reads and decrements it on the UI thread.
     */
    private var mTime = 0
    var mTimer: Timer = Timer()

    @JvmField internal var mMicInfo: MicInfoMsgData?= null

    interface OnClickInfoListener {

        fun onClickInfo(data : MicInfoMsgData?)

    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        initView(context)
    }

    private val logTag = "LiveUserMicPkView"

    fun reset() {
        stopPush()
        mTime = 0
    }

    fun startPush() {
        stopPush()
        val timerTask = PushTimerTask(this)
        mTimerTask = timerTask
        // A cancelled Timer cannot schedule again, and stopPush cancels mTimer, so a fresh Timer
        // is needed every time. The delay of 0 makes the first tick run at once.
        mTimer = Timer()
        mTimer.schedule(timerTask, 0, 1000)

    }

    fun stopPush() {
        LogUtil2.d(logTag, "-stopPush-------")

        mTimer.cancel()

        if (null != mTimerTask) {
            mTimerTask?.cancel()
            mTimerTask = null
        }

    }

    // Ticks once a second: shows the remaining time on the main thread and counts it down
    class PushTimerTask(view: LiveUserMicPkView) : TimerTask() {
        /**
         * A soft reference keeps a pending task from holding the view strongly; if the view has
         * been reclaimed, the tick does nothing.
         */
        private val mSoftReference : SoftReference<LiveUserMicPkView> = SoftReference(view)
        override fun run() {
            mSoftReference.get()?.run {
                // Timer runs tasks on its own background thread, so post moves the update onto the
                // view's UI thread. The value is shown before it is decremented: mTime = 65 first
                // shows 01:05 and then becomes 64. At zero or below, the time text is hidden.
                post {
                    if (mTime <= 0) {
                        mUserMicTimeTv.visibility = View.INVISIBLE
                    } else {
                        mUserMicTimeTv.visibility = View.VISIBLE

                        mUserMicTimeTv.text = String.format("%02d:%02d", mTime / 60, mTime % 60)
                    }

                    mTime--
                }
            }

        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    fun setOnClickInfoListener(onClickInfoListener: OnClickInfoListener) {
        softReference = SoftReference(onClickInfoListener)
    }


    fun setTimer(t: Int) {
        LogUtil2.d(logTag, "setTimer   t = $t")
        // Only values within 10 seconds of the current count are taken, and those restart the
        // timer. With mTime = 120, t = 115 is applied, while t = 90 or t = 0 is ignored.
        if (t > 0 && abs(t - mTime) <= 10) {
            mTime = t
            startPush()
        }

    }

    fun setViewHeight(height: Int){
        // The cast requires this view's layout params to be RelativeLayout.LayoutParams, so the
        // view must sit in a RelativeLayout; other params throw here.
        val layoutParams: RelativeLayout.LayoutParams = mRootView?.layoutParams as RelativeLayout.LayoutParams

        layoutParams.height = height

        mRootView?.layoutParams = layoutParams

    }

    fun setViewY(y: Float){
        // Moves the mic area by 26% of y, so y = 200 gives a translationY of 52 px; the layout
        // position stays the same.
        val marginY = y * 0.26F
        mUserMicView?.translationY = marginY
    }

    private fun initView(context: Context) {
        mContext = context
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_user_mic_pk_view, this)
        mUserMicNameTv = mRootView.findViewById(R.id.tv_user_mic_name)
        mUserMicTimeTv = mRootView.findViewById(R.id.tv_user_mic_time)
        mUserMicView = mRootView.findViewById(R.id.view_user_mic)

        val iUserMicGift = mRootView.findViewById<ImageView>(R.id.iv_user_mic_gift)
        val options = RequestOptions().priority(Priority.NORMAL).centerCrop()
        // Any exception from loading the animated drawable is swallowed, so inflation still
        // completes with an empty image.
        try {
            Glide.with(mContext).load(R.drawable.pk_prepare_gif).apply(options).into(iUserMicGift)
        }
        catch (e: Exception) {
        }

    }

    fun bindMicInfo(micInfo: MicInfoMsgData?){
        LogUtil2.d(logTag, "refershView ")
        // Null data leaves the shown name, the listeners and the running countdown as they were.
        if(micInfo == null)return
        LogUtil2.d(logTag, "micInfoMsgData ")
        mMicInfo = micInfo

        mUserMicNameTv.text = mMicInfo?.nickname
        mUserMicNameTv.setOnClickListener(MicPkClickListener(this))
        mUserMicView.setOnClickListener(MicPkClickListener(this))

        // A null timeLen counts from 0, so the first tick hides the time text.
        mTime = mMicInfo?.timeLen ?: 0

        startPush()


    }

}
