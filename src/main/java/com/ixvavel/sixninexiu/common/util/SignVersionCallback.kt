package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/**
 * Answer of the sign-in version check: once it arrives the sign-in info is requested for the same
 * screen; on failure the spinner goes away and the main tab still gets its push dialog, as
 * SignInfoCallback does.
 */
internal class SignVersionCallback(
    private val manager: SignInManager,
    private val activity: Activity?,
    private val from: String
) : OkHttpJsonResponseHandler<Any>() {

    override fun onSuccess(statusCode: Int, json: String?, message: String?, data: Any?) {
        manager.requestSignInfo(activity, from)
    }

    override fun onFailure(statusCode: Int, message: String?) {
        manager.hideLoadingDialog()
        manager.showPushDialog2(activity, from)
    }
}
