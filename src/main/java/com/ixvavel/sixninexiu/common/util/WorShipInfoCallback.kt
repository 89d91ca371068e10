package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.manager.Callbacks

/**
 * Answer of the bless request: sets the blessing button to the state the toggle asked for.
 */
class WorShipInfoCallback(private val owner: BlessingsController, private val enabled: Boolean) : Callbacks.MessageCallback {
    override fun getData(message: String?) {
        owner.toggleBlessingFromOuter(enabled)
    }
}
