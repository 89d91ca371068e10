/*
 * Builds NSRequestParams for the dynamic endpoints and sends them through the SixNineClient
 * singleton. Each caller's lambdas are wrapped in a response handler class, which decides which
 * lambda runs. Every method first rejects an id of 0 or -1 on the spot: it calls the failure
 * lambda synchronously, sends nothing and returns. A null token is left out of the parameters
 * rather than sent. addComment is the only call sent with postParams; the others use getAsync.
 */
package com.ixvavel.sixninexiu.audio

import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * 动态的请求
 */
object DynamicRequests {
    /**
     * The endpoint constants below are built by joining this prefix with a path at compile time.
     */
    private const val URL_PRE = "https://api.liveshow.example/"
    private const val API_REQUEST_GET_DETAIL_URL = URL_PRE + "dynamic/dynamic/getDynamicDetail"
    private const val API_REQUEST_SEND_COMMENT = URL_PRE + "dynamic/comment/addComment"
    private const val API_REQUEST_GET_COMMENT_LIST = URL_PRE + "dynamic/comment/getDynamicCommentList"
    private const val API_REQUEST_PRAISE = URL_PRE + "dynamic/praise/addPraise"

    /**
     * The failure lambda defaults to null, so a caller that leaves it out gets no signal when the
     * id is rejected.
     */
    fun requestDynamicDetail(
        id: Long, token: String?,
        onSuccess: (Dynamic) -> Unit,
        onFailure: (() -> Unit)? = null
    ) {
        if (id == 0L || id == -1L) {
            onFailure?.invoke()
            return
        }

        val params = NSRequestParams()
        params.put("id", id)
        if (token != null)
            params.put("token", token)
        SixNineClient.getInstance().getAsync(
            API_REQUEST_GET_DETAIL_URL,
            params,
            DynamicDetailCallback(onFailure, onSuccess)
        )
    }

    /**
     * page is passed through unchanged; the method does not check its range.
     */
    fun requestCommentList(
        id: Long, token: String?, page: Int,
        onSuccess: (List<CommentData>) -> Unit,
        onFail: () -> Unit
    ) {
        if (id == 0L || id == -1L) {
            onFail()
            return
        }
        // The success lambda receives only non-empty lists, because CommentListCallback sends an
        // empty page to onFail as well.
        val params = NSRequestParams()
        params.put("id", id)
        params.put("page", page)
        if (token != null) {
            params.put("token", token)
        }
        SixNineClient.getInstance().getAsync(
            API_REQUEST_GET_COMMENT_LIST,
            params,
            CommentListCallback(onFail, onSuccess)
        )
    }

    /**
     *
     * @param token String?
     * @param type Int 评论类型
     * @param subId Long type评论的id值
     * @param replyTo CommentData?
     * @param content String
     * @param onSuccess 评论成功的回调
     * @param onFailure () -> Unit
     */
    fun addComment(
        token: String?,
        type: Int,
        subId: Long,
        replyTo: CommentData?,
        content: String,
        onSuccess: ((CommentData) -> Unit),
        onFailure: (() -> Unit)? = null
    ) {
        // Here the check is on subId, not on a dynamic id, so an invalid target for a comment is
        // rejected before type is remapped.
        if (subId == 0L || subId == -1L) {
            onFailure?.invoke()
            return
        }
        // 类型 10 以类型 3 提交
        val finalType = if (type == 10) {
            3
        } else {
            type
        }

        val params = NSRequestParams()
        params.put("type", finalType)
        params.put("subid", subId)
        // With no replyTo, touid is sent as 0. to_commentid is passed as replyTo?.commentid, which
        // can be null.
        params.put("touid", replyTo?.uid ?: 0L)
        params.put("to_commentid", replyTo?.commentid)
        params.put("content", content)
        if (token != null) {
            params.put("token", token)
        }

        // replyTo and content are handed to DynamicCommentCallback together with the lambdas.
        SixNineClient.getInstance().postParams(
            API_REQUEST_SEND_COMMENT,
            params,
            DynamicCommentCallback(onFailure, replyTo, content, onSuccess)
        )
    }

    /**
     * 点赞
     * @param token String?
     * @param subId Long
     * @param onSuccess
     * @param onFailure
     */
    fun addPraise(
        token: String?,
        subId: Long,
        onSuccess: () -> Unit,
        onFailure: (() -> Unit)? = null
    ) {
        // Like addComment, a subId of 0 or -1 skips the request and calls onFailure only if it was
        // supplied.
        if (subId == 0L || subId == -1L) {
            onFailure?.invoke()
            return
        }
        val params = NSRequestParams()
        params.put("subid", subId)
        if (token != null)
            params.put("token", token)
        SixNineClient.getInstance().getAsync(
            API_REQUEST_PRAISE,
            params,
            DynamicDetailFetchCallback(onFailure, onSuccess)
        )
    }

}
