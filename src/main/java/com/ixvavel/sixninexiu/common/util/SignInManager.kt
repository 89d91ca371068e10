/*
 * Singleton that sends sign-in requests and holds one loading dialog. Each request method first
 * checks for a logged-in user and a usable activity, then sends an async GET through
 * SixNineClient. It registers the call with SingletonHttpHelper under MainTabActivity, so
 * cancelRequests cancels all of them together. The callback objects get this manager and call back
 * into hideLoadingDialog and showPushDialog2. The loading dialog is shown only for the
 * version-control request coming from PersonalCenterFragment, and hideLoadingDialog dismisses and
 * clears it.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment

/**
 * 签到
 */
class SignInManager {

    private var loadingDialog: Dialog? = null

    companion object {

        /**
         * Built on the first read of instance; SYNCHRONIZED mode makes concurrent first reads
         * create only one manager.
         */
        private val instanceLazy: kotlin.Lazy<SignInManager> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SignInManager() }

        val instance: SignInManager
            get() = instanceLazy.value

    }

    /**
     * 请求签到状态信息
     */
    fun requestSignInfo(activity: Activity?, from: String) {
        if (AppGlobals.currentUser == null || activity == null) {
            return
        }
        val requestParams = NSRequestParams()
        // SignInfoCallback handles the reply and may open the sign page; requestSignInfoQuiet
        // sends the same GET but passes the reply to SignRequestCallback.
        val call = SixNineClient.getInstance().getAsync("https://api.streamhost.example/v2/sign/getSignInfo", requestParams,
                SignInfoCallback(this, activity, from))
        SingletonHttpHelper.getInstance().addCall(MainTabActivity::class.java, call)
    }

    /**
     * 请求签到状态信息
     */
    fun requestSignInfoQuiet(activity: Activity?, from: String) {
        if (AppGlobals.currentUser == null || activity == null) {
            return
        }
        val requestParams = NSRequestParams()
        val call = SixNineClient.getInstance().getAsync("https://api.streamhost.example/v2/sign/getSignInfo", requestParams,
                SignRequestCallback(this, activity, from))
        SingletonHttpHelper.getInstance().addCall(MainTabActivity::class.java, call)
    }

    /**
     * 检测版本控制
     *
     * @param activity 上下文
     * @param from     标识
     */
    fun checkVersionControl(activity: Activity?, from: String) {
        if (AppGlobals.currentUser == null) {
            return
        }
        // A null or finishing activity sends nothing, so no callback runs and no dialog appears
        // for it.
        if (activity != null && !activity.isFinishing) {
            if (TextUtils.equals(from, PersonalCenterFragment::class.java.name)) {
                showLoadingDialog(activity)
            }
            val requestParams = NSRequestParams()
            val call = SixNineClient.getInstance()
                    .getAsync("https://api.streamhost.example/v2/sign/getVersionControl"
                            , requestParams, SignVersionCallback(this, activity, from))
            SingletonHttpHelper.getInstance().addCall(MainTabActivity::class.java, call)
        }
    }

    fun cancelRequests() {
        SingletonHttpHelper.getInstance().cancelCalls(MainTabActivity::class.java)
    }

    /**
     * Shows the push dialog only when from is MainTabActivity's name and the activity really is a
     * MainTabActivity that is not finishing.
     */
    internal fun showPushDialog2(activity: Activity?, from: String) {
        if (activity != null && !activity.isFinishing &&
                TextUtils.equals(from, MainTabActivity::class.java.name) && activity is MainTabActivity) {
            activity.showPushDialog()
        }
    }

    internal fun hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        // The field is cleared even when the dialog was not showing, so the next showLoadingDialog
        // builds a fresh dialog.
        loadingDialog = null
    }

    private fun showLoadingDialog(activity: Activity?) {
        if (activity != null && !activity.isFinishing) {
            // A dialog that is still showing is kept, so repeated calls do not stack dialogs.
            if (loadingDialog?.isShowing != true) {
                loadingDialog = DialogUtils.createLoadingDialog(activity, "获取签到信息中..", true)
            }
            if (loadingDialog == null || !(loadingDialog?.isShowing ?: false)) {
                loadingDialog?.show()
            }
        }
    }
}
