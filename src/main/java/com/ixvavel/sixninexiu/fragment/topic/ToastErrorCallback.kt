/*
 * Serves as a request error callback that ignores the code and shows the message as a toast.
 */
package com.ixvavel.sixninexiu.fragment.topic

import com.ixvavel.sixninexiu.common.util.ToastHelper

/**
 * 显示 Toast 错误提示回调
 */
internal object ToastErrorCallback : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        ToastHelper.showToast(message)
    }
}
