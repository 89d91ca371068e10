/*
 * Shows a live-room banner whose background image and extra label depend on a numeric status from
 * NewUser100YiBanner. The layout is inflated into this view once at construction.
 * updateBannerStatus then picks a drawable for each status, and the tomorrow state also picks a
 * count image through getTomorrowIconRes. The countdown text view is handed out to callers, who
 * fill it in themselves.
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
import com.ixvavel.sixninexiu.bean.NewUser100YiBanner

class NewUser100yiLiveBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_user_live_banner, this)
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_CALL = 1
        const val STATUS_RECEIVE = 2
        const val STATUS_COUNTDOWN = 3
        const val STATUS_TOMORROW = 4
    }

    fun getCountDownTextView(): TextView = findViewById(R.id.countDownText)

    fun updateBannerStatus(bannerData: NewUser100YiBanner) {
        // Each branch only swaps the background and sets a label VISIBLE, and none hides a label.
        // A label shown for an earlier status therefore stays shown, and STATUS_IDLE or an unknown
        // status leaves the view untouched.
        when (bannerData.status) {
            STATUS_IDLE -> {}
            STATUS_CALL -> {
                findViewById<ImageView>(R.id.bannerBg).setImageResource(R.drawable.icon_100yi_live_banner_call)
            }
            STATUS_RECEIVE -> {
                findViewById<ImageView>(R.id.bannerBg).setImageResource(R.drawable.icon_100yi_live_banner_receive)
            }
            STATUS_COUNTDOWN -> {
                findViewById<ImageView>(R.id.bannerBg).setImageResource(R.drawable.icon_100yi_live_banner_countdown)
                findViewById<TextView>(R.id.countDownText).visibility = View.VISIBLE
            }
            STATUS_TOMORROW -> {
                findViewById<ImageView>(R.id.bannerBg).setImageResource(R.drawable.icon_100yi_live_banner_tomorrow)
                findViewById<ImageView>(R.id.tomorrowText).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.tomorrowText).setImageResource(
                    getTomorrowIconRes(bannerData.tomorowCount))
            }

        }
    }


    /**
     * 根据次数返回对应的图标资源
     */
    fun getTomorrowIconRes(count: Int): Int = when (count) {
        // Counts 1 to 6 each have their own image; 0, negatives and anything above 6 fall back to
        // the count-1 image.
        1 -> R.drawable.icon_100yi_live_banner_tomorrow1
        2 -> R.drawable.icon_100yi_live_banner_tomorrow2
        3 -> R.drawable.icon_100yi_live_banner_tomorrow3
        4 -> R.drawable.icon_100yi_live_banner_tomorrow4
        5 -> R.drawable.icon_100yi_live_banner_tomorrow5
        6 -> R.drawable.icon_100yi_live_banner_tomorrow6
        else -> R.drawable.icon_100yi_live_banner_tomorrow1
    }
}
