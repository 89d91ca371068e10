/*
 * Fills the gift list of FirstRechargeGetDialog from a reply. Only code 200 with a non-null
 * giftList, while the dialog's context is an Activity that is not finishing, replaces dialog.data
 * and refreshes the adapter. Other replies and failures leave the list unchanged.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import com.ixvavel.sixninexiu.bean.FirstRechargeBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

class FirstRechargeCallback(private val dialog: FirstRechargeGetDialog) : OkHttpJsonResponseHandler<FirstRechargeBean>() {
    override fun onSuccess(code: Int, msg: String?, errorMsg: String?, bean: FirstRechargeBean?) {
        if (code == 200 && bean?.data?.giftList != null) {
            if (null != dialog.mContext && dialog.mContext is Activity && !dialog.mContext.isFinishing) {
                dialog.data.clear()
                dialog.data.addAll(bean.data.giftList)
                dialog.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onFailure(code: Int, errorMsg: String) {}
}
