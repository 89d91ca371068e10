/*
 * Handles the response of the comment-list request and turns it into one of two lambdas. A
 * non-empty data list with code 200 goes to successCallback. Every other outcome shows a toast
 * with the error text and calls emptyCallback: a non-200 code, a null result or an empty list, and
 * also a transport failure. So callers get no separate empty-list state.
 */
package com.ixvavel.sixninexiu.audio

import com.ixvavel.sixninexiu.bean.AnchorDetailResult
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/**
 * 动态的请求回调
 */
class CommentListCallback internal constructor(
    private val emptyCallback: () -> Unit,
    private val successCallback: (List<CommentData>) -> Unit
) : OkHttpJsonResponseHandler<AnchorDetailResult>() {
    override fun onSuccess(
        code: Int,
        msg: String?,
        errorMsg: String?,
        result: AnchorDetailResult?
    ) {
        LogUtil2.log("DynamicDetailNewFragment > ", msg ?: "null")
        if (code == 200) {
            // A 200 response whose data is null or empty is treated like an error, so
            // successCallback only ever receives a non-empty list.
            if (result == null || result.data.isNullOrEmpty()) {
                ToastUtil2.showToastMessage(errorMsg ?: "")
                emptyCallback()
                return
            }
            successCallback(result.data)
        } else {
            ToastUtil2.showToastMessage(errorMsg ?: "")
            emptyCallback()
        }
    }

    /**
     * A transport failure toasts msg, not errorMsg, and ends in the same emptyCallback as a
     * server-side error.
     */
    override fun onFailure(code: Int, msg: String?) {
        ToastUtil2.showToastMessage(msg ?: "")
        emptyCallback()
    }
}
