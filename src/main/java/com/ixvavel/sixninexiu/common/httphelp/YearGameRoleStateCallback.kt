/*
 * Adapts the shared JSON response handler to a callback that receives only the data part of a
 * role-state result.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.YearGameRoleState
import com.ixvavel.sixninexiu.bean.YearGameRoleStateBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/**
 * Hands the role state to content on code 200; other replies are dropped.
 */
internal class YearGameRoleStateCallback(private val content: ((YearGameRoleState) -> Unit)?) :
    OkHttpJsonResponseHandler<YearGameRoleStateBean>() {

    override fun onSuccess(statusCode: Int, json: String?, message: String?, data: YearGameRoleStateBean?) {
        // The check is on the code inside the parsed body, not the status code passed in, and a
        // null bean is dropped.
        if (data != null && data.code == 200) {
            content?.invoke(data.data)
        }
    }

    override fun onFailure(statusCode: Int, message: String?) {
    }
}
