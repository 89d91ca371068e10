/*
 * A settings row whose background shape, title and right-hand status widgets are set from XML
 * attributes and by calls. The constructor chooses one of four background drawables from the style
 * attribute, sets the title text and applies 14dp side padding. setTitleAndStatus and
 * setBindingState both go through setStatusVisible. That method hides every status widget, then
 * shows only the set that matches the status code. Each call then sets the dot visibility;
 * setBindingState also writes the text of every status widget, including the ones it leaves
 * hidden.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class AccountSettingItemView : ConstraintLayout {

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.view_setting, this)

        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)

        // 设置背景
        val background = typedArray.getInt(0, STYLE_FULL)
        // When the attribute is missing, STYLE_FULL is used; any value outside 0–3 hits the empty
        // branch and sets no background here.
        when(background) {
            STYLE_FULL -> setBackgroundResource(R.drawable.bg_item_full)
            STYLE_TOP -> setBackgroundResource(R.drawable.bg_item_top)
            STYLE_MIDDLE  -> setBackgroundResource(R.drawable.bg_item_middle)
            STYLE_BOTTOM -> setBackgroundResource(R.drawable.bg_item_bottom)
            else -> {}
        }

        // 设置标签文本
        val labelText = typedArray.getString(1)
        findViewById<TextView>(R.id.tvTitle).text = labelText

        // 释放资源
        typedArray.recycle()

        // Applied after the super constructor, so it replaces any horizontal padding given in XML
        // and clears top and bottom padding.
        setPadding(dpToPx(context, 14), 0, dpToPx(context, 14), 0)
    }

    /**
     * Returns this so calls can be chained.
     */
    private fun setDotVisible(visible : Boolean) : AccountSettingItemView {
        findViewById<View>(R.id.viewDot).setVisibleOrGoneSafe(visible)
        return this
    }

    private fun setStatusVisible(status : Int) {
        // Everything is hidden first, so moving from one state to another, such as from 4 to 2,
        // leaves no widget from the old state visible.
        findViewById<ImageView>(R.id.ivArrow).setVisibleOrGoneSafe(false)
        findViewById<TextView>(R.id.tvUnIdentification).setVisibleOrGoneSafe(false)
        findViewById<TextView>(R.id.tvIdentification).setVisibleOrGoneSafe(false)
        findViewById<Button>(R.id.btBind).setVisibleOrGoneSafe(false)
        findViewById<Button>(R.id.btUnBind).setVisibleOrGoneSafe(false)
        findViewById<TextView>(R.id.tvThirdNickName).setVisibleOrGoneSafe(false)
        // Nothing below makes the buttons clickable again, so a shown button stays unclickable
        // unless a caller changes it.
        findViewById<Button>(R.id.btBind).isClickable = false
        findViewById<Button>(R.id.btUnBind).isClickable = false


        // Each code shows a fixed set: status 1 shows the arrow and the unverified text, and 4
        // shows the unbind button and nickname. Codes outside 0–4, such as 7 or −1, fall to else
        // and look like 0, with the arrow only.
        when(status) {
            0 -> {
                findViewById<ImageView>(R.id.ivArrow).setVisibleOrGoneSafe(true)
            }
            1 -> {
                findViewById<ImageView>(R.id.ivArrow).setVisibleOrGoneSafe(true)
                findViewById<TextView>(R.id.tvUnIdentification).setVisibleOrGoneSafe(true)
            }
            2 -> {
                findViewById<TextView>(R.id.tvIdentification).setVisibleOrGoneSafe(true)
            }
            3  -> {
                findViewById<Button>(R.id.btBind).setVisibleOrGoneSafe(true)
            }
            STATE_THIRD_PARTY_BOUND -> {
                findViewById<Button>(R.id.btUnBind).setVisibleOrGoneSafe(true)
                findViewById<TextView>(R.id.tvThirdNickName).setVisibleOrGoneSafe(true)
            }
            else -> {
                findViewById<ImageView>(R.id.ivArrow).setVisibleOrGoneSafe(true)
            }
        }
    }

    /**
     * With no arguments this shows the arrow only, clears the title set from XML and hides the
     * dot.
     */
    fun setTitleAndStatus(status : Int = 0, title : String? = null, dotVisible : Boolean = false) {
        setStatusVisible(status)
        findViewById<TextView>(R.id.tvTitle).text = title
        setDotVisible(dotVisible)
    }

    /**
     * 绑定状态设置
     *
     * @param status 0为无文字，1为未实名认证，2为身份证认证，3为绑定按钮，4为解绑按钮和第三方昵称
     * @param unIdentificationB 未实名认证文字
     * @param identificationB 身份证认证文字
     * @param bindB 绑定按钮文字
     */
    fun setBindingState(
        status: Int = 0,
        unIdentificationB: String? = null,
        identificationB: String? = null,
        bindB: String? = null,
        unBindB: String? = null,
        thirdNickName : String? = null,
        dotVisible: Boolean = false
    ) {
        // All five texts are assigned whatever the status, so null arguments also clear widgets
        // that are hidden for this status.
        setStatusVisible(status)
        findViewById<TextView>(R.id.tvUnIdentification).text = unIdentificationB
        findViewById<TextView>(R.id.tvIdentification).text = identificationB
        findViewById<Button>(R.id.btBind).text = bindB
        findViewById<Button>(R.id.btUnBind).text = unBindB
        findViewById<TextView>(R.id.tvThirdNickName).text = thirdNickName
        setDotVisible(dotVisible)
    }

    companion object {
        const val STYLE_FULL = 0
        const val STYLE_TOP = 1
        const val STYLE_MIDDLE = 2
        const val STYLE_BOTTOM = 3
        /**
         * This is the only status code with a name; codes 0–3 appear as literals in
         * setStatusVisible.
         */
        const val STATE_THIRD_PARTY_BOUND = 4
    }
}
