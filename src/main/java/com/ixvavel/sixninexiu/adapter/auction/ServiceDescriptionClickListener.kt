/*
 * Opens the bidding service description dialog on click, but only while the fragment has an
 * activity that is not finishing.
 */
package com.ixvavel.sixninexiu.adapter.auction

import android.view.View
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog

internal class ServiceDescriptionClickListener(private val fragment: GoodsParentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.activity != null) {
            fragment.activity?.let { activity ->
                if (!activity.isFinishing) {
                    BiddingServiceDescriptionDialog.create(activity).show()
                }
            }
        }
    }
}
