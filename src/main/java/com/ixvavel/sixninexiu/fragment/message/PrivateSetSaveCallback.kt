package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils

/**
 * Result of a private-setting change: on code 200 the row of config takes newStatus; otherwise
 * the list is only redrawn, which puts the switch back to its stored value.
 */
class PrivateSetSaveCallback(
    private val owner: PrivateSetFragment,
    private val type: Int,
    private val config: Int,
    private val newStatus: Int
) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(i: Int, s: String?, info: BaseResultInfo?) {
        if (info != null && info.getCode() == 200) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "设置成功!")
            owner.list?.filter { it.index == config }?.forEach { it.value = newStatus }
        } else {
            ToastUtils.showToastInContext(AppGlobals.appContext, "设置失败!")
        }
        owner.adapter?.notifyDataSetChanged()
    }

    override fun onFailure(i: Int, s: String?) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "设置失败!网络错误!")
        owner.adapter?.notifyDataSetChanged()
    }
}
