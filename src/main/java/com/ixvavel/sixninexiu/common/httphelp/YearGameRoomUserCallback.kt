/*
 * Delivers the user list of an online-user reply to onSuccessCallback, and passes each failure's
 * code and message to onFailureCallback when one was given.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.OnlineUserListBean
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler

class YearGameRoomUserCallback(
        private val onSuccessCallback: ((List<UserBase>?) -> Unit),
        private val onFailureCallback: ((Int, String) -> Unit)?
) : GsonResponseHandler<OnlineUserListBean>() {
    // Only a 200 result is delivered; other results are ignored.
    override fun onSuccess(code: Int, response: String?, bean: OnlineUserListBean?) {
        if (bean != null && bean.code == 200) {
            // The list handed over may itself be null, as the callback's type allows.
            onSuccessCallback.invoke(bean.data.user)
        }
    }

    override fun onFailure(code: Int, errorMsg: String) {
        onFailureCallback?.invoke(code, errorMsg)
    }
}
