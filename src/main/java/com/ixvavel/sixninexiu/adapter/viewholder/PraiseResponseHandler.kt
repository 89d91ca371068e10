/*
 * Handles the HTTP response of a like request for one dynamic item. parseResponse turns the raw
 * JSON into a CommentResult with Gson. When the code is 200, onSuccess marks the dynamic as
 * praised, raises its like count, and redraws the like counter with the selected icon and a shake
 * animation before showing a toast. Any other code shows the server's message instead, and request
 * failures are left silent.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.BaseJsonHttpResponseHandler
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CommentResult
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils
import cz.msebera.android.httpclient.Header

class PraiseResponseHandler(private val holder: DynamicViewHolder, private val dynamic: Dynamic, private val context: Context): BaseJsonHttpResponseHandler<CommentResult>() {

    override fun onSuccess(i: Int, headers: Array<Header>?, s: String?, response: CommentResult?) {
        if (response != null && 200 == response.code) {
            dynamic.ispraise = 1
            // The count is raised before formatting, so an upnum of 9 becomes 10 and reaches
            // CommonUtil.formatCount as an Int.
            dynamic.upnum = dynamic.upnum + 1
            holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).text = CommonUtil.formatCount(dynamic.upnum.toInt())

            val likeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_selected)
            if (likeDrawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size here; a null drawable is passed through unchanged.
                likeDrawable.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
            }
            holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).setCompoundDrawables(likeDrawable, null,null,null)
            val scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.praise_scale_shake)
            holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).startAnimation(scaleAnimation)

            ToastUtils.showToast("喜欢成功")
        } else {
            // A null response shows no message at all.
            if (response != null)
                ToastUtils.showToastWithContext(context, response.message)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun parseResponse(rawJsonData: String, z: Boolean): CommentResult {
        val gson = GsonBuilder().create()
        var code: CommentResult? = null
        try {
            code = gson.fromJson(rawJsonData, CommentResult::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }

        return code!!
    }

    /**
     * The dynamic and the counter keep their previous state when the request fails.
     */
    override fun onFailure(i: Int, headers: Array<Header>?, e: Throwable?, s: String?, commentResult: CommentResult?) {}
}
