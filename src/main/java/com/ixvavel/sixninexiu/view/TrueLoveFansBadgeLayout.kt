/*
 * Inflates the true-love fans badge layout into itself and fills it through setBadge. setBadge
 * sets the title text and the level coloring, then always sets the badge image.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

/**
 * describe:真爱粉勋章视图。
 */
class TrueLoveFansBadgeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.true_love_fans_badge_layout, this)
    }

    /**
     * 设置勋章数据
     * @param level 等级
     * @param title 勋章标题
     * @param badgRes 勋章背景图
     */
    fun setBadge(level: Int, title: String?, @DrawableRes badgRes: Int) {
        // A level of -1 or a null title leaves the title and level views as they were, but the
        // badge image below is still set.
        if (level != -1 && title != null) {
            findViewById<TextView>(R.id.tv_real_love_title)?.let { it.text = title }
            findViewById<TrueLoveStrokeTextView>(R.id.tv_real_love_level_num)?.let { it.setTextColorByLevel(level) }
        }
        findViewById<ImageView>(R.id.iv_real_love_badge)?.let { it.setImageResource(badgRes) }
    }

}
