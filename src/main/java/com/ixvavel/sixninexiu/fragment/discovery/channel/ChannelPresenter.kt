/*
 * Sends the channel tag-list and advertisement requests for the discovery channel screen. Neither
 * method returns data: onResult queries the channel tag endpoint with a tag and page, and its
 * reply reaches this presenter's view later through ChannelTagHandler. onError queries the ad
 * endpoint with a position, and its reply goes to AdvertiseResultCallback.
 */
package com.ixvavel.sixninexiu.fragment.discovery.channel

import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.fragment.discovery.advertise.AdvertiseContract
import com.ixvavel.sixninexiu.mvp.BasePresenter

class ChannelPresenter : BasePresenter<AdvertiseContract.AdvertisePresenter>() , AdvertiseContract.AdvertiseView{

    val tag = ChannelPresenter::class.java.simpleName

    /**
     * Despite its name, this issues the paged tag request. The page and refresh flag are not only
     * sent but handed to ChannelTagHandler, so the view can tell a refresh from a load-more when
     * the reply or failure arrives.
     */
    override fun onResult(refresh: Boolean, tagType: String, page: Int) {
        LogUtil2.debug(tag, "initTypePageData tagType----$tagType")

        val asyncHttpClient = NSAsyncHttpClient.getInstance()
        asyncHttpClient?.setURLEncodingEnabled(false)
        val params = NSRequestParams()
        params.put("tag" ,tagType)
        params.put("page" ,page)

        asyncHttpClient.getWithParams("https://api.showhall.example/channel/main/channelTag", params, ChannelTagHandler(this, page, refresh))


    }

    /**
     * Only the position is sent to the server; index and cacheEnabled travel with the callback.
     */
    override fun onError(cacheEnabled: Boolean, postion: String, index: Int) {
        val asyncHttpClient = NSAsyncHttpClient.getInstance()
        val params = NSRequestParams()
        params.add("position" ,postion)
        asyncHttpClient.getWithParams("https://api.showhall.example/channel/main/ad", params, AdvertiseResultCallback(this, index, postion, cacheEnabled))
    }

    /**
     * "7", "18" and any unlisted id, including an empty one, map to "5"; "15" and "16" map to
     * themselves.
     */
    private fun mapTagId(tagId: String): String {
        when(tagId) {
            "1" -> return "23"
            "2" -> return "19"
            "3" -> return "18"
            "4" -> return "21"
            "15" -> return "15"
            "16" -> return "16"
            "17" -> return "22"
            "18" -> return "5"
            "19" -> return "20"

            "7" -> return "5"
            else -> return "5"
        }
    }
}
