/*
 * Handles the server reply to a nickname change made from RealLoveFragment. parseResponse turns
 * the body into a BaseResultInfo with Gson. On code 200, onSuccess writes the new name into the
 * fragment's name TextView and closes the dialog. A non-null reply always shows its message as a
 * toast, and a network failure only shows a fixed error toast and leaves the dialog open.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.AlertDialog
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.BaseJsonHttpResponseHandler
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import cz.msebera.android.httpclient.Header

// 昵称更新
class NameUpdateResponseHandler(private val owner: RealLoveFragment, private val newName: String, private val dialog: AlertDialog) : BaseJsonHttpResponseHandler<BaseResultInfo>() {

    override fun onFailure(
        statusCode: Int,
        headers: Array<out Header>?,
        throwable: Throwable?,
        rawData: String?,
        errorResponse: BaseResultInfo?
    ) {
        ToastUtils2.showToast("网络连接错误!")
    }

    override fun onSuccess(
        statusCode: Int,
        headers: Array<out Header>?,
        rawData: String?,
        response: BaseResultInfo?
    ) {
        response?.let {
            if (it.code == 200) {
                // Skips the update when the fragment has no view, which also leaves the dialog
                // open; requireView below can then rely on the view that was just checked.
                if (owner.view?.findViewById<TextView>(R.id.tv_reallove_name) != null) {
                    owner.requireView().findViewById<TextView>(R.id.tv_reallove_name).text = newName
                    dialog.dismiss()
                }
            }
            ToastUtils2.showToast(it.message)
        }
    }

    override fun parseResponse(rawJsonData: String, isFailure: Boolean): BaseResultInfo {
        val gson = GsonBuilder().create()
        var resultInfo: BaseResultInfo? = null
        try {
            // A syntax error is printed and not rethrown, which leaves resultInfo null when it
            // reaches the non-null assertion.
            resultInfo = gson.fromJson(rawJsonData, BaseResultInfo::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }

        return resultInfo!!
    }
}
