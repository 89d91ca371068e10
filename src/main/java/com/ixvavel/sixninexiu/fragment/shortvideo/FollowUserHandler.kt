/*
 * Handles the reply to a follow-anchor request made from ShortVideoLivingFragment. Gson parses the
 * body into BaseResultInfo, and malformed JSON yields null instead of throwing. On code 200 it
 * hides the follow button, shows a thank-you toast and broadcasts the new follow state with the
 * fragment's video index; any other code shows the server's message. The handler skips every UI
 * step once the fragment's activity is gone or finishing.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo

import android.os.Bundle
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.BaseJsonHttpResponseHandler
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import cz.msebera.android.httpclient.Header

class FollowUserHandler(val fragment: ShortVideoLivingFragment): BaseJsonHttpResponseHandler<BaseResultInfo>() {
    override fun onFailure(
        statusCode: Int,
        headers: Array<out Header>?,
        throwable: Throwable?,
        rawJsonData: String?,
        result: BaseResultInfo?
    ) {
        // A network failure only shows a retry toast; nothing on screen changes.
        if (fragment.activity != null && !fragment.activity!!.isFinishing) {
            ToastUtils.showToastInContext(fragment.activity, "网络连接失败!请重试!")
        }
    }

    /**
     * The same parse runs whether isFailure is true or false.
     */
    override fun parseResponse(rawJsonData: String, isFailure: Boolean): BaseResultInfo? {
        val gson = GsonBuilder().create()
        var info : BaseResultInfo? = null
        try {
             info = gson.fromJson(rawJsonData, BaseResultInfo::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return info
    }

    override fun onSuccess(
        statusCode: Int,
        headers: Array<out Header>,
        rawJsonResponse: String,
        response: BaseResultInfo?
    ) {
        // A null response, such as an unparsable body, gives the user no feedback at all.
        if (response != null && fragment.activity != null && !fragment.activity!!.isFinishing) {
            if (response.code == 200) {
                fragment.view?.findViewById<TextView>(R.id.tv_attention)?.setVisibleOrGone(false)
                ToastUtils2.showToast("感谢关注，精彩视频会第一时间分享给你哦~")
                val bundle = Bundle()
                bundle.putBoolean("is_attention", true)
                // Receivers get is_attention = true and the list position, so they can update the
                // matching item.
                bundle.putInt("position", fragment.videoIndex)
                BroadcastHelper.getInstance().sendBroadcast("action_attention_to_short_video_position", 1048581, bundle)
            } else {

                ToastUtils2.showToast(response.message)
            }
        }
    }
}
