/*
 * Opens the VIP purchase dialog for the privilege on the fragment's current page, and does nothing
 * if that page index is beyond the privilege list.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View

class VipBuyClickListener(private val fragment: VipPrivilegeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.context?.run {
            if (fragment.privileges.size >= fragment.currentPage + 1) {
                val buyDialog = StoreBuyDialog.createVipDialog(this,
                    fragment.privileges[fragment.currentPage])
                buyDialog.show()
            }
        }
    }
}
