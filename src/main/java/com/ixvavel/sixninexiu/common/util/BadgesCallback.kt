/*
 * Handles a JSON badges response by passing its non-null data to the BadgeHelper supplied at
 * construction.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.BadgesResult
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler

class BadgesCallback(private val manager: BadgeHelper) : JsonResponseHandler<BadgesResult>() {

    /**
     * Errors are swallowed: the helper is not called and no state changes.
     */
    override fun onFailure(code: Int, errorMsg: String) {

    }

    override fun onSuccess(code: Int, rawJsonResponse: String, result: BadgesResult?) {
        if (result != null && result.data != null) {
            val data = result.data
            (manager).handleBadges(data)
        }
    }
}
