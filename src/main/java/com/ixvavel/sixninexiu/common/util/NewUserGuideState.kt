package com.ixvavel.sixninexiu.common.util

/**
 * Flags of the new-user guide in the room: which offers (AR gift, first charge, one-yuan bag,
 * gashapon) were already checked, whether the AR gift is playing, and the delays of the guide
 * messages in seconds.
 */
object NewUserGuideState {

    private var arChecked = false
    private var arGuideStarted = false
    private var arPlaying = false
    private var chargeChecked = false
    private var oneBagChecked = false
    private var gashaponChecked = false
    private var newUserGiftShown = false
    private var pendingType = 0

    /** Delay of the AR gift guide after the user data arrived. */
    fun getArDelaySeconds(): Int = 3

    /** Delay of the second guide message. */
    fun getSecondDelay(): Int = 3

    fun setArChecked(checked: Boolean) { arChecked = checked }
    fun setArGuideStarted(started: Boolean) { arGuideStarted = started }
    fun setArPlaying(playing: Boolean) { arPlaying = playing }
    fun setChargeChecked(checked: Boolean) { chargeChecked = checked }
    fun setOneBagChecked(checked: Boolean) { oneBagChecked = checked }
    fun setGashaponChecked(checked: Boolean) { gashaponChecked = checked }
    fun isNewUserGiftShown(): Boolean = newUserGiftShown
    fun setNewUserGiftShown(shown: Boolean) { newUserGiftShown = shown }

    /** The guide to show after registration (0: none). */
    fun setPendingType(type: Int) { pendingType = type }
}
