package com.ixvavel.sixninexiu.view

import android.content.DialogInterface
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.ixvavel.sixninexiu.R

/**
 * Cancelling the custom gift-count dialog closes the keyboard that its show opened.
 */
internal class GiftNumberCancelListener(private val listener: GiftNumberClickListener) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        listener.giftSendLayout.mbInputGiftNumberDialogHelper
            ?.findViewById<EditText>(R.id.et_gift_othernum2)
            ?.let { KeyboardUtils.hideSoftInput(it) }
    }
}
