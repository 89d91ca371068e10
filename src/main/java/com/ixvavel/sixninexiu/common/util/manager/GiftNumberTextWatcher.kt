/*
 * Keeps the gift-count field numeric, without leading zeros, and capped at 9999. beforeTextChanged
 * saves the old value in lastNumber, and afterTextChanged compares the new text with it to decide
 * whether to rewrite the field. The rewrite through setText fires this watcher again, and that
 * second pass stops at one of the early returns.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2

/**
 * 礼物数量输入监听器
 */
class GiftNumberTextWatcher internal constructor(
    private val dialogHelper: MBInputGiftNumberDialogHelper
) : TextWatcher {
    private var lastNumber = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // -1 marks empty text. Text that does not fit in an Int is taken as Int.MAX_VALUE.
        lastNumber = if (TextUtils.isEmpty(s)) -1 else s.toString().toIntOrNull() ?: Int.MAX_VALUE
        LogUtil2.debug("sch", "temp=$lastNumber")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // When the field is cleared, the first pass writes the empty text back. The second pass
        // sees empty text both before and after, and returns here.
        if (TextUtils.isEmpty(s) && lastNumber == -1) {
            return
        }
        // Stops the second pass when the value is unchanged. A multi-digit zero such as "00" skips
        // this return, so the loop below trims it to "0".
        if (!TextUtils.isEmpty(s)
            && !(s.toString().toIntOrNull() == 0 && s.toString().length > 1)
            && lastNumber == s.toString().toIntOrNull()
        ) {
            return
        }
        while (s.toString().length > 1 && s.toString().startsWith("0")) {
            s.delete(0, 1)
        }
        // Over four digits, for example "99995" typed after 9999, the field is reset to 9999 with
        // the cursor at its end. The message is logged only when the previous value was already
        // 9999.
        if (s.length > 4) {
            if (lastNumber == 9999) {
                AppUtils.logMessage("已到最大数量9999个")
                dialogHelper.findViewById<EditText>(R.id.et_gift_othernum2).setText("9999")
                dialogHelper.findViewById<EditText>(R.id.et_gift_othernum2).setSelection(4)
            } else {
                dialogHelper.findViewById<EditText>(R.id.et_gift_othernum2).setText("9999")
                dialogHelper.findViewById<EditText>(R.id.et_gift_othernum2).setSelection(4)
            }
        } else {
            dialogHelper.findViewById<EditText>(R.id.et_gift_othernum2).setText(s)
            dialogHelper.findViewById<EditText>(R.id.et_gift_othernum2).setSelection(s.length)
        }
    }
}
