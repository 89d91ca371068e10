package com.ixvavel.sixninexiu.fragment;

class DelayedLoadRunnable implements Runnable {
    final VideoInfoFragment owner;

    DelayedLoadRunnable(VideoInfoFragment owner) {
        this.owner = owner;

    }

    @Override
    public void run() {

        // Runs the owner's loader when posted; loader must already be assigned.
        owner.loader.load();
    }
}
