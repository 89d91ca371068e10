/*
 * Handles the playVideo reply for ShortVideoLivingFragment. Both outcomes clear the fragment's
 * requestHandle, so the next playVideo finds nothing to cancel. A success rebinds the fragment
 * only when the parsed body is present, its code is 200, its data is non-null and the fragment
 * still has a view. Malformed JSON parses to null instead of throwing, which skips the rebind.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.BaseJsonHttpResponseHandler
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import cz.msebera.android.httpclient.Header

class VideoPlayHandler(val fragment: ShortVideoLivingFragment): BaseJsonHttpResponseHandler<VideoRoomBean>() {
    override fun onFailure(
        statusCode: Int,
        headers: Array<out Header>?,
        throwable: Throwable?,
        rawJsonData: String?,
        response: VideoRoomBean?
    ) {
        fragment.requestHandle = null
    }

    override fun onSuccess(
        statusCode: Int,
        headers: Array<out Header>,
        rawJsonResponse: String,
        response: VideoRoomBean?
    ) {
        fragment.requestHandle = null
        if (response != null && response.code == 200 && response.data != null && fragment.view != null) {
            fragment.bindVideoInfo(response.data, false)
        }

    }

    override fun parseResponse(rawJsonData: String, isFailure: Boolean): VideoRoomBean? {
        val gson = GsonBuilder().create()
        var info : VideoRoomBean? = null
        try {
            info = gson.fromJson(rawJsonData, VideoRoomBean::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return info
    }
}
