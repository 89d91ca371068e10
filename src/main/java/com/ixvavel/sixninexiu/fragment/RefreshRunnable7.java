package com.ixvavel.sixninexiu.fragment;

class RefreshRunnable7 implements Runnable {
     final RoomFansRankFragment owner;

        RefreshRunnable7(RoomFansRankFragment f) {
            owner = f;
        }

        @Override
        public void run() {
            // callback is used without a null check, so it must be set before this runs.
            owner.callback.refreshUi();
        }
    }
