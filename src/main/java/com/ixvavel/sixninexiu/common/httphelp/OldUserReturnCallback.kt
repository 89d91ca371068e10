/*
 * Handles the old-user-return response by storing one boolean in ConfigPrefs and broadcasting the
 * same boolean as "isShowIcon". The value is true only when data.is_come and data.old_user_v4 both
 * equal 1.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.os.Bundle
import com.ixvavel.sixninexiu.bean.OldUserReturnV4BeanResult
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

class OldUserReturnCallback : OkHttpJsonResponseHandler<OldUserReturnV4BeanResult?>() {
    /**
     * A failed request writes nothing and sends no broadcast, so the stored flag keeps its
     * previous value.
     */
    override fun onFailure(code: Int, message: String?) {}

    override fun onSuccess(code: Int, message: String?, info: String?, result: OldUserReturnV4BeanResult?) {
        // Comparing with `== true` makes any null in the chain count as false. For example,
        // is_come = 1 with old_user_v4 = null gives false.
        ConfigPrefs.getInstance().userReturnAuthorStatusV4 = (result != null && result.data != null && result.data?.is_come?.equals(1) == true && result.data?.old_user_v4?.equals(1) == true)
        val bundle = Bundle()
        bundle.putBoolean("isShowIcon", result != null && result.data != null && result.data?.is_come?.equals(1) == true && result.data?.old_user_v4?.equals(1) == true)
        BroadcastHelper.getInstance().sendBroadcast("action_show_olduser_return_icon", bundle)
    }
}
