/*
 * Handles the response of the detail request for a single Dynamic. Success needs code 200 and
 * non-null data; only then is successCallback called. Otherwise a toast is shown and the optional
 * failureCallback runs, if the caller supplied one.
 */
package com.ixvavel.sixninexiu.audio

import com.ixvavel.sixninexiu.bean.AnchorDynamicDetailResult
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/**
 * 动态的请求回调
 */
class DynamicDetailCallback internal constructor(
    private val failureCallback: (() -> Unit)?,
    private val successCallback: (Dynamic) -> Unit
) : OkHttpJsonResponseHandler<AnchorDynamicDetailResult>() {
    override fun onSuccess(
        code: Int,
        msg: String?,
        errorMsg: String?,
        result: AnchorDynamicDetailResult?
    ) {
        LogUtil2.log("DynamicDetailNewFragment > ", msg ?: "null")
        if (code == 200 && result?.data != null) {
            successCallback(result.data)
        } else {
            // A null result gets the fixed deletion message no matter what the code is. A non-null
            // result without data, or one with a non-200 code, shows the server's errorMsg
            // instead.
            if (result == null) {
                ToastUtil2.showToastMessage("动态已被删除! ")
            } else {
                ToastUtil2.showToastMessage(errorMsg ?: "")
            }
            failureCallback?.invoke()
        }
    }

    /**
     * failureCallback may be null, and then a failure only shows the toast.
     */
    override fun onFailure(code: Int, msg: String?) {
        ToastUtil2.showToastMessage(msg ?: "")
        failureCallback?.invoke()
    }
}
