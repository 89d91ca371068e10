/*
 * Handles the home tab response. Only a 200 status with a non-null parsed response counts as
 * success: the raw JSON is stored in HomeTabConfig, then onSuccessCallback is called. Any other
 * status, a null response or a request failure goes to TypefaceHelper.loadCachedHomeTags, together
 * with both callbacks, the status code and either the raw data or the error message.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

class HomeTagCallback(
    val onSuccessCallback: ((HomeTagInfo?) -> Unit)?,
    val onFailureCallback: ((Int, String?) -> Unit)?
) : OkHttpJsonResponseHandler<HomeTagInfo?>() {
    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, rawData: String?, response: HomeTagInfo?) {
        if (statusCode == 200 && response != null) {
            // A null raw body leaves the stored homeTabJson unchanged, but success is still
            // reported.
            rawJsonResponse?.apply {
                HomeTabConfig.getInstance().homeTabJson = this
            }
            onSuccessCallback?.invoke(response)
            return
        }
        TypefaceHelper.loadCachedHomeTags(onSuccessCallback, onFailureCallback, statusCode, rawData)
    }

    override fun onFailure(statusCode: Int, error_msg: String?) {
        TypefaceHelper.loadCachedHomeTags(onSuccessCallback, onFailureCallback, statusCode, error_msg)
    }

}
