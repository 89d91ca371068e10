/*
 * Click handler for the order entry in GoodsParentFragment, and it acts only while the fragment's
 * activity exists and is not finishing. With no current user it calls
 * AppUtils.buildNumberImageText and stops. Otherwise it starts SubPageActivity through the
 * fragment, passing OrderListFragment's class in the CLASSFRAMENT extra.
 */
package com.ixvavel.sixninexiu.adapter.auction

import android.content.Intent
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.fragment.auction.OrderListFragment

internal class OrderClickListener(private val fragment: GoodsParentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.activity != null) {
            fragment.activity?.let { activity ->
                if (!activity.isFinishing) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.buildNumberImageText(activity, 12)
                        return
                    }
                    val intent = Intent(activity, SubPageActivity::class.java).apply {
                        putExtra("CLASSFRAMENT", OrderListFragment::class.java)
                    }
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
