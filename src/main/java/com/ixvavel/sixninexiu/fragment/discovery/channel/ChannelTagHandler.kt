/*
 * Turns the channel tag reply into calls on the presenter's view. A parsed result goes to onResult
 * together with the requested page, and a failure goes to onActionDone with the refresh flag. If
 * the view is null, either call is skipped.
 */
package com.ixvavel.sixninexiu.fragment.discovery.channel

import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2

class ChannelTagHandler(private val mPresenter: ChannelPresenter, private val page: Int, private val refresh: Boolean): JsonResponseHandler<SingleTypeResultInfo>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String, info: SingleTypeResultInfo?) {
        LogUtil2.info(mPresenter.tag, " mView.onSuccess---- $statusCode $rawJsonResponse $info $page")
        mPresenter.view?.onResult(statusCode, rawJsonResponse, info , page)
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        mPresenter.view?.onActionDone(statusCode, errorMsg, refresh)
    }
}
