/*
 * Handles the server reply to an address save. A missing body or a non-200 code only shows the
 * server message and leaves the page open for another try. On success it closes the hosting
 * activity and broadcasts the saved address as an AuctionAddressData parcel under the
 * address-change action.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.os.Bundle

import com.ixvavel.sixninexiu.bean.AuctionAddressData
import com.ixvavel.sixninexiu.bean.BaseBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastHelper

class AddressSaveCallback(
    val fragment: AddressEditFragment,
    val detail: String,
    val nickname: String,
    val phone: Long
) : OkHttpJsonResponseHandler<BaseBean>() {
    override fun onSuccess(statusCode: Int, response: String?, responseMsg: String?, response2: BaseBean?) {
        if (response2 == null || response2.code != 200) {
            ToastHelper.showToast(responseMsg)
            return
        }
        ToastHelper.showToast("保存成功！")
        fragment.activity?.finish()
        // The fragment's region fields are still readable here, because finish() does not clear
        // them. The Long phone is turned back into a string, so 13800000000 is sent as
        // "13800000000".
        var bundle = Bundle()
        bundle.putParcelable(
            "address",
            AuctionAddressData(
                fragment.province,
                fragment.city,
                fragment.county,
                detail,
                nickname,
                phone.toString()
            )
        )
        BroadcastHelper.getInstance().send("ACTION_AUCTION_ADDRESS_CHANGE", bundle)

    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        ToastHelper.showToast(errorMsg)
    }
}
