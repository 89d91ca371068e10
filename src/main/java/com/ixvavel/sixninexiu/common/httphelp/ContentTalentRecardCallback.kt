/*
 * Bridges a card-info request to an optional lambda. Only a 200 reply with a parsed bean is passed
 * on. A null content makes every reply a no-op.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.ContentTalentRecardBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/**
 * Hands the parsed card info to content on HTTP 200; failures are dropped.
 */
internal class ContentTalentRecardCallback(private val content: ((ContentTalentRecardBean) -> Unit)?) :
    OkHttpJsonResponseHandler<ContentTalentRecardBean>() {

    override fun onSuccess(statusCode: Int, json: String?, message: String?, data: ContentTalentRecardBean?) {
        // The test is on the HTTP statusCode, not on any code inside the bean.
        if (statusCode == 200 && data != null) {
            content?.invoke(data)
        }
    }

    override fun onFailure(statusCode: Int, message: String?) {
    }
}
