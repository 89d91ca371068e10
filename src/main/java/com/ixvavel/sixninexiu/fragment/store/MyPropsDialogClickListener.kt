/*
 * Turns a click in MyPropsDialog into the matching purchase dialog, chosen by the props' stock
 * type, then closes MyPropsDialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper

/**
 * 按钮监听器
 *
 */
internal class MyPropsDialogClickListener(private val dialog: MyPropsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only stock types 4, 11 and 12 have a purchase dialog; any other type gives null and
        // nothing is shown.
        val buyDialog = when (dialog.props.stocktype) {
            4 -> StoreBuyDialog.createVipDialog(
                dialog.context,
                VipPrivilege(
                    dialog.props.gid,
                    null,
                    dialog.props.name,
                    dialog.props.priceInfo,
                    0
                ), false
            )

            11 -> StoreBuyDialog.createPropsDialog(
                dialog.context,
                StoreProps(
                    tips = dialog.props.tips,
                    name = dialog.props.name,
                    priceInfo = dialog.props.priceInfo
                ), false
            )

            12 -> {
                val account = Account().apply {
                    accountid = dialog.props.gid
                    // bit is the gid's character count as text, for example gid "12345" gives "5",
                    // or "0" when gid is null.
                    bit = dialog.props.gid?.length?.toString() ?: "0"
                    priceInfo = dialog.props.priceInfo
                }
                StoreBuyDialog.createBeautyNumberDialog(dialog.context, account, false)
            }

            else -> null
        }
        buyDialog?.apply {
            show()
            // A successful purchase broadcasts "action_my_props_change", which
            // MyPropsParentFragment receives to reload its pages.
            buySucceed = {
                BroadcastHelper.getInstance().sendBroadcast("action_my_props_change")
            }
        }
        // MyPropsDialog is dismissed in every case, including when no purchase dialog was created.
        dialog.dismiss()
    }


}
