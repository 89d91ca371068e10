/*
 * Builds a personal-center menu row from styled attributes: icon at index 0, title at 1, and
 * visibility flags for the arrow (2, shown by default), divider (3, shown by default) and toggle
 * (4, hidden by default). After setup it posts a PersonCenterItemRunnable, which View.post runs
 * later on the UI thread rather than during construction. Public setters then adjust the divider,
 * reminder dot, click action and time-over label.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.view_person_center_item.view.*

@SuppressLint("Recycle")
class PersonCenterItemView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_person_center_item, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PersonCenterItemView)
        val title = typeArray.getText(1)
        val src = typeArray.getResourceId(0, -1)
        val isToggleShow = typeArray.getBoolean(4, false)
        val isArrowShow = typeArray.getBoolean(2, true)
        val isDividerShow =  typeArray.getBoolean(3, true)

        // -1 means no icon attribute was given, so the layout's own image stays.
        if (src != -1) {
            ivIcon.setImageResource(src)
        }
        title?.let {
            tvTitle.setText(title)
        }
        toggleBt.setVisibleOrGoneSafe(isToggleShow)
        ivArrow.setVisibleOrGoneSafe(isArrowShow)
        viewDivider.setVisibleOrGoneSafe(isDividerShow)
        typeArray.recycle()

        post(PersonCenterItemRunnable(this, context))
    }

    fun setDividerVisible(visible: Boolean) {
        viewDivider?.let { it.setVisibleOrGoneSafe(visible) }
    }
    fun setDotVisible(visible: Boolean) {
        ivRemindDot?.let { it.setVisibleOrGoneSafe(visible) }
    }

    // The lambda runs each time the item is tapped.
    fun setOnclickItem(click: () -> Unit) {
        setOnClickListener { click() }
    }

    // The text is set even when the label is being hidden, so with the default empty string a
    // hidden label is also cleared.
    fun setRemindTimeOver(isShow:Boolean,overContent: String=""){
        tvRemindTimeOver?.let {  it.setVisibleOrGoneSafe(isShow)}
        (tvRemindTimeOver as? TextView)?.setText(overContent)
    }
}
