/*
 * A gift send button with a combo countdown. Each click reports to clickCallBack whether a combo
 * is running and what the count is, then restarts a 2000 ms CountDownTimer that ticks every 40 ms.
 * The timer drives a progress bar and a "连击" label that count down from 50 to 0. When it finishes,
 * the progress group is hidden and sending is cleared. The fields sending and comboCount are
 * shared by the click listener, startSend, stopSend and the timer.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.layout_gift_send_button.view.*
import java.lang.ref.SoftReference

class GiftSendButton @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {
    @JvmField internal var sending: Boolean = false
    @JvmField internal var lastValue: Long = 0
    @JvmField internal var comboCount: Int = 1
    var clickCallBack: ((shouldCountDown: Boolean, count: Int) -> Unit)? = null

    /**
     * The timer reaches the button only through a SoftReference, so once that reference is cleared
     * every callback does nothing.
     */
    class SendCountDownTimer(private val buttonRef: SoftReference<GiftSendButton>?) : CountDownTimer(2000, 40) {

        override fun onFinish() {
            this.buttonRef?.get()?.progressGroup.setVisibleOrGone(false)
            this.buttonRef?.get()?.sending = false
        }

        override fun onTick(millisUntilFinished: Long) {
            // The tick value is the time left divided by 40, which starts at 2000/40 = 50; with
            // 1000 ms left it shows 25.
            this.buttonRef?.get()?.contiuousProgress?.progress = (millisUntilFinished / 40).toInt()
            this.buttonRef?.get()?.contiuousSendText?.run {
                text = "连击  " + (millisUntilFinished / 40).toInt()
            }
        }
    }

    private var timer: SendCountDownTimer? = null

    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_gift_send_button, this)
        timer = SendCountDownTimer(SoftReference(this))
        // Trace: the first click reports (false, 1). A second click within 2 s reports (true, 1),
        // and startSend then raises the count to 2. A third click reports (true, 2).
        setOnClickListener {
            // a new combo starts from one when no countdown is running
            if (!sending) {
                comboCount = 1
            }
            lastValue = System.currentTimeMillis()
            clickCallBack?.invoke(sending, comboCount)
            startSend()
        }
    }

    fun startSend() {
        // A running combo is cancelled and its display reset to the full value of 50 before the
        // restart, so the old tick value is not left showing.
        if (sending) {
            timer?.cancel()
            comboCount++
            contiuousProgress?.progress = 50
            contiuousSendText?.run {
                text = "连击  50"
            }
        }

        progressGroup.setVisibleOrGone(true)
        timer?.start()
        sending = true
    }

    /**
     * Stopping the timer on detach keeps ticks from updating a view that has been removed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSend()
    }

    fun stopSend() {
        timer?.cancel()
        progressGroup.setVisibleOrGone(false)
        sending = false
    }
}
