/*
 * When the dialog reports that the lottery was already drawn, sets the game status of the fragment
 * held by the listener to 2.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.OldUserBackGameDialog;

final class OldUserBackGameCallback implements OldUserBackGameDialog.UserReturnAlreadyLotteryCallback {
    final LotteryClickListener fragment;

    OldUserBackGameCallback(LotteryClickListener fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onLotteryAlready() {
        fragment.lotteryFragment.setGameStatus(2);
    }
}
