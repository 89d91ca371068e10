/*
 * Routes the back key to confirmGiveUp: only its key-up event is consumed, so one press asks once;
 * every other event returns false and passes on.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.view.KeyEvent
import android.view.View

class GiveUpBackKeyListener(private val fragment: AuctionOrderDetailFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.confirmGiveUp()
            true
        } else {
            false
        }
    }

}
