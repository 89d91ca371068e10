/*
 * Handles a toggle on a voice row. A new id triggers `switchVoice`; the already-selected id only
 * redraws the list.
 */
package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.adapter.VoicePrivateSetAdapter

class ItemSwitchListenerHb(private val owner: VoiceUserSetCallback): VoicePrivateSetAdapter.OnCheckClickListener {
    override fun onCheckClick(id: Int, index: Int, showType: String) {
        if (owner.fragment.selectedIndex != id) {
            owner.fragment.switchVoice(id, index)
        } else {
            // Redrawing puts the tapped switch back to the adapter's current state.
            owner.fragment.adapter?.notifyDataSetChanged()
        }
        // `selectedIndex` stores the row id, not the position.
        owner.fragment.selectedIndex = id
    }
}
