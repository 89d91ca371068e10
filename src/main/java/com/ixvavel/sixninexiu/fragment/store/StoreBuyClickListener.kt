/*
 * Handles the gift button of a StoreBuyDialog. It reads the item for the dialog's type and the
 * selected price, launches StoreGiveActivity with them plus a result callback, and starts the
 * dialog's transition with true. The callback starts it with false on success or dismisses the
 * dialog otherwise.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View
import com.ixvavel.sixninexiu.activity.store.StoreGiveActivity

internal class StoreBuyClickListener(val dialog: StoreBuyDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 1 is a beauty number, 3 props and 4 a VIP privilege; any other type does nothing.
        if (dialog.type == 1) {
            val beautyNumber = dialog.beautyNumber
            if (beautyNumber == null) {
                return
            }
            // With no price chosen the click is ignored and no activity is started.
            val price = dialog.selectedPrice ?: return
            StoreGiveActivity.start(
                dialog.mContext, beautyNumber,
                price
            ) { isSuccessed ->
                if (isSuccessed) {
                    dialog.startTransAnim(false)
                } else {
                    dialog.dismiss()
                    dialog.buySucceed?.invoke(price)
                }
            }
            // Runs right after start returns, before the result callback can fire.
            dialog.startTransAnim(true)
        } else if (dialog.type == 3) {
            val props = dialog.props ?: return
            val price = dialog.selectedPrice ?: return
            StoreGiveActivity.start(
                dialog.mContext, props,
                price
            ) { isSuccessed ->
                if (isSuccessed) {
                    dialog.startTransAnim(false)
                } else {
                    dialog.dismiss()
                }
            }
            // Same order as type 1: the activity is launched first, then the transition starts.
            dialog.startTransAnim(true)
        } else if (dialog.type == 4) {
            val privilege = dialog.vipInfo ?: return
            val price = dialog.selectedPrice ?: return
            StoreGiveActivity.start(
                dialog.mContext, privilege,
                price
            ) { isSuccessed ->
                if (isSuccessed) {
                    dialog.startTransAnim(false)
                } else {
                    dialog.dismiss()
                }
            }
            dialog.startTransAnim(true)
        }
    }

}
