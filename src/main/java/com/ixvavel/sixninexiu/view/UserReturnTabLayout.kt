/*
 * A two-tab header inflated from view_return_tablayout. Its welfare and live TextViews take their
 * labels from the first two UserReturnTabLayout styleable attributes. onFinishInflate styles the
 * welfare tab as selected and the live tab as plain. It then gives each tab a click listener that
 * receives this layout. selectedTab starts at 0, equal to TAB_WELFARE, and onUserSelected is a
 * public callback slot.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

/**
 * 回归活动的Tab
 */
class UserReturnTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    //当前选中的tab
    var selectedTab: Int = 0

    //回调
    var onUserSelected: ((Int)-> Unit)? = null



    init {
        // Inflate the layout
        LayoutInflater.from(context).inflate(R.layout.view_return_tablayout, this)

        // Parse custom attributes
        val attributes = context.obtainStyledAttributes(attrs,R.styleable.UserReturnTabLayout)
        //获得xml设置的两个text
        val textWelfare = attributes.getString(0)
        // Indices 0 and 1 are positions in the styleable array, so the order of attributes in its
        // declaration decides which text goes to which tab. A missing attribute gives null, which
        // is shown as empty text.
        val textLive = attributes.getString(1)
        //找到两个textView, 然后对其设置文字
        findViewById<TextView>(R.id.tvUserReturnWelfare).text = textWelfare ?: ""
        findViewById<TextView>(R.id.tvUserReturnLive).text = textLive ?: ""

        // The TypedArray must not be read after it is recycled.
        attributes.recycle()
    }

    /**
     * onFinishInflate runs only when this layout is itself inflated from XML. An instance built in
     * code gets no tab styling and no click listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val textViewWelfare = findViewById<TextView>(R.id.tvUserReturnWelfare)
        val textViewLive = findViewById<TextView>(R.id.tvUserReturnLive)

        styleTabs(textViewWelfare,textViewLive)

        textViewWelfare.setOnClickListener( UserReturnWelfareTabClickListener(this@UserReturnTabLayout))

        textViewLive.setOnClickListener(UserReturnTabClickListener(this@UserReturnTabLayout))


    }

    /**
     * This always applies the welfare-selected look, whatever selectedTab holds.
     */
    fun styleTabs(textViewWelfare: TextView, textViewLive: TextView) {
        // 第一个为选中的tab
        textViewWelfare.setBackgroundResource(R.drawable.bg_user_return_chose_tab)

        textViewWelfare.setTextColor(resources.getColor(R.color.white))

        textViewLive.background = null
        textViewLive.setTextColor(resources.getColor(R.color.color_6A0094))
    }

    companion object TabLayoutCompanion{
        //福利中心的Tab
        const val TAB_WELFARE = 0
        //直播的Tab
        const val TAB_LIVE = 1
    }
}
