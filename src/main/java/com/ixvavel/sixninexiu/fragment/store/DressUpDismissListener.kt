/*
 * Rewrites the balance text of the held DressUpBuyDialog from the current user's money and shows
 * that dialog again when the payment dialog reports dismissal.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

class DressUpDismissListener(private val dialog: DressUpBuyDialog) : ZhiFuFastCDialog.DismissCallback {

    override fun ondismissCallback() {
        // With no current user the balance keeps its old text, but the dialog is still shown.
        AppGlobals.currentUser?.apply {
            dialog.findViewById<TextView>(R.id.tv_blance_9bi)?.text =
                money.toString()
        }
        dialog.show()
    }
}
