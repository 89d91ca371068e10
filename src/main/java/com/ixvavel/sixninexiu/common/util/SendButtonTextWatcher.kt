/*
 * Text watcher of the room input dialog: each edit resets the input type view and restyles the
 * send button. When there is text, it gets the bright gradient with white text; when empty, the
 * dark gradient with a muted color.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.Editable
import android.widget.Button
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView

internal class SendButtonTextWatcher(private val dialogHelper: MBInputDialogHelper):SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        dialogHelper.findViewById<InputTypeAnimatorView>(R.id.inputTypeView).reset()
        // A null Editable is styled the same as empty input.
        if (s != null&&s.isNotEmpty()) {
            dialogHelper.findViewById<Button>(R.id.btSendInput).background = ContextCompat.getDrawable(dialogHelper.context,R.drawable.shape_gradient_recharge)
            dialogHelper.findViewById<Button>(R.id.btSendInput).setTextColor(ContextCompat.getColor(dialogHelper.context, R.color.white))
        } else {
            dialogHelper.findViewById<Button>(R.id.btSendInput).background = ContextCompat.getDrawable(dialogHelper.context,R.drawable.shape_gradient_recharge_dark)
            dialogHelper.findViewById<Button>(R.id.btSendInput).setTextColor(ContextCompat.getColor(dialogHelper.context, R.color.color_BF9D9D))
        }
    }
}
