/*
 * Requests portrait orientation for LiveRoomFragment's activity.
 */
package com.ixvavel.sixninexiu.fragment;

class PortraitOrientationRunnable implements Runnable {
    final LiveRoomFragment fragment;

    PortraitOrientationRunnable(LiveRoomFragment liveRoomFragment) {
        this.fragment = liveRoomFragment;
    }

    @Override
    public void run() {
        // The fragment may be detached by the time this runs, so a null activity is skipped.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().setRequestedOrientation(1);
        }
    }
}
