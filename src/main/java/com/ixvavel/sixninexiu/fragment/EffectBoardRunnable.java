/*
 * Brings the beauty stub view to the front, then has the push manager bind a fragment tagged
 * EffectFragment into the effect board container of the callback's owning fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;

class EffectBoardRunnable implements Runnable {
    final LivePlayCallback owner;

    EffectBoardRunnable(LivePlayCallback livePlayCallback) {
        owner = livePlayCallback;
    }

    @Override
    public void run() {
        owner.owner.beautyStub.bringToFront();
        owner.owner.pushManager.bindFragment(owner.owner, owner.owner.effectBoardHost, R.id.fl_effect_board, "EffectFragment");
    }
}
