/*
 * After a successful send, posts the chat message with isFly = 1 and clears the input field.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.R

internal class InputSendSuccessListener(private val dialogHelper: MBInputDialogHelper) : BroadcastInputPanel.SuccessCallback {

    override fun onSuccess() {
        dialogHelper.sendChatMsg(isFly = 1)
        dialogHelper.findViewById<MBInputEditText>(R.id.etInput).setText("")
    }

}
