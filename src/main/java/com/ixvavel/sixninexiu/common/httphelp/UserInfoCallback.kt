/*
 * Refreshes the in-memory current user from a user-info response. The listed profile fields are
 * copied onto AppGlobals.currentUser in place, and onComplete runs afterwards. Nothing is written
 * unless the code is 200 and data is present.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.UserInfoResult
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

class UserInfoCallback(val onComplete: (() -> Unit)?) : OkHttpJsonResponseHandler<UserInfoResult>() {
    /**
     * A failed request never invokes onComplete.
     */
    override fun onFailure(code: Int, message: String?) {}
    override fun onSuccess(code: Int, message: String?, info: String?, result: UserInfoResult?) {
        // Any other code, including one that reaches onSuccess, leaves the user unchanged and
        // skips onComplete.
        if (code == 200) {
            if (result != null && result.data != null) {
                val t = result.data
                // With no current user, nothing is copied and onComplete is not called.
                AppGlobals.currentUser?.let { user ->
                    user.phone = t.phone
                    user.nickname = t.nickname
                    user.money = t.money
                    user.wealth = t.wealth
                    user.wealthlevel = t.wealthlevel
                    user.tokencoin = t.tokencoin
                    user.nextlevelvalues = t.nextlevelvalues
                    user.wealthlevel = t.wealthlevel
                    user.sex = t.sex
                    user.stealthState = t.stealthState
                    user.stealthDueTime = t.stealthDueTime
                    user.rid = t.rid
                    user.is_anchor = t.is_anchor
                    user.creditlevel = t.creditlevel
                    user.anchor_level_show = t.anchor_level_show
                    user.vipId = t.vipId
                    // Runs inside the let block, so onComplete fires only after all fields are
                    // copied onto an existing user.
                    onComplete?.invoke()
                }
            }
        }
    }
}
