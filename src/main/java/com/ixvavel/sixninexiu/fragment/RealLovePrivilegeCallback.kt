/*
 * Handles the privileges response. Only a code-200 reply with a non-null list replaces the
 * contents of the fragment's privileges and refreshes its adapter; otherwise, and on failure, the
 * current list is kept.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.RealLovePrivilegeInfo
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler

internal class RealLovePrivilegeCallback(private val fragment: RealLovePrivilegeFragment) : GsonResponseHandler<RealLovePrivilegeInfo>() {
    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, info: RealLovePrivilegeInfo?) {
        if (info != null && info.code == 200 && info.data != null && info.data.list != null) {
            fragment.privileges.clear()
            fragment.privileges.addAll(info.data.list)
            fragment.adapter?.notifyDataSetChanged()
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
