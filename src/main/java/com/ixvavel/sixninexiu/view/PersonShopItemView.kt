/*
 * A clickable item that inflates view_person_center_shop_item into itself and fills its icon and
 * label from XML attributes when it is created. Callers can later change the label, toggle the
 * remind dot and attach a click action.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class PersonShopItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_person_center_shop_item, this)
        context.obtainStyledAttributes(attributeSet, R.styleable.PersonShopItemView).apply {
            val text = getText(1)
            // When the icon attribute is absent this returns -1, which skips setImageResource and
            // keeps the image set in the layout.
            val resId = getResourceId(0, -1)
            if (resId != -1) {
                view.findViewById<ImageView>(R.id.ivTop).setImageResource(resId)
            }
            view.findViewById<TextView>(R.id.tvName).apply {
                setText(text)
            }
            // This releases the typed array, so it must come after every attribute read above it.
            recycle()
        }
    }

    fun setDotVisible(visible: Boolean) {
        // The safe call skips the change if the inflated layout has no ivRemindDot.
        findViewById<ImageView>(R.id.ivRemindDot)?.run {
            this.setVisibleOrGoneSafe(visible)
        }
    }

    fun setOnclickItem(click: () -> Unit) {
        setOnClickListener { click.invoke() }
    }


    fun setText(text: String) {
        findViewById<TextView>(R.id.tvName)?.run {
            setText(text)
        }
    }

}
