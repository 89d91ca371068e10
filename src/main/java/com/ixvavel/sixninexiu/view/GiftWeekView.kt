/*
 * Shows the anchor and user nicknames of a weekly gift entry in two gradient text views from the
 * inflated include_gift_week layout.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftWeekItem

class GiftWeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =  null,
    defStyleAttr: Int=0
) : ConstraintLayout(context,attrs,defStyleAttr){

    init {
        LayoutInflater.from(context).inflate(R.layout.include_gift_week,this)
    }

    fun setWeekInfo(info: GiftWeekItem?){
        // A null entry makes the view INVISIBLE and also clears both names, since the safe calls
        // yield null text.
        visibility = if(info==null) View.INVISIBLE else View.VISIBLE
        findViewById<GradientTextView>(R.id.weekAnchorName)?.text = info?.anchornick
        findViewById<GradientTextView>(R.id.weekUserName)?.text = info?.usernick
    }
}
