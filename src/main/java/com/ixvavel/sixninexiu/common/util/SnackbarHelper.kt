/*
 * Shows styled Snackbars. showSnackbar forwards to showSnackbarWithGravity with a short duration
 * and centre gravity. That method does nothing for a null view or empty message. Otherwise it sets
 * wrap-content params with the given gravity and 20 dp side margins, centres up to two lines of
 * text and rounds the background before showing.
 */
package com.ixvavel.sixninexiu.common.util

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.snackbar.Snackbar
import com.ixvavel.sixninexiu.R
import kotlin.jvm.JvmStatic

object SnackbarHelper {

    @JvmStatic
    fun showSnackbar(view: View?, message: String?) {
        showSnackbarWithGravity(view, message, Snackbar.LENGTH_SHORT, Gravity.CENTER)
    }

    @JvmStatic
    fun showSnackbarWithGravity(view: View?, message: String?, duration: Int, gravity: Int) {
        // TextUtils.isEmpty is true for null as well, so message is non-null past this line and
        // the !! below holds.
        if (view == null || TextUtils.isEmpty(message)) return

        val snackbar = Snackbar.make(view, message!!, duration)
        val snackbarView = snackbar.view

        // Layout params for custom Snackbar
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.gravity = gravity
            setMargins(SizeUtils.dp2px(20.0f), 0, SizeUtils.dp2px(20.0f), 0)
        }
        // Replaces the Snackbar's own layout params, so the gravity and margins given here decide
        // where it sits in its parent.
        snackbarView.layoutParams = params

        // Styling text
        val messageView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        messageView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        messageView.gravity = Gravity.CENTER
        messageView.maxLines = 2

        // Styling background
        snackbarView.background.let {
            (it as GradientDrawable).apply {
                cornerRadius = SizeUtils.dp2px(30.0f).toFloat()
                snackbarView.background = this
            }
        }

        snackbar.show()
    }
}
