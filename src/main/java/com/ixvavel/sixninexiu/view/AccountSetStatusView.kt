/*
 * Fills a success or failure result card with status text, info text and a confirm button, and can
 * end itself after a countdown. showStatus fills the views, stores the confirm callback and, when
 * countdown is on, posts CountdownTask one second ahead. Each tick decrements time, then either
 * reposts itself or calls dismiss. Dismiss is reached from the button or the last tick; it cancels
 * any pending tick and runs the stored callback, and does not hide the view itself. The height is
 * set once, after construction, from the screen width.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class AccountSetStatusView : ConstraintLayout {
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the tick that postDelayed
     * queued.
     */
    private val hideRunnable: Runnable = CountdownTask()
    private var confirmAction: (() -> Unit)? = null
    /**
     * The screen width is read once, on first use, and cached after that.
     */
    private val screenWidthLazy = lazy { context.resources.displayMetrics.widthPixels }
    /**
     * The number of one-second ticks before auto-dismiss. With 3, the ticks land at 1 s, 2 s and 3
     * s, and dismiss runs on the third tick. showStatus sets it back to 3 before each countdown.
     */
    var time: Int = 3
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_account_set_status, this)

        // Posted because layoutParams is null during construction and is only present once a
        // parent has added the view.
        post(AccountSetStatusLayoutRunnable())
        findViewById<TextView>(R.id.btConfirm).setOnClickListener(ConfirmClickListener())
    }

    private inner class CountdownTask : Runnable {
        override fun run() {
            time--

            if (time > 0) {
                scheduleHide()
            } else {
                dismiss()
            }
        }
    }

    private inner class AccountSetStatusLayoutRunnable : Runnable {
        override fun run() {
            // The side margins are subtracted and the remainder keeps a 606:336 shape. At 1080 px
            // wide and density 3: (1080 − 288) × 336 / 606 = 439 px, using integer division.
            val height = (getScreenWidth() - dpToPx(context, 48 * 2)) * 336 / 606
            val layoutParams = this@AccountSetStatusView.layoutParams
            layoutParams.height = height

            this@AccountSetStatusView.layoutParams = layoutParams
            this@AccountSetStatusView.requestLayout()
        }
    }

    private inner class ConfirmClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            dismiss()
        }
    }

    private fun dismiss() {
        // The pending tick is cancelled first, so a tap before the last tick does not lead to a
        // second callback later.
        removeCallbacks(hideRunnable)
        confirmAction?.invoke()
    }

    private fun scheduleHide() {
        postDelayed(hideRunnable, 1000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a queued tick from calling dismiss and the callback after the view has left the
        // window.
        removeCallbacks(hideRunnable)
    }

    fun getScreenWidth(): Int {
        return screenWidthLazy.value
    }


    fun showStatus(
        status: Boolean,
        statusTx: String?,
        confirmTx: String,
        infoTx: String? = null,
        countdown: Boolean = true,
        confirmAction: (() -> Unit)? = null
    ) {

        if (status) {
            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_account_status_suc)
        } else {
            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_account_status_err)
        }
        findViewById<TextView>(R.id.tvStatus).text = statusTx
        findViewById<TextView>(R.id.tvInfo).text = infoTx
        findViewById<TextView>(R.id.btConfirm).text = confirmTx
        // Replaced on every call; with null, dismiss only cancels the countdown.
        this.confirmAction = confirmAction

        // With countdown false nothing is posted, and only the confirm button leads to dismiss.
        if (countdown) {
            time = 3
            scheduleHide()
        }
    }
}
