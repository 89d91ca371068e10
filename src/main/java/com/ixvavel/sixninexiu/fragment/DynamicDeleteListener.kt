/*
 * Reacts to the result code of a delete request. On 200 it shows a toast, broadcasts the deleted
 * dynamic's uid and id, and finishes the owner's activity. Any other code does nothing.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.manager.Callbacks

internal class DynamicDeleteListener(private val fragment: DynamicDeleteDialogListener) : Callbacks.CodeCallback {
    override fun getData(code: Int) {
        if (code == 200) {
            ToastUtils.showToastMessage("删除成功")
            val bundle = Bundle()
            bundle.putString("uid", fragment.dynamic.info.uid)
            bundle.putLong("dynamicid", fragment.dynamic.dynamicid)
            BroadcastHelper.getInstance().sendBroadcast("android.dynamic.square.refersh", 1048581, bundle)
            fragment.owner.activity?.finish()
        }
    }
}
