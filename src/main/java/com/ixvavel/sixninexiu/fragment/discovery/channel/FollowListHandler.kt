/*
 * Forwards the follow-list reply to the presenter's view and attaches the page that was requested;
 * failures pass the status and message through. Nothing happens when the view is null.
 */
package com.ixvavel.sixninexiu.fragment.discovery.channel

import com.ixvavel.sixninexiu.bean.SubscribeResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler

 /**
  我的关注响应接口处理
 */
class FollowListHandler(private val presenter: FollowListPresenter, private val page: Int): JsonResponseHandler<SubscribeResultInfo>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String, info: SubscribeResultInfo?) {
        presenter.view?.onResult(statusCode, rawJsonResponse, info, page)
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        presenter.view?.onFailure(statusCode, errorMsg)
    }
}
