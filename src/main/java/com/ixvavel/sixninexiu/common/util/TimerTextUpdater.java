package com.ixvavel.sixninexiu.common.util;

class TimerTextUpdater implements Runnable {
    final LiveRoomAnchorView owner;
    final long time;

    TimerTextUpdater(LiveRoomAnchorView self, long value) {
        owner = self;
        time = value;
    }

    @Override
    public void run() {
        // Room types 8 and 10 show the raw value in fansValueText. Other rooms, or no
        // liveFragment, show formatCount in the coin text. A missing target view skips the
        // update.
        if (owner.liveFragment == null
                || (owner.liveFragment.getRoomInfo().getRoomType() != 8
                && owner.liveFragment.getRoomInfo().getRoomType() != 10)) {
            if (owner.anchorCoinNewText == null) {
                return;
            }
            owner.anchorCoinNewText.setText(owner.formatCount(time));
            return;
        }
        if (owner.fansValueText == null) {
            return;
        }
        owner.fansValueText.setText(new StringBuffer().append(time).toString());
    }
}
