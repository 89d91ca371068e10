/*
 * When run, asks RoomFansRankFragment's callback to refresh its UI, so callback must be set before
 * this runs.
 */
package com.ixvavel.sixninexiu.fragment;

class RoomFansRankRefreshRunnable implements Runnable {
     final RoomFansRankFragment owner;

        RoomFansRankRefreshRunnable(RoomFansRankFragment f) {
            owner = f;
        }

        @Override
        public void run() {
            owner.callback.refreshUi();
        }
    }
