/*
 * Wraps four room and follow requests on NSAsyncHttpClient. Each one fills NSRequestParams and
 * hands the caller's lambda to a response handler, which delivers the parsed result. Each call
 * returns at once, and the result arrives later through the callback. The audio connect request is
 * a POST; the other three are GETs.
 */
package com.ixvavel.sixninexiu.fragment.http

import android.content.Context
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.MBUserBaseResult
import com.ixvavel.sixninexiu.bean.ShareInfo
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams

object MBLiveChatHelper {

    const val TAG = "MBLiveChatHelper"

    fun requestAudioConnect(roomId: String, micNum: Int , callBack: (BaseResultInfo) -> Unit) {
        val p = NSRequestParams()
        p.put("rid", roomId)
        p.put("micNum", micNum)
        NSAsyncHttpClient.getInstance().postParams("https://api.live.example/live/audoconnectV2/sendRequest", p, LiveChatResponseHandler(callBack))
    }

    fun fetchUserList(roomId: String , callBack: (MBUserBaseResult) -> Unit) {
        val p = NSRequestParams()
        p.put("rid", roomId)
        p.put("os", "1")
        p.put("page", 0)
        // The token is sent only when a current user with a token exists; otherwise the request
        // goes out without it.
        AppGlobals.currentUser?.token?.let {
            p.put("token", it)
        }
        NSAsyncHttpClient.getInstance().getWithParams("https://api.live.example/v2/room_userlist/getUserList", p, UserBaseResultHandler(callBack))
    }

     fun subscribeFollow(context : Context, followUid: Long , callBack: (BaseResultInfo) -> Unit) {
         val params = NSRequestParams()
         params.put("followuid", followUid)
         params.put("identify", 1)
         params.put("page", 0)
         // URL encoding is switched off on the client instance before this GET; the context goes
         // to FollowResultHandler along with the callback.
         NSAsyncHttpClient.getInstance().apply {
             setURLEncodingEnabled(false)
         }.getWithParams("https://api.live.example/user/subscribeFollow", params, FollowResultHandler(callBack , context))
    }

    fun fetchShareData(context: Context , roomId: Int , callBack: (ShareInfo?) -> Unit) {
        val params = NSRequestParams()
        params.put("rid", roomId)
        NSAsyncHttpClient.getInstance().getWithParams("https://api.live.example/channel/follow/getShareData", params, ShareInfoHandler(callBack , context))
    }
}
