/*
 * Confirms the typed gift count: parses the trimmed field text as an Int, passes it to
 * commitClick, hides the keyboard and dismisses the dialog.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.view.View
import android.widget.EditText
import com.ixvavel.sixninexiu.R
import com.blankj.utilcode.util.KeyboardUtils

internal class GiftNumberConfirmListener(private val dialogHelper: MBInputGiftNumberDialogHelper) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Any failure, such as empty text, skips the remaining steps and leaves the dialog open.
        try {
            dialogHelper.commitClick.invoke(dialogHelper.findViewById<EditText>(R.id.et_gift_othernum2).text.trim().toString().toInt())
            KeyboardUtils.hideSoftInput(dialogHelper.findViewById<EditText>(R.id.et_gift_othernum2))
            dialogHelper.dismiss()
        } catch (e: Throwable) {
        }
    }
}
