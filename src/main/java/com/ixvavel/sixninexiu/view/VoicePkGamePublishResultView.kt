/*
 * Inflates the voice PK game result layout into this ConstraintLayout and drives its child views
 * by id: the announcement text, the icon, and a left and right result image. setPkPublish sets the
 * text, setIconHidden picks the icon's visibility and setPkGameResult picks the win or lose
 * images. Each call looks its views up again and shares no fields, so the calls can come in any
 * order.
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

class VoicePkGamePublishResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_game_pk_publish_result, this)
    }

    /**
     * 显示公告，并按需隐藏图标
     */
    fun setIconHidden(hidden: Boolean) {
        findViewById<TextView>(R.id.tvPkGamePublish)?.setVisibleOrGoneSafe(true)
        // INVISIBLE rather than GONE keeps the icon's space, so the neighbouring views do not move
        // when it is hidden.
        findViewById<ImageView>(R.id.ivIcon)?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 1.赢，2.输，其他隐藏结果
     */
    fun setPkGameResult(result : Int) {
        findViewById<ImageView>(R.id.ivLeftResult)?.setVisibleOrGoneSafe(true)
        findViewById<ImageView>(R.id.ivRightResult)?.setVisibleOrGoneSafe(true)
        // For example, 1 shows left-win with right-lose and 2 swaps them. Any other value, such as
        // 0, passes false for both result images and leaves ivIcon as it was.
        when (result) {
            1 -> {
                findViewById<ImageView>(R.id.ivIcon)?.setVisibleOrGoneSafe(true)
                findViewById<ImageView>(R.id.ivLeftResult)?.setImageResource(R.drawable.ic_voice_game_pk_left_win)
                findViewById<ImageView>(R.id.ivRightResult)?.setImageResource(R.drawable.ic_voice_game_pk_right_lose)
            }
            2 -> {
                findViewById<ImageView>(R.id.ivIcon)?.setVisibleOrGoneSafe(true)
                findViewById<ImageView>(R.id.ivLeftResult)?.setImageResource(R.drawable.ic_voice_game_pk_left_lose)
                findViewById<ImageView>(R.id.ivRightResult)?.setImageResource(R.drawable.ic_voice_game_pk_right_win)
            }
            else -> {
                findViewById<ImageView>(R.id.ivLeftResult).setVisibleOrGoneSafe(false)
                findViewById<ImageView>(R.id.ivRightResult).setVisibleOrGoneSafe(false)
            }
        }
    }

    fun setPkPublish(publish : String?) {
        findViewById<TextView>(R.id.tvPkGamePublish).text = publish
    }
}
