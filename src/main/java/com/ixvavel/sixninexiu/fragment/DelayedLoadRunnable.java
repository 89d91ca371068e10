package com.ixvavel.sixninexiu.fragment;

class DelayedLoadRunnable implements Runnable {
    final VideoInfoFragment owner;

    DelayedLoadRunnable(VideoInfoFragment owner) {
        this.owner = owner;

    }

    @Override
    public void run() {

        // The danmu switch starts on, as playVideo starts the danmu view.
        owner.danmuSwitch.setSelected(true);
    }
}
