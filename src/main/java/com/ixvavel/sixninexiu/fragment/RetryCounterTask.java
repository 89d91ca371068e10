/*
 * Sets the owner's player helper to state 2. While retryCount is below 1, it also increments the
 * count and stores it in ConfigPrefs, so the count moves from 0 to 1 only once.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.ConfigPrefs;

class RetryCounterTask
implements Runnable {
    final MbPlayLiveRoomFragment owner;

    @Override
    public void run() {
        this.owner.playerHelper.setState(2);
        if (this.owner.retryCount < 1) {
            this.owner.retryCount++;
            ConfigPrefs.getInstance().setShowMagicNew(this.owner.retryCount);
        }
    }

    RetryCounterTask(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        this.owner = mbPlayLiveRoomFragment;
    }
}
