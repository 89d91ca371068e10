/*
 * A selectable payment row with two modes: a fixed amount with coin and money labels, or a custom
 * amount with a text field. The mode decides whether llMoney or rlMonoey is visible.
 * setSelectedState switches the background, text colors and check mark. In custom mode it also
 * either shows the field and opens the keyboard, or clears the field and hides the keyboard.
 * Setters return the view so calls can be chained, and each text change in the field goes to
 * userInputMoney.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class ZhiFuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TYPE_FIXED = 0
        const val TYPE_CUSTOM = 1
    }
    /**
     * Starts as fixed. Set the type before setCoinAndMoney and setSelectedState, since both act on
     * the type at the time of the call.
     */
    private var type = TYPE_FIXED
    /**
     * Receives the field's full text on each change, including the empty text that appears when
     * deselection clears the field.
     */
    var userInputMoney: ((CharSequence) -> Unit)? = null
    init {
        // Inflates item_zhifu into this view, then applies the default fixed layout before any
        // setType call.
        LayoutInflater.from(context).inflate(R.layout.item_zhifu, this)
        // 初始化状态
        updateMoneyLayout()

        findViewById<EditText>(R.id.etMoney).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (sequence != null) {
                    this@ZhiFuItemView.userInputMoney?.invoke(sequence)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * A type other than the two constants leaves both containers as they were.
     */
    private fun updateMoneyLayout() {
        when(type) {
            TYPE_FIXED -> {
                findViewById<LinearLayout>(R.id.llMoney).setVisibleOrGoneSafe(true)
                findViewById<LinearLayout>(R.id.rlMonoey).setVisibleOrGoneSafe(false)
            }
            TYPE_CUSTOM -> {
                findViewById<LinearLayout>(R.id.llMoney).setVisibleOrGoneSafe(false)
                findViewById<LinearLayout>(R.id.rlMonoey).setVisibleOrGoneSafe(true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setCoinAndMoney(coin: Int, money: Int): ZhiFuItemView {
        // In custom mode the labels are not touched, so these values are ignored.
        if (type == TYPE_FIXED) {
            findViewById<TextView>(R.id.tvCoin).text = "${coin}九币"
            findViewById<TextView>(R.id.tvMoney).text = "${money}元"
        }
        return this
    }

    fun setType(type: Int): ZhiFuItemView {
        this.type = type
        updateMoneyLayout()
        return this
    }

    /**
     * 获取当前支付类型
     */
    fun getType(): Int {
        return type
    }

    /**
     * 触发输入框聚焦，自动弹出键盘
     */
    fun showInputKeyboard() {
        val etMoney = findViewById<EditText>(R.id.etMoney)
        // Posting delays the focus and keyboard request until the view's message queue runs it,
        // instead of doing it during this call.
        etMoney?.post {
            etMoney.requestFocus()
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(etMoney, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setSelectedState(selected: Boolean): ZhiFuItemView {
        if (selected) {
            setBackgroundResource(R.drawable.shap_item_zhifu_selected)
            findViewById<TextView>(R.id.tvCoin).setTextColor(resources.getColor(R.color.color_ff567b))
            findViewById<TextView>(R.id.tvMoney).setTextColor(resources.getColor(R.color.color_ff567b))
            findViewById<ImageView>(R.id.ivSelected).setVisibleOrGoneSafe(true)
            // 输入框+聚焦
            if (type == TYPE_CUSTOM) {
                // Only custom mode has an input field, so a fixed row just restyles.
                val etMoney = findViewById<EditText>(R.id.etMoney)
                findViewById<TextView>(R.id.tvCover).setVisibleOrGoneSafe(false)
                etMoney.setVisibleOrGoneSafe(true)
                findViewById<TextView>(R.id.tvCustomMoney).setVisibleOrGoneSafe(true)
                etMoney.post {
                    etMoney.requestFocus()
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.showSoftInput(etMoney, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
                }

            }
        } else {
            setBackgroundResource(R.drawable.shap_item_zhifu_normal)
            findViewById<TextView>(R.id.tvCoin).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.tvMoney).setTextColor(resources.getColor(R.color.color_cccccc))
            findViewById<ImageView>(R.id.ivSelected).setVisibleOrGoneSafe(false)
            // 输入框取消+聚焦
            if (type == TYPE_CUSTOM) {
                val etMoney = findViewById<EditText>(R.id.etMoney)
                findViewById<TextView>(R.id.tvCover).setVisibleOrGoneSafe(true)
                etMoney.setVisibleOrGoneSafe(false)
                findViewById<TextView>(R.id.tvCustomMoney).setVisibleOrGoneSafe(false)
                // Clearing here means that selecting the row again starts with an empty field.
                etMoney.setText("")
                etMoney.post {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    // The keyboard is hidden by the field's window token.
                    imm.hideSoftInputFromWindow(etMoney.windowToken, 0)
                }
            }
        }
        return this
    }
}
