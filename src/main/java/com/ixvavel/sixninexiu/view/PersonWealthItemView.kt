/*
 * A wealth cell that inflates view_person_center_wealth_item and sets its title and category once
 * from XML attributes in init. bindWealth can then be called any number of times. Each call
 * rewrites the number, the first-recharge badge, the wan label and the title visibility, so no
 * state from an earlier call changes the result of the next one.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.TypefaceHelper

@SuppressLint("Recycle")
class PersonWealthItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_person_center_wealth_item, this@PersonWealthItemView)
        context.obtainStyledAttributes(attributeSet, R.styleable.PersonWealthItemView).apply {
            val title = getText(1)
            val category = getText(0)
            view.findViewById<TextView>(R.id.tvTitle).apply {
                setText(title)
            }
            view.findViewById<TextView>(R.id.tvCategory).apply {
                setText(category)
            }
            recycle()
        }
    }

    /**
     * 绑定数据
     */
    fun bindWealth(
        number: String?,
        wan:String?,
        showTitle: Boolean = true,
        showFirstRecharge:Boolean=false
    ) {
        // The typeface is applied only when getTypeface returns non-null; otherwise tvNumber keeps
        // its current font.
        val typeface = TypefaceHelper.getTypeface(context)
        typeface?.apply {
            findViewById<TextView>(R.id.tvNumber)?.run {
                setTypeface(this@apply)
            }
        }
        findViewById<TextView>(R.id.tvNumber)?.run {
            // A null number is shown as "0".
            this.text = number ?: "0"
        }
        findViewById<TextView>(R.id.tvFirstRecharge).setVisibleOrGoneSafe(showFirstRecharge)
        // Null or empty wan hides tvWan and leaves its old text in place; any other value shows
        // tvWan with the new text.
        if (wan.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvWan).setVisibleOrGoneSafe(false)
        }else{
            findViewById<TextView>(R.id.tvWan).setVisibleOrGoneSafe(true)
            findViewById<TextView>(R.id.tvWan).text = wan
        }
        if(showTitle){
            findViewById<TextView>(R.id.tvTitle).setVisibleOrGoneSafe(true)
        }else{
            // INVISIBLE rather than gone keeps the title's space in the layout, so the views
            // around it do not move.
            findViewById<TextView>(R.id.tvTitle).visibility = View.INVISIBLE
        }

    }

}
