package com.ixvavel.sixninexiu.common.util

import com.blankj.utilcode.util.KeyboardUtils
import com.ixvavel.sixninexiu.R

/** Focuses the room input again once the dialog is laid out, and opens the keyboard for it. */
internal class InputDialogFocusTask(private val dialogHelper: MBInputDialogHelper) : Runnable {
    override fun run() {
        val input = dialogHelper.findViewById<MBInputEditText>(R.id.etInput) ?: return
        input.requestFocus()
        KeyboardUtils.showSoftInput(input)
    }
}
