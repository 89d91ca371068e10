/*
 * Loads the signed-in user's follow list one page at a time and passes the reply to
 * FollowListHandler, which reports to this presenter's view.
 */
package com.ixvavel.sixninexiu.fragment.discovery.channel

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.discovery.advertise.ExtraContract
import com.ixvavel.sixninexiu.mvp.BasePresenter

class FollowListPresenter : BasePresenter<ExtraContract.ExtraPresenter>(), ExtraContract.ExtraView {

    override fun onExtraLoaded(tagType: String, page: Int) {
        val asynClient =  NSAsyncHttpClient.getInstance()
        asynClient.setURLEncodingEnabled(false)
        val params = NSRequestParams()

        // With no current user the token value passed is null. Type 2 and a page size of 10 are
        // fixed for every page.
        val user = AppGlobals.currentUser
        params.put("token" ,user?.token)
        params.put("page" ,page)
        params.put("type" ,2)
        params.put("pagesize" ,10)
        asynClient.getWithParams("https://api.showhall.example/index.php/user/getUserFollowList", params, FollowListHandler(this, page))

    }
}
