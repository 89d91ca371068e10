/*
 * A bottom-anchored dialog for typing a gift count. It inflates dialog_gift_num_layout and
 * attaches a text watcher to the number field and a confirm listener to the button, both built
 * around this dialog. commitClick takes the chosen count as an Int.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.content.Context
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class MBInputGiftNumberDialogHelper(val mContext: Context, val commitClick: (Int) -> Unit) : BaseDialog(mContext) {

    override fun isBottom(): Boolean {
        return true
    }

    override fun getContentView(): Int {
        return R.layout.dialog_gift_num_layout
    }

    override fun initDatas() {
        super.initDatas()

        findViewById<EditText>(R.id.et_gift_othernum2).addTextChangedListener(textWatcher)
        findViewById<TextView>(R.id.btn_giftnum_confirm).setOnClickListener(GiftNumberConfirmListener(this))
    }

    val textWatcher: TextWatcher = GiftNumberTextWatcher(this)

    /**
     * The field is focused at once and again by a runnable posted after delayTime milliseconds.
     * The lookups come after show() so they run against the displayed dialog.
     */
    fun show(delayTime: Long) {
        show()
        findViewById<EditText>(R.id.et_gift_othernum2).requestFocus()
        findViewById<EditText>(R.id.et_gift_othernum2).postDelayed(FocusGiftInputRunnable(this), delayTime)
    }
}
