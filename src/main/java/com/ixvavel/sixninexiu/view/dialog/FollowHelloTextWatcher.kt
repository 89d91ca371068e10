/*
 * Keeps the dialog's character counter in step with its text box and updates the count label after
 * every edit; the two earlier callbacks do nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

class FollowHelloTextWatcher(private val dialog: FollowHelloTextSettingDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

        // The length comes from the dialog's field, not from the Editable passed in.
        val len = dialog.findViewById<EditText>(R.id.et_text_setting)?.text.toString().length

        // Below 140 the label shows the real count in the first color, so 139 gives 139/140. At
        // 140 or more it stays at 140/140 in the second color, so 150 characters still read
        // 140/140.
        if (len < 140) {
            dialog.findViewById<TextView>(R.id.tv_text_setting_count).text = "$len/140"
            dialog.findViewById<TextView>(R.id.tv_text_setting_count).setTextColor(ContextCompat.getColor(dialog.context, R.color.color_999999))
        } else {
            dialog.findViewById<TextView>(R.id.tv_text_setting_count).text = "140/140"
            dialog.findViewById<TextView>(R.id.tv_text_setting_count).setTextColor(ContextCompat.getColor(dialog.context, R.color.color_fd4259))
        }
    }
}
