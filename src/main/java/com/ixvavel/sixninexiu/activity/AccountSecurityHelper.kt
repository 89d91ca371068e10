package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.net.URLEncoder

/**
 * Helpers of the account screens: URL-encodes the encrypted password and hides the keyboard.
 */
object AccountSecurityHelper {

    /** UTF-8 URL encoding; "" for null or on failure. */
    fun toURLEncoded(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            URLEncoder.encode(text, "UTF-8")
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun hideKeyBoard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
