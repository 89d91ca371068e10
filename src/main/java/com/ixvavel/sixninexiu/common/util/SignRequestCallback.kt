/*
 * Handles the sign-in info response and chooses the next screen. On success it hides the loading
 * dialog. If the activity is still open, the result depends on the caller: MainTabActivity,
 * PersonalCenterFragment or any other class. On failure it hides the dialog and hands off to
 * showPushDialog2.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.SignActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.SignInfoNew
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment

class SignRequestCallback(private val signHelper: SignInManager, private val activity: Activity?, private val callerClassName: String?) :
    OkHttpJsonResponseHandler<SignInfoNew>() {
    override fun onSuccess(statusCode: Int, result: String?, callbackString: String?, target: SignInfoNew?) {
        signHelper.hideLoadingDialog()
        // A null response, null data, null activity or finishing activity ends the call after the
        // dialog is hidden.
        target?.data?.let { signInfo ->
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    when {
                        // Callers are matched by fully qualified class name, so callerClassName
                        // must come from Class.getName and not the simple name.
                        TextUtils.equals(callerClassName, MainTabActivity::class.java.name) -> {
                            val currentUser = AppGlobals.currentUser
                            // The data is cached on the current user before a screen opens; with
                            // no logged-in user the caching is skipped and the flow goes on.
                            currentUser?.mSignDataNew = target.data
                            // signStatus 1 shows the push dialog, but only if the activity really
                            // is a MainTabActivity. Any other status opens SignActivity for a
                            // result with SIGN_START_RESULT.
                            if (signInfo.signStatus == 1) {

                                if (activity is MainTabActivity) {
                                    activity.showPushDialog()
                                }

                            } else {
                                val intent = Intent(activity, SignActivity::class.java)
                                val bundle = Bundle()
                                bundle.putSerializable("SignCellInfo", target.data)
                                intent.putExtras(bundle)
                                activity.startActivityForResult(intent, MainTabActivity.SIGN_START_RESULT)
                            }

                        }

                        TextUtils.equals(callerClassName, PersonalCenterFragment::class.java.name) -> {
                            val currentUser = AppGlobals.currentUser
                            currentUser?.mSignDataNew = target.data

                            // Clears flagP and stores today's date as mineSignLoadTime before
                            // SignActivity opens.
                            ZalvoTiaApplication.flagP = false
                            AppConfig.getInstance().mineSignLoadTime = DialogUtils.getTodayDate3()
                            val intent = Intent(activity, SignActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("SignCellInfo", target.data)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }

                        else -> {
                            // Other callers just open SignActivity with the data and cache nothing
                            // on the user.
                            val intent = Intent(activity, SignActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("SignCellInfo", target.data)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        }

    }

    override fun onFailure(statusCode: Int, errorMessage: String?) {
        signHelper.hideLoadingDialog()
        // A null caller name is passed on as an empty string.
        signHelper.showPushDialog2(activity, callerClassName ?: "")
    }
}
