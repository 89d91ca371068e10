/*
 * Adapts the shared JSON response handler so that a caller sees only the reply text, never the
 * parsed result.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/**
 * Hands the raw reply to content on HTTP 200; failures are dropped.
 */
internal class StringResultCallback(private val content: ((String) -> Unit)?) :
    OkHttpJsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, json: String?, message: String?, data: BaseResultInfo?) {
        // A null body is dropped even on 200, and the parsed data argument is ignored.
        if (statusCode == 200 && json != null) {
            content?.invoke(json)
        }
    }

    override fun onFailure(statusCode: Int, message: String?) {
    }
}
