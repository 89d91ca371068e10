/*
 * Text watcher that shows the password visibility toggle only while the password field holds
 * non-blank text and removes it otherwise. It reads the field from the view rather than from the
 * sequence passed in.
 */
package com.ixvavel.sixninexiu.view

import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.MBInputEditText
import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher

class PasswordTextWatcher(private val view: AccountSettingEditView) : SimpleTextWatcher() {
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(sequence, start, before, count)
        val etPwd = view.findViewById<MBInputEditText>(R.id.etPwd)
        // Input made only of whitespace counts as blank, so the toggle stays gone.
        if (etPwd.text.isNullOrBlank()) {
            view.findViewById<LinearLayout>(R.id.llHideSee).setVisibleOrGoneSafe(false)
        } else {
            view.findViewById<LinearLayout>(R.id.llHideSee).setVisibleOrGoneSafe(true)
        }
    }

}
