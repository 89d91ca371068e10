/*
 * Click listener that switches the password field between plain and masked text. The view's
 * isReady flag decides which state the click applies: true shows the text with the "see" icon, and
 * false masks it with the "hide" icon.
 */
package com.ixvavel.sixninexiu.view

import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.MBInputEditText

class PasswordVisibilityClickListener(private val view: AccountSettingEditView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pwd = view.findViewById<MBInputEditText>(R.id.etPwd)
        if (view.isReady) {
            pwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            view.findViewById<ImageView>(R.id.ivHideSee).setImageResource(R.drawable.ic_edit_see)
        } else {
            pwd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            pwd.transformationMethod = PasswordTransformationMethod.getInstance()
            view.findViewById<ImageView>(R.id.ivHideSee).setImageResource(R.drawable.ic_edit_hide)
        }
        // Puts the cursor at the end of the text after the input type and transformation change.
        pwd.setSelection(view.findViewById<MBInputEditText>(R.id.etPwd).length())
        // The flag flips last, so the next click takes the other branch.
        view.isReady = !view.isReady
    }
}
