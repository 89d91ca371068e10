/*
 * Opens the quick pay dialog with a PayDialogDismissListener wrapping this listener, but only
 * while the host fragment has a context.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

class PayDialogClickListener(val contextHost: FairylandTreasureHuntFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        contextHost.context?.let { ctx ->
            ZhiFuFastCDialog.startWithDismissListener(ctx, PayDialogDismissListener(this))
        }
    }
}
