/*
 * Click handler for WarnSwitchDialog that flips the dialog's warning flag through static
 * accessors, saves the new value to ConfigPrefs and updates the icon to match.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

import com.ixvavel.sixninexiu.common.ConfigPrefs

internal class SwitchClickListener(private val owner: WarnSwitchDialog) : View.OnClickListener {
    // Toggles the warning flag, stores it and refreshes the icon.
    override fun onClick(view: View?) {
        WarnSwitchDialog.setWarn(owner, !WarnSwitchDialog.isWarn(owner))
        ConfigPrefs.getInstance().isVoiceRoomAnnounceWarn = WarnSwitchDialog.isWarn(owner)
        WarnSwitchDialog.applyWarnIcon(owner, WarnSwitchDialog.isWarn(owner))
    }
}
