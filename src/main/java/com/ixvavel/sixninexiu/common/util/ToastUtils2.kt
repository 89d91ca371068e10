/*
 * Shows toasts from any thread. Most entry points pick a duration and go through
 * showToastInternal, which uses the application context from AppGlobals, or
 * showToastInternalWithContext, which uses the caller's context. Both skip null contexts and empty
 * messages, swallow exceptions, and place the toast 300 px above the bottom. showCenterToast
 * centres the toast with no offset. showAt reposts itself to the main looper when called from
 * another thread.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.ixvavel.sixninexiu.AppGlobals
import kotlin.jvm.JvmStatic

object ToastUtils2 {

    @JvmStatic
    fun showToastRes(@StringRes messageId: Int?) {
        val context = AppGlobals.appContext
        if (context != null && messageId != null) {
            // getString runs before the try in showToastInternal, so an error from resolving the
            // id reaches the caller.
            showToastInternal(context.getString(messageId), Toast.LENGTH_SHORT)
        }
    }

    @JvmStatic
    fun show(message: String?) {
        showToastInternal(message, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToast(message: String?) {
        showToastInternal(message, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToastWithContext(message: String?, context: Context?) {
        showToastInternalWithContext(message, Toast.LENGTH_SHORT, context)
    }

    @JvmStatic
    fun showLongToast(message: String?) {
        showToastInternal(message, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongToastWithContext(message: String?, context: Context?) {
        showToastInternalWithContext(message, Toast.LENGTH_LONG, context)
    }

    @JvmStatic
    fun showCenterToast(context: Context?, message: String?, duration: Int) {
        // Nothing happens without a context or with an empty message.
        if (context != null && !TextUtils.isEmpty(message)) {
            // Unlike the other entry points, this path has no try, so an exception from showAt
            // reaches the caller.
            showAt(context, message, duration, Gravity.CENTER, 0)
        }
    }

    private fun showToastInternal(message: String?, duration: Int) {
        try {
            if (AppGlobals.appContext != null && !TextUtils.isEmpty(message)) {
                showAt(AppGlobals.appContext, message, duration, Gravity.BOTTOM, 300)
            }
        } catch (e: Exception) {
            // Suppress exceptions
        }
    }

    private fun showToastInternalWithContext(message: String?, duration: Int, context: Context?) {
        try {
            // Gated on the passed context rather than AppGlobals.appContext, and the toast uses
            // the passed context.
            if (context != null && !TextUtils.isEmpty(message)) {
                showAt(context, message, duration, Gravity.BOTTOM, 300)
            }
        } catch (e: Exception) {
            // Suppress exceptions
        }
    }

    private fun showAt(context: Context, message: String?, duration: Int, gravity: Int, yOffset: Int) {
        // When called off the main thread, it posts the same call to the main looper and returns;
        // the second pass then runs on the main thread and shows the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showAt(context, message, duration, gravity, yOffset) }
            return
        }
        // The toast is always built from the application context, even when an Activity is passed
        // in.
        val toast = Toast.makeText(context.applicationContext, message, duration)
        // yOffset is in pixels from the gravity edge, so the internal paths sit 300 px above the
        // bottom and the centred toast sits at the exact centre.
        toast.setGravity(gravity, 0, yOffset)
        toast.show()
    }
}
