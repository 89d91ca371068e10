package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.ixvavel.sixninexiu.AppGlobals
import g.f.a.r
import kotlin.jvm.JvmStatic

object ToastUtils2 {

    @JvmStatic
    fun showToastRes(@StringRes messageId: Int?) {
        val context = AppGlobals.appContext
        // Silently ignored when the app context or the resource id is null.
        if (context != null && messageId != null) {
            showToastInternal(context.getString(messageId), Toast.LENGTH_SHORT)
        }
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
        // Nothing happens without a context or with an empty message. Setup through r.a with the
        // application runs only while r.f() is false, and the message is shown only if r.f() is
        // true afterwards.
        if (context != null && !TextUtils.isEmpty(message)) {
            if (!r.f()) {
                val application = AppGlobals.application
                if (application != null) {
                    r.a(application)
                }
            }
            if (r.f()) {
                r.b(Gravity.CENTER)
                r.b(message)
            }
        }
    }

    /**
     * Any exception while showing is swallowed, so a toast call never throws to the caller.
     */
    private fun showToastInternal(message: String?, duration: Int) {
        try {
            if (AppGlobals.appContext != null && !TextUtils.isEmpty(message)) {
                if (!r.f() && AppGlobals.application != null) {
                    r.a(AppGlobals.application)
                }
                if (r.f()) {
                    // Bottom gravity with offsets 0 and 300, the same placement as the context
                    // variant below.
                    r.a(Gravity.BOTTOM, 0, 300)
                    r.b(message)
                }
            }
        } catch (e: Exception) {
            // Suppress exceptions
        }
    }

    private fun showToastInternalWithContext(message: String?, duration: Int, context: Context?) {
        try {
            // Gated on the passed context rather than AppGlobals.appContext, while setup still
            // uses AppGlobals.application.
            if (context != null && !TextUtils.isEmpty(message)) {
                if (!r.f() && AppGlobals.application != null) {
                    r.a(AppGlobals.application)
                }
                if (r.f()) {
                    r.a(Gravity.BOTTOM, 0, 300)
                    r.b(message)
                }
            }
        } catch (e: Exception) {
            // Suppress exceptions
        }
    }
}
