/*
 * Catches the back key on AddressEditFragment's root view and asks for a discard confirmation
 * instead of leaving.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.view.KeyEvent
import android.view.View

class BackKeyListener(val fragment: AddressEditFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP is consumed, so one press triggers the dialog once. The DOWN event
        // returns false.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.showDiscardDialog()
            return true
        }
        return false
    }
}
