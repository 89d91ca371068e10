/*
 * Handles the sign-info reply. Both outcomes first hide the manager's loading dialog. A 200 reply
 * that has data, for an activity that is not finishing, opens SignNewActivity with that data under
 * the key SignCellInfo. The caller tag in from picks the branch, and a failure only tries the push
 * dialog.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.SignNewActivity
import com.ixvavel.sixninexiu.bean.SignDataInfo
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment

/**
 * 签到请求回调
 */
class SignInfoCallback internal constructor(
        private val manager: SignInManager,
        private val activity: Activity?,
        private val from: String
) : OkHttpJsonResponseHandler<SignDataInfo>() {

    /**
     * No sign page opens on failure; showPushDialog2 acts only when from is MainTabActivity.
     */
    override fun onFailure(statusCode: Int, message: String?) {
        manager.hideLoadingDialog()
        manager.showPushDialog2(activity, from)
    }

    override fun onSuccess(statusCode: Int, message: String?, responseBody: String?, info: SignDataInfo?) {
        manager.hideLoadingDialog()
        // A non-200 code, a missing body or missing data ends here without the push dialog that
        // onFailure would try.
        if (statusCode != 200 || info == null || info.data == null) {
            return
        }
        if (activity == null || activity.isFinishing) {
            return
        }
        if (TextUtils.equals(from, MainTabActivity::class.java.name)) {
            // signStatus 1 skips the sign page and shows the push dialog. Any other value,
            // including null, opens the page for a result with SIGN_START_RESULT.
            if (info.data?.signStatus == 1) {
                if (activity is MainTabActivity) {
                    activity.showPushDialog()
                }
            } else {
                val intent = Intent(activity, SignNewActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("SignCellInfo", info.data)
                intent.putExtras(bundle)
                activity.startActivityForResult(intent, MainTabActivity.SIGN_START_RESULT)
            }
        } else if (TextUtils.equals(from, PersonalCenterFragment::class.java.name)) {
            // Today's date goes into AppConfig before the page opens; this write is the only
            // difference from the default branch.
            AppConfig.getInstance().mineSignLoadTime = DialogUtils.getTodayDate3()
            val intent = Intent(activity, SignNewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("SignCellInfo", info.data)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, SignNewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("SignCellInfo", info.data)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
