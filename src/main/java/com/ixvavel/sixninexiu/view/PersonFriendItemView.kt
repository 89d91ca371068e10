/*
 * Friend-count row in the personal center: the title comes from styled attribute index 0, and the
 * count is set later through setNumber. When AppConfig reports the New Year 2022 flag, the number,
 * name and divider line are all recolored to one shared color during construction.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.TypefaceHelper
import kotlinx.android.synthetic.main.view_person_center_friend_item.view.*

@SuppressLint("Recycle")
class PersonFriendItemView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_person_center_friend_item, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PersonFriendItemView)
        val title = typeArray.getText(0)

        // The flag is read only once, here, so a later change in AppConfig does not recolor rows
        // that already exist.
        if (AppConfig.getInstance().isNewYear2022Shown) {
            tvNumber.setTextColor(ContextCompat.getColor(context, R.color.color_f8f8f8))
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_f8f8f8))
            v_line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f8f8f8))
        }
        tvName.setText(title)
        typeArray.recycle()

    }

    fun setDotVisible(visible: Boolean) {
        ivRemindDot?.let { it.setVisibleOrGoneSafe(visible) }
    }

    // A null count displays as 0. The helper's typeface is applied on every call, but only when it
    // returns one; otherwise the current font stays.
    fun setNumber(theNumber: Int?) {
        val typeface = TypefaceHelper.getTypeface(context)
        if (typeface != null) {
            tvNumber?.apply {
                setTypeface(typeface)
            }
        }
        tvNumber.setText((theNumber ?: 0).toString())
    }

    // The lambda runs each time the item is clicked.
    fun setOnclickItem(click: () -> Unit) {
        setOnClickListener { click() }
    }
}
