/*
 * Key listener that never consumes a key, because it always returns false.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.KeyEvent
import android.view.View

internal object NoOpKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        event.action
        return false
    }
}
